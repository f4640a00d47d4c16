package game.sengoku.game;

import game.sengoku.data.CountryV;
import game.sengoku.data.GameParameters;

/**
 * コマンドの計算ユーティリティ
 */
public class GameCommandUtil {

	private GameCommandUtil() {
	}

	/**
	 * 布教の見込みを計算します。 One propagation makes mission_rate % of the population believers, at
	 * the fixed mission_cost.
	 * 
	 * @return believers, rate (%), new believers, new rate (%), cost
	 */
	public static int[] calcMission(CountryV country) {
		GameParameters parameters = country.getGameData().getParameters();
		int population = Math.max(1, country.getPopulation());
		int believers = country.getMissionary();
		int newBelievers = Math.min(population, believers + population * parameters.getMissionRate() / 100);
		return new int[] { believers, believers * 100 / population, newBelievers, newBelievers * 100 / population,
				parameters.getMissionCost() };
	}
}
