package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 文化(マスター)
 */
public class Culture {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "effect")
	private ValueEffect effect = null;

	public int getId() {
		return id;
	}

	public ValueEffect getEffect() {
		return effect;
	}

}
