package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 建設予定
 */
public class BuildPlan {

	@Element(required = false, name = "build_id")
	private int buildId = 0;

	/** 投入済みの生産力 */
	@Element(required = false, name = "amount_power")
	private int amountPower = 0;

	/** 担当武将ID */
	@Element(required = false, name = "knight_id")
	private int knightId = 0;

	public int getAmountPower() {
		return amountPower;
	}

	/**
	 * These are filled only by setReference and stay null until it has run.
	 */
	private Build build;

	private KnightV knight;

	/**
	 * Resolves the build and the knight in charge.
	 */
	public void setReference(GameDataV gameDataV) {
		// These are map lookups. An id with no entry leaves the field null, and so does a knightId
		// of 0 unless a knight is keyed 0.
		build = gameDataV.getGameData().getBuilds().get(buildId);
		knight = gameDataV.getKnights().get(knightId);
	}

	public Build getBuild() {
		return build;
	}

	/**
	 * @return the knight in charge, or null
	 */
	public KnightV getKnight() {
		return knight;
	}
}
