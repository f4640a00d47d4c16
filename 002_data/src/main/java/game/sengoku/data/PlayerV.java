/*
 * Assigns one player a daimyo. The id and the month's commands are saved, while the DaimyoV object
 * is looked up afterwards by setReference.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * プレイヤー
 */
public class PlayerV {

	/** 担当する大名ID */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	/** 今月のコマンド */
	@ElementList(required = false, name = "commands")
	private List<CommandV> commands = new ArrayList<>();

	public int getDaimyoId() {
		return daimyoId;
	}

	public List<CommandV> getCommands() {
		return commands;
	}

	/**
	 * Has no annotation, so it is not saved; it stays null until setReference runs, or when no
	 * daimyo has the id.
	 */
	private DaimyoV daimyo;

	/**
	 * Resolves the daimyo of this player from the loaded state.
	 */
	public void setReference(GameDataV gameDataV) {
		daimyo = gameDataV.getDaimyos().get(daimyoId);
	}

	public DaimyoV getDaimyo() {
		return daimyo;
	}
}
