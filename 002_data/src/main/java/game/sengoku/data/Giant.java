/*
 * Master record of a giant: a title, culture months, the technology and culture it links to by id,
 * and a minimum culture. GiantV fetches it by its own id and turns technology_id and culture_id
 * into state objects.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 文化人(マスター)
 */
public class Giant {

	@Attribute(required = true, name = "id")
	private int id = 0;

	/** 肩書き */
	@Element(required = false, name = "type")
	private String type = "";

	@Element(required = false, name = "culture_months")
	private int cultureMonths = 0;

	@Element(required = false, name = "technology_id")
	private int technologyId = 0;

	@Element(required = false, name = "culture_id")
	private int cultureId = 0;

	@Element(required = false, name = "min_culture")
	private int minCulture = 0;

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getCultureMonths() {
		return cultureMonths;
	}

	public int getTechnologyId() {
		return technologyId;
	}

	public int getCultureId() {
		return cultureId;
	}

	public int getMinCulture() {
		return minCulture;
	}

}
