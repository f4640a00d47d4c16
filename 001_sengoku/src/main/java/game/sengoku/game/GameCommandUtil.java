package game.sengoku.game;

import game.sengoku.common.GameCommandCreator;
import game.sengoku.data.Build;
import game.sengoku.data.CommandV;
import game.sengoku.data.CountryV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.GameParameters;
import game.sengoku.data.GiantV;
import game.sengoku.data.KnightV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SpotV;
import game.sengoku.data.TechnologyV;
import game.sengoku.data.TreasureV;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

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
		// An empty country counts as population 1, so the divisions below never divide by 0.
		int population = Math.max(1, country.getPopulation());
		int believers = country.getMissionary();
		// Capped at the population, so the new rate is at most 100. E.g. population 5000, 1000
		// believers, mission_rate 10: 1500 new believers, rate 20 becomes 30.
		int newBelievers = Math.min(population, believers + population * parameters.getMissionRate() / 100);
		return new int[] { believers, believers * 100 / population, newBelievers, newBelievers * 100 / population,
				parameters.getMissionCost() };
	}

	/**
	 * 次の官位までに要る文化度を計算します。 A rank is won at every rank_culture of the daimyo's
	 * culture.
	 */
	public static int getForNextRank(GameDataV gameDataV, DaimyoV daimyo) {
		int step = gameDataV.getParameters().getRankCulture();
		// rank_culture must not be 0. E.g. step 100 and culture 250 give 50; at an exact multiple
		// the full step is returned, never 0.
		return step - daimyo.getCultureArv() % step;
	}

	/**
	 * 次のレベルに要る値を計算します。
	 * 
	 * @param step what each level takes
	 * @param level the level now
	 * @return the total that the next level takes
	 */
	public static int getForNextLevel(int step, int level) {
		// E.g. step 100 at level 2 gives 300.
		return step * (level + 1);
	}

	/**
	 * 建設できる建築物を取得します。 Every build of the master data can be built on each spot of the
	 * country.
	 * 
	 * @return build id to the ids of the spots where it can be built (the artifact indices)
	 */
	public static Map<Integer, List<Integer>> getMakableBuilds(GameDataV gameDataV, int countryId) {
		CountryV country = gameDataV.getCountries().get(countryId);
		Map<Integer, List<Integer>> builds = new HashMap<>();
		// Each build gets its own new list, so changing one leaves the others as they are.
		for (Build build : gameDataV.getGameData().getBuilds().values()) {
			builds.put(build.getId(),
					country.getSpots().stream().map(SpotV::getId).collect(Collectors.toCollection(ArrayList::new)));
		}
		return builds;
	}

	/**
	 * 惣無事令を発せるか判定します。 The daimyo must hold soubuji_rate % of all countries.
	 */
	public static boolean canSoubuji(GameDataV gameDataV, int daimyoId) {
		int held = gameDataV.getDaimyos().get(daimyoId).getCountries().size();
		// Multiplied rather than divided, so there is no rounding: 7 of 20 countries at 35 % gives
		// 700 >= 700, true.
		return held * 100 >= gameDataV.getCountries().size() * gameDataV.getParameters().getSoubujiRate();
	}

	/**
	 * 建設を担当できる武将を取得します。
	 * 
	 * @return the free knights of the house (see getKnightResearchs)
	 */
	public static Collection<KnightV> getKnightBuilds(GameDataV gameDataV, int daimyoId, PlayerV player) {
		return getFreeKnights(gameDataV, daimyoId, player);
	}

	/**
	 * 研究を担当できる武将を取得します。
	 * 
	 * @return the knights of the house, the head included, that are not out on campaign, lead no
	 *         build plan or research and are named in no build or research command of the player
	 */
	public static List<KnightV> getKnightResearchs(GameDataV gameDataV, int daimyoId, PlayerV player) {
		return getFreeKnights(gameDataV, daimyoId, player);
	}

	private static List<KnightV> getFreeKnights(GameDataV gameDataV, int daimyoId, PlayerV player) {
		DaimyoV daimyo = gameDataV.getDaimyos().get(daimyoId);
		Set<Integer> busy = new HashSet<>();
		daimyo.getCountries().forEach(c -> c.getBuildPlans().forEach(p -> {
			if (p.getKnight() != null) {
				busy.add(p.getKnight().getId());
			}
		}));
		// Every research counts, also one whose knight has left the house.
		daimyo.getResearches().values().forEach(r -> busy.add(r.getKnightId()));
		for (CommandV c : player.getCommands()) {
			if (c.getKind() == GameCommandCreator.COMMAND_BUILD_PLAN) {
				// Argument index 3 is the knight of commandBuildPlan; index 1 is that of
				// DomesticResearchUtil.start.
				busy.add(c.getArgs().get(3));
			} else if (c.getKind() == GameCommandCreator.COMMAND_RESEARCH) {
				busy.add(c.getArgs().get(1));
			}
		}
		// Knights out on campaign are left out even when nothing else holds them. The result is a
		// new list.
		return daimyo.getKnights().stream().filter(k -> !k.isGoOut() && !busy.contains(k.getId()))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * 研究できる技術を取得します。
	 * 
	 * @return the technologies that the daimyo has not acquired
	 */
	public static List<TechnologyV> getProgressTechnology(GameDataV gameDataV, int daimyoId) {
		List<Integer> acquired = gameDataV.getDaimyos().get(daimyoId).getTechnologyIds();
		return gameDataV.getTechnologies().values().stream().filter(t -> !acquired.contains(t.getId()))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * 雇用できる文化人を取得します。
	 * 
	 * @return the giants that nobody employs and that stay in one of the daimyo's countries
	 */
	public static List<GiantV> getGiantEmploies(GameDataV gameDataV, int daimyoId) {
		// Daimyo id 0 marks a giant that nobody employs.
		return gameDataV.getGiants().values().stream()
				.filter(g -> g.getDaimyoId() == 0 && isInLands(gameDataV, g.getSpotId(), daimyoId))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * 雇用できる武将を取得します。
	 * 
	 * @return the masterless knights (daimyo id 0) that stay in one of the daimyo's countries
	 */
	public static List<KnightV> getKnightEmploies(GameDataV gameDataV, int daimyoId) {
		return gameDataV.getKnights().values().stream()
				.filter(k -> k.getDaimyoId() == 0 && isInLands(gameDataV, k.getSpotId(), daimyoId))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * 取り込める武将を取得します。
	 * 
	 * @return the knights of other houses, their heads excepted, that stay in one of the daimyo's
	 *         countries
	 */
	public static Collection<KnightV> getKnightAbsorb(GameDataV gameDataV, int daimyoId) {
		// The other house's head is compared by identity, so getKnight() must return the same
		// object as the one in getKnights().
		return gameDataV.getKnights().values().stream()
				.filter(k -> k.getDaimyoId() != 0 && k.getDaimyoId() != daimyoId)
				.filter(k -> gameDataV.getDaimyos().get(k.getDaimyoId()).getKnight() != k)
				.filter(k -> isInLands(gameDataV, k.getSpotId(), daimyoId))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	private static boolean isInLands(GameDataV gameDataV, int spotId, int daimyoId) {
		// A spot with no country lies in nobody's lands.
		CountryV country = gameDataV.getSpots().get(spotId).getCountry();
		return country != null && country.getDaimyoId() == daimyoId;
	}

	/**
	 * 授与できる家宝を取得します。
	 * 
	 * @return the daimyo's treasures that no treasure command of the player gives yet
	 */
	public static List<TreasureV> getTreasures(GameDataV gameDataV, int daimyoId, PlayerV player) {
		// Argument index 1 is the treasure id, so a treasure already queued is not offered again.
		Set<Integer> given = player.getCommands().stream()
				.filter(c -> c.getKind() == GameCommandCreator.COMMAND_TREASURE).map(c -> c.getArgs().get(1))
				.collect(Collectors.toSet());
		return gameDataV.getTreasures().values().stream()
				.filter(t -> t.getDaimyoId() == daimyoId && !given.contains(t.getId()))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * 解雇できる武将を取得します。
	 * 
	 * @return the knights in the daimyo's service, the head excepted
	 */
	public static List<KnightV> getKnightRelease(GameDataV gameDataV, int daimyoId) {
		// A copy: the caller may change it without touching the daimyo.
		return new ArrayList<>(gameDataV.getDaimyos().get(daimyoId).getEmployeeKnights());
	}
}
