package game.sengoku.data;

import org.simpleframework.xml.Attribute;

/**
 * 隣接する地点の組
 */
public class Nearby {

	@Attribute(required = true, name = "spot1")
	private int spot1 = 0;

	@Attribute(required = true, name = "spot2")
	private int spot2 = 0;

	public int getSpot1() {
		return spot1;
	}

	public int getSpot2() {
		return spot2;
	}

	/**
	 * Key of the pair in the form of GameDataV's cache keys (spot1 * 10000 + spot2).
	 */
	public int getKey() {
		// Example: spots 3 and 12 give 30012; keys stay unique only while spot2 is below 10000.
		return spot1 * 10000 + spot2;
	}

	/**
	 * Key of the reverse pair.
	 */
	public int getRKey() {
		return spot2 * 10000 + spot1;
	}
}
