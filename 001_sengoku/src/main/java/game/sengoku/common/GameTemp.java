/*
 * Client-side state for one connection: KessenMain.connect makes a new one, so nothing here
 * survives a reconnect. SceneCommon.update takes notices from the front of the list one at a time,
 * while its message window is hidden. KessenMain sets subSceneId to 18 when the game starts, and
 * asks for save data once it reads 0 on the propagate screen.
 */
package game.sengoku.common;

import game.sengoku.game.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * クライアント側の一時的な状態
 */
public class GameTemp {

	/** 表示待ちのお知らせ */
	private List<Notice> messages = new ArrayList<>();
	/** 内政のサブ画面ID(0は内政メニュー) */
	private int subSceneId = 0;

	/** 政令: AIに任せる内政 */
	private boolean chargeTechnology;
	/**
	 * Like chargeTechnology, each of these flags only stores a setting through its getter and
	 * setter.
	 */
	private boolean chargeBuild;
	private boolean chargeEmployKnight;
	private boolean chargeEmployGiant;
	private boolean chargeRelease;
	private boolean chargeTreasure;

	/**
	 * Returns the list itself, not a copy; SceneCommon removes index 0 from it in place.
	 */
	public List<Notice> getMessages() {
		return messages;
	}

	public int getSubSceneId() {
		return subSceneId;
	}

	public void setSubSceneId(int subSceneId) {
		this.subSceneId = subSceneId;
	}

	public boolean isChargeTechnology() {
		return chargeTechnology;
	}

	public void setChargeTechnology(boolean chargeTechnology) {
		this.chargeTechnology = chargeTechnology;
	}

	public boolean isChargeBuild() {
		return chargeBuild;
	}

	public void setChargeBuild(boolean chargeBuild) {
		this.chargeBuild = chargeBuild;
	}

	public boolean isChargeEmployKnight() {
		return chargeEmployKnight;
	}

	public void setChargeEmployKnight(boolean chargeEmployKnight) {
		this.chargeEmployKnight = chargeEmployKnight;
	}

	public boolean isChargeEmployGiant() {
		return chargeEmployGiant;
	}

	public void setChargeEmployGiant(boolean chargeEmployGiant) {
		this.chargeEmployGiant = chargeEmployGiant;
	}

	public boolean isChargeRelease() {
		return chargeRelease;
	}

	public void setChargeRelease(boolean chargeRelease) {
		this.chargeRelease = chargeRelease;
	}

	public boolean isChargeTreasure() {
		return chargeTreasure;
	}

	public void setChargeTreasure(boolean chargeTreasure) {
		this.chargeTreasure = chargeTreasure;
	}
}
