/*
 * Master record of a knight read by simple-xml: its base domestic, tactics and culture values and
 * its family name. KnightV adds its own plus values to these bases, and missing elements leave
 * them at 0 or empty.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 武将(マスター)
 */
public class Knight {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "domestic")
	private int domestic = 0;

	@Element(required = false, name = "tactics")
	private int tactics = 0;

	@Element(required = false, name = "culture")
	private int culture = 0;

	/** 苗字 */
	@Element(required = false, name = "family")
	private String family = "";

	public int getId() {
		return id;
	}

	public int getDomestic() {
		return domestic;
	}

	public int getTactics() {
		return tactics;
	}

	public int getCulture() {
		return culture;
	}

	public String getFamily() {
		return family;
	}

}
