/*
 * Holds a tactic with only a name, which is empty when absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 戦法
 */
public class Technique {

	@Element(required = false, name = "name")
	private String name = "";

	public String getName() {
		return name;
	}

}
