/*
 * Holds one integer for an effect, which is 0 when the element is absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 技術・文化の効果
 */
public class ValueEffect {

	@Element(required = false, name = "value")
	private int value = 0;

	public int getValue() {
		return value;
	}

}
