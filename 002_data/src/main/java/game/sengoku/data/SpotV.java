package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 地点(状態)
 */
public class SpotV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	/** 所属国ID(0はどの国にも属さない) */
	@Element(required = false, name = "country_id")
	private int countryId = 0;

	@Element(required = false, name = "defense")
	private int defense = 0;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getCountryId() {
		return countryId;
	}

	public int getDefense() {
		return defense;
	}

	private CountryV country;

	private List<UnitV> units = new ArrayList<>();

	/**
	 * Resolves the country and the units that stand on this spot.
	 */
	@Override
	public void setReference() {
		country = gameDataV.getCountries().get(countryId);
		units = gameDataV.getUnits().values().stream().filter(u -> u.getSpotId() == id)
				.collect(Collectors.toList());
	}

	/**
	 * @return the country of this spot, or null for a spot of no country
	 */
	public CountryV getCountry() {
		return country;
	}

	public List<UnitV> getUnits() {
		return units;
	}
}
