package game.sengoku.data;

import game.base.common.PairKeyMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * 大名のランキング
 */
public class RankingUtil {

	/** ランキング種別:文化 */
	public static final int RANKING_CULTURE = 4;
	/** ランキング種別:勢力 */
	public static final int RANKING_IMPACT = 6;

	/**
	 * Only static methods; no instances.
	 */
	private RankingUtil() {
	}

	/**
	 * @return (ranking kind, daimyo id) to the daimyo's position, 1 being the highest; every
	 *         daimyo has a position in each kind
	 */
	public static PairKeyMap<Integer, Integer, Integer> getRankPairKeyMap(GameDataV gameDataV) {
		PairKeyMap<Integer, Integer, Integer> ranking = new PairKeyMap<>();
		rank(ranking, RANKING_CULTURE, gameDataV, DaimyoV::getCultureArv);
		rank(ranking, RANKING_IMPACT, gameDataV, DaimyoV::getImpact);
		return ranking;
	}

	private static void rank(PairKeyMap<Integer, Integer, Integer> ranking, int kind, GameDataV gameDataV,
			ToIntFunction<DaimyoV> value) {
		List<DaimyoV> daimyos = new ArrayList<>(gameDataV.getDaimyos().values());
		// Highest value first. List.sort is stable, so equal values keep map order and still get
		// different positions. Example: impact 300/200/100 gives 1, 2, 3.
		daimyos.sort(Comparator.comparingInt(value).reversed());
		for (int i = 0; i < daimyos.size(); i++) {
			ranking.put(kind, daimyos.get(i).getId(), i + 1);
		}
	}
}
