/*
 * Master record of a treasure: a required id and the culture, domestic and tactics plus values it
 * carries, each 0 when absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 家宝(マスター)
 */
public class Treasure {

	/**
	 * simple-xml fails to read a treasure that has no id attribute.
	 */
	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "culture_plus")
	private int culturePlus = 0;

	@Element(required = false, name = "domestic_plus")
	private int domesticPlus = 0;

	@Element(required = false, name = "tactics_plus")
	private int tacticsPlus = 0;

	public int getId() {
		return id;
	}

	public int getCulturePlus() {
		return culturePlus;
	}

	public int getDomesticPlus() {
		return domesticPlus;
	}

	public int getTacticsPlus() {
		return tacticsPlus;
	}

}
