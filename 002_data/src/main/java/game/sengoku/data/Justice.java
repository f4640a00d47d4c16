/*
 * Holds one justice record that simple-xml reads from and writes to the save: its kind, the daimyo
 * holding it, the daimyo it targets, the conflict or country it concerns, and the months left.
 * Only kind is a required attribute; every other field falls back to 0.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 大義名分
 */
public class Justice {

	/** 種別(1:国明け渡し 2:領土紛争 3:南蛮取引 4:悪い噂 5:討伐放置 6:戦争中 7:敵と同盟) */
	@Attribute(required = true, name = "kind")
	private int kind = 0;

	/** 大義を持つ大名ID(0は全大名) */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	/** 対象大名ID */
	@Element(required = false, name = "target_daimyo_id")
	private int targetDaimyoId = 0;

	/** 種別2:国境紛争ID */
	@Element(required = false, name = "target_id")
	private int targetId = 0;

	/** 種別1:国ID */
	@Element(required = false, name = "target_country_id")
	private int targetCountryId = 0;

	/** 残り期間 */
	@Element(required = false, name = "period")
	private int period = 0;

	/**
	 * Gives simple-xml an instance to fill; the fields keep their defaults until it sets them.
	 */
	public Justice() {
	}

	public Justice(int kind, int daimyoId, int targetDaimyoId, int targetId, int targetCountryId, int period) {
		this.kind = kind;
		this.daimyoId = daimyoId;
		this.targetDaimyoId = targetDaimyoId;
		this.targetId = targetId;
		this.targetCountryId = targetCountryId;
		this.period = period;
	}

	public int getKind() {
		return kind;
	}

	public int getDaimyoId() {
		return daimyoId;
	}

	public int getTargetDaimyoId() {
		return targetDaimyoId;
	}

	public int getTargetId() {
		return targetId;
	}

	public int getTargetCountryId() {
		return targetCountryId;
	}

	public int getPeriod() {
		return period;
	}

	/**
	 * One month passes: the period counts down.
	 */
	public void update() {
		// Counts down by one with no lower bound, so a period of 0 becomes -1.
		period--;
	}
}
