package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 国境紛争
 */
public class BorderConflictV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "daimyo_id1")
	private int daimyoId1 = 0;

	@Element(required = false, name = "daimyo_id2")
	private int daimyoId2 = 0;

	/** 続いている月数 */
	@Element(required = false, name = "month")
	private int month = 0;

	@Override
	public int getId() {
		return id;
	}

	public int getDaimyoId1() {
		return daimyoId1;
	}

	public int getDaimyoId2() {
		return daimyoId2;
	}

	public int getMonth() {
		return month;
	}

	@Override
	public String getName() {
		// A conflict has no name. This always returns an empty string.
		return "";
	}

	/**
	 * @return true while the conflict stands between these two daimyo, in either order
	 */
	public boolean match(int daimyoId, int targetDaimyoId) {
		// The pair is unordered. For a conflict stored as 3 and 5, both match(3, 5) and match(5,
		// 3) are true.
		return (daimyoId1 == daimyoId && daimyoId2 == targetDaimyoId)
				|| (daimyoId1 == targetDaimyoId && daimyoId2 == daimyoId);
	}

	/**
	 * The conflict lasts one month more.
	 */
	@Override
	public void update() {
		// Each call adds exactly one, with no upper bound.
		month++;
	}
}
