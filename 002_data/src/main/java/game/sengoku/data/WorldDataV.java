package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 世界(ゲーム全体の状態)
 */
public class WorldDataV extends GameDataObjectV {

	/** 物価の倍率 */
	@Element(required = false, name = "inflation_rate")
	private double inflationRate = 1;

	/**
	 * Defaults to 1, which leaves prices unchanged, when inflation_rate is absent.
	 */
	public double getInflationRate() {
		return inflationRate;
	}

	/**
	 * The world is one object, so it has no id of its own.
	 */
	@Override
	public int getId() {
		return 0;
	}

	@Override
	public String getName() {
		return "";
	}
}
