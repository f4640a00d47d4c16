/*
 * Master definition of a building read from XML: its name, power, store id, head cost, cost and an
 * optional Effect. BuildPlan.setReference finds one by its build_id key in GameData's builds map.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 建築物(マスター)
 */
public class Build {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	@Element(required = false, name = "power")
	private int power = 0;

	@Element(required = false, name = "store_id")
	private int storeId = 0;

	@Element(required = false, name = "head_cost")
	private int headCost = 0;

	@Element(required = false, name = "cost")
	private int cost = 0;

	/**
	 * Null, not an empty Effect, when the XML has no effect element.
	 */
	@Element(required = false, name = "effect")
	private Effect effect = null;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPower() {
		return power;
	}

	public int getStoreId() {
		return storeId;
	}

	public int getHeadCost() {
		return headCost;
	}

	public int getCost() {
		return cost;
	}

	public Effect getEffect() {
		return effect;
	}

}
