/*
 * Holds the state of one shogunate role: a required id and a name, which doubles as its display
 * name.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 将軍家の役職(状態)
 */
public class RoleV extends GameDataObjectV {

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

}
