/*
 * Holds the map that simple-xml reads: countries keyed by integer id, with the key written as an
 * attribute, and the pairs of adjacent spots. When an element is absent, its collection stays
 * empty rather than null.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;

/**
 * 地図(国と地点のつながり)
 */
public class Japan {

	@ElementMap(required = false, name = "countries", attribute = true, key = "key")
	private Map<Integer, Country> countries = new HashMap<>();

	@ElementList(required = false, name = "nearbys")
	private List<Nearby> nearbys = new ArrayList<>();

	public Map<Integer, Country> getCountries() {
		return countries;
	}

	public List<Nearby> getNearbys() {
		return nearbys;
	}

}
