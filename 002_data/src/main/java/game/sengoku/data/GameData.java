/*
 * Root of the master data read from XML: game parameters, the Japan record, map info, and maps of
 * builds, knights, giants, treasures and technologies. Game objects reach it through
 * GameDataObject.getGameData after setGameData.
 */
package game.sengoku.data;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;

/**
 * マスターデータ(全体)
 */
public class GameData {

	/**
	 * Single elements stay null when absent, while the maps start empty.
	 */
	@Element(required = false, name = "parameters")
	private GameParameters parameters = null;

	@Element(required = false, name = "japan")
	private Japan japan = null;

	@Element(required = false, name = "map")
	private MapInfo map = null;

	/**
	 * Each map is keyed by the entry's key attribute, which Simple XML reads apart from the
	 * object's own id attribute; lookups such as BuildPlan.setReference use the key, so the two
	 * must agree.
	 */
	@ElementMap(required = false, name = "builds", attribute = true, key = "key")
	private Map<Integer, Build> builds = new HashMap<>();

	@ElementMap(required = false, name = "knights", attribute = true, key = "key")
	private Map<Integer, Knight> knights = new HashMap<>();

	@ElementMap(required = false, name = "giants", attribute = true, key = "key")
	private Map<Integer, Giant> giants = new HashMap<>();

	@ElementMap(required = false, name = "treasures", attribute = true, key = "key")
	private Map<Integer, Treasure> treasures = new HashMap<>();

	@ElementMap(required = false, name = "technologies", attribute = true, key = "key")
	private Map<Integer, Technology> technologies = new HashMap<>();

	public GameParameters getParameters() {
		return parameters;
	}

	public Japan getJapan() {
		return japan;
	}

	public MapInfo getMap() {
		return map;
	}

	public Map<Integer, Build> getBuilds() {
		return builds;
	}

	public Map<Integer, Knight> getKnights() {
		return knights;
	}

	public Map<Integer, Giant> getGiants() {
		return giants;
	}

	public Map<Integer, Treasure> getTreasures() {
		return treasures;
	}

	public Map<Integer, Technology> getTechnologies() {
		return technologies;
	}

}
