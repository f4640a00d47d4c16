/*
 * Global tuning values read from the parameters element of the master data. All are optional ints,
 * so a missing one reads 0, and this class checks no ranges; the percentages are whole numbers,
 * not fractions.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * ゲームパラメータ
 */
public class GameParameters {

	/** 一向一揆ユニットのユニットID */
	@Element(required = false, name = "ikkou_id")
	private int ikkouId = 0;

	/** 戦争期間 */
	@Element(required = false, name = "war_period")
	private int warPeriod = 0;

	/** 停戦期間 */
	@Element(required = false, name = "stop_war_period")
	private int stopWarPeriod = 0;

	/** 一回の布教で信者になる人口の割合(%) */
	@Element(required = false, name = "mission_rate")
	private int missionRate = 0;

	/** 一回の布教にかかる金銭 */
	@Element(required = false, name = "mission_cost")
	private int missionCost = 0;

	/** 官位が一つ上がる毎に要る文化度 */
	@Element(required = false, name = "rank_culture")
	private int rankCulture = 0;

	/** 惣無事令を発するのに要る全国の国の割合(%) */
	@Element(required = false, name = "soubuji_rate")
	private int soubujiRate = 0;

	public int getIkkouId() {
		return ikkouId;
	}

	public int getWarPeriod() {
		return warPeriod;
	}

	public int getStopWarPeriod() {
		return stopWarPeriod;
	}

	/**
	 * Percent as a whole number: a value of 5 stands for five percent.
	 */
	public int getMissionRate() {
		return missionRate;
	}

	public int getMissionCost() {
		return missionCost;
	}

	public int getRankCulture() {
		return rankCulture;
	}

	public int getSoubujiRate() {
		return soubujiRate;
	}

}
