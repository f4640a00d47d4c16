/*
 * A court rank read by simple-xml: its name and its office's name, both empty when absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 官位
 */
public class Rank {

	@Element(required = false, name = "name")
	private String name = "";

	/** 官職名 */
	@Element(required = false, name = "role_name")
	private String roleName = "";

	public String getName() {
		return name;
	}

	public String getRoleName() {
		return roleName;
	}

}
