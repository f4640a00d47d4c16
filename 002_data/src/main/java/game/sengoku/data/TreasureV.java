/*
 * Holds the state of one treasure: its id, display name and owning daimyo. It reaches its master
 * record through the game data held by GameDataObjectV.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 家宝(状態)
 */
public class TreasureV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	/** 所有する大名ID(0は持ち主なし) */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getDaimyoId() {
		return daimyoId;
	}

	/**
	 * @return the master treasure of the same id
	 */
	public Treasure getTreasure() {
		// Looks the master up by id on every call, so the master data must be set first.
		return getGameData().getTreasures().get(id);
	}
}
