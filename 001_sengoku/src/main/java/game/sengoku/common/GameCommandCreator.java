package game.sengoku.common;

import game.sengoku.data.CommandV;

/**
 * コマンドの作成 The first parameter of each factory is the money that the command costs; it is kept
 * on the command, not in its arguments, so the arguments start with the second parameter.
 */
public class GameCommandCreator {

	/** 種別:研究 */
	public static final int COMMAND_RESEARCH = 1;
	/** 種別:建設 */
	public static final int COMMAND_BUILD_PLAN = 2;
	/** 種別:武将雇用 */
	public static final int COMMAND_EMPLOY_KNIGHT = 6;
	/** 種別:文化人雇用 */
	public static final int COMMAND_EMPLOY_GIANT = 7;
	/** 種別:武将解雇 */
	public static final int COMMAND_RELEASE_KNIGHT = 8;
	/** 種別:武将取込 */
	public static final int COMMAND_ABSORP = 10;
	/** 種別:家宝授与 */
	public static final int COMMAND_TREASURE = 16;
	/** 種別:布教 */
	public static final int COMMAND_PROPAGATE = 18;
	/** 種別:一揆扇動 */
	public static final int COMMAND_AGITATE = 19;
	/** 種別:惣無事令 */
	public static final int COMMAND_SOUBUJI = 20;

	/**
	 * Only static factories; never instantiated.
	 */
	private GameCommandCreator() {
	}

	public static CommandV commandSoubuji(int cost, int daimyoId) {
		return new CommandV(COMMAND_SOUBUJI, cost, daimyoId);
	}

	public static CommandV commandAgitate(int cost, int countryId) {
		return new CommandV(COMMAND_AGITATE, cost, countryId);
	}

	public static CommandV commandPropagate(int cost, int countryId, int believers, int rate, int newBelievers,
			int newRate) {
		// The arguments keep the order of the first four values of GameCommandUtil.calcMission.
		return new CommandV(COMMAND_PROPAGATE, cost, countryId, believers, rate, newBelievers, newRate);
	}

	/**
	 * @param artifactIndex the place of the build: one of the lists of GameCommandUtil.getMakableBuilds
	 * @param knightId the knight in charge, 0 for none
	 */
	public static CommandV commandBuildPlan(int cost, int countryId, int buildId, int artifactIndex, int knightId) {
		// GameCommandUtil reads the knight of this command at argument index 3.
		return new CommandV(COMMAND_BUILD_PLAN, cost, countryId, buildId, artifactIndex, knightId);
	}

	/**
	 * @param countryId the country where the giant is employed
	 */
	public static CommandV commandEmployGiant(int headPay, int giantId, int countryId) {
		// The head pay is kept as the command's cost.
		return new CommandV(COMMAND_EMPLOY_GIANT, headPay, giantId, countryId);
	}

	public static CommandV commandEmployKnight(int headPay, int knightId, int countryId) {
		return new CommandV(COMMAND_EMPLOY_KNIGHT, headPay, knightId, countryId);
	}

	public static CommandV commandAbsorp(int headPay, int knightId) {
		return new CommandV(COMMAND_ABSORP, headPay, knightId);
	}

	public static CommandV commandTreasure(int cost, int knightId, int treasureId) {
		// GameCommandUtil.getTreasures reads the treasure id at argument index 1.
		return new CommandV(COMMAND_TREASURE, cost, knightId, treasureId);
	}

	public static CommandV commandReleaseKnight(int cost, int knightId) {
		return new CommandV(COMMAND_RELEASE_KNIGHT, cost, knightId);
	}
}
