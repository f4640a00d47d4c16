/*
 * Holds the state of one technology: its id and display name. It reaches its master record through
 * the game data held by GameDataObjectV.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 技術(状態)
 */
public class TechnologyV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return the master technology of the same id
	 */
	public Technology getTechnology() {
		// Looks the master up by id on every call, so the master data must be set first.
		return getGameData().getTechnologies().get(id);
	}
}
