/*
 * Builds one AI daimyo's domestic turn by queuing commands on the player's command list. Each step
 * takes the money left over, may queue commands, and returns the new remainder, so the order of
 * steps decides who gets funded first. Building choices come in two stages: a random pick from the
 * AI type's preferred builds, or else a cost-performance search driven by a per-country list of
 * targets ranked by how many turns each target still needs. Research, treasure assignment and
 * knight release spend nothing here. Steps that may be run again against an existing list first
 * check for commands already queued, so the same target is not queued twice.
 */
package game.sengoku.common;

import game.base.common.Pair;
import game.base.common.Tuple;
import game.sengoku.data.AIType;
import game.sengoku.data.Build;
import game.sengoku.data.CommandV;
import game.sengoku.data.CountryV;
import game.sengoku.data.Culture;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.GiantV;
import game.sengoku.data.KnightV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.RelationV;
import game.sengoku.data.Research;
import game.sengoku.data.SpotV;
import game.sengoku.data.Technology;
import game.sengoku.data.TechnologyV;
import game.sengoku.data.TreasureV;
import game.sengoku.game.GameCommandUtil;
import game.sengoku.game.domestic.DomesticResearchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * AI内政ユーティリティクラス
 */
public class AIDomesticUtil{

	/** 内政ターゲット 食料率 */
	public static final int DOMESTIC_TERGET_FOOD_RATE50 = 1;
	/** 内政ターゲット 商業率 */
	public static final int DOMESTIC_TERGET_COMMERCE_RATE50 = 2;
	/** 内政ターゲット 人口率 */
	public static final int DOMESTIC_TERGET_POPULATION_RATE50 = 3;
	/** 内政ターゲット 次ランクまで */
	public static final int DOMESTIC_TERGET_NEXT_RANK = 4;
	/** 内政ターゲット 次レベルまで */
	public static final int DOMESTIC_TERGET_NEXT_LEVEL = 5;
	/** 内政ターゲット 周辺平均レベルまで */
	public static final int DOMESTIC_TERGET_NEAR_LEVEL = 6;
	/** 内政ターゲット 周辺民忠まで */
	public static final int DOMESTIC_TERGET_NEAR_TAMICHU = 7;
	/** 内政ターゲット 最大教化率 */
	public static final int DOMESTIC_TERGET_MAX_CHRIST = 8;
	/** 内政ターゲット 最大教化率 */
	public static final int DOMESTIC_TERGET_CHRIST = 9;
	/** 内政ターゲット 民忠最大まで */
	public static final int DOMESTIC_TERGET_TAMICHU = 10;
	/** 内政ターゲット 防御力 */
	public static final int DOMESTIC_TERGET_DEFENSE = 11;
	/** 内政ターゲット マネー+α */
	public static final int DOMESTIC_TERGET_MONEY_PLUS = 12;
	/** 内政ターゲット 銃+α */
	public static final int DOMESTIC_TERGET_GUN_PLUS = 13;
	/** 内政ターゲット 馬+α */
	public static final int DOMESTIC_TERGET_HORSE_PLUS = 14;
	/** 内政ターゲット 鉄+α */
	public static final int DOMESTIC_TERGET_IRON_PLUS = 15;
	/** 内政ターゲット 火薬+α */
	public static final int DOMESTIC_TERGET_GUNPOWDER_PLUS = 16;
	/** 内政ターゲット 硝石+α */
	public static final int DOMESTIC_TERGET_SALTPETER_PLUS = 17;
	/** 内政ターゲット 店舗 */
	public static final int DOMESTIC_STORE = 18;

	/**
	 * AIの内政アクションを作成します。
	 * @param gameDataV ゲームデータ
	 * @param daimyo 大名データ
	 * @param player プレイヤーデータ
	 */
	public static void createDomesticAction(GameDataV gameDataV, DaimyoV daimyo, PlayerV player){
		// Start from the daimyo's full treasury and hold back the AI type's saving percentage. For
		// example, 1000 money with a saving rate of 30 leaves 1000 * 70 / 100 = 700 to spend.
		int remainMoney = daimyo.getMoney();
		int savingRate = daimyo.getAiType().getSavingRate();
		remainMoney = soubuji(gameDataV, daimyo, player, remainMoney * (100 - savingRate) / 100);
		// Research runs before building but returns the amount unchanged, so building gets the
		// whole remainder.
		remainMoney = build(gameDataV, daimyo, player, researchTechnology(gameDataV, daimyo, player, remainMoney));
		// Propagation is only tried when the daimyo allows it, and it may use up money before
		// giants and knights are considered.
		if(daimyo.isCanHongan()){
			remainMoney = propagate(gameDataV, daimyo, player, remainMoney);
		}
		// Giant, knight and release steps each queue at most one command per call.
		remainMoney = employGiant(gameDataV, daimyo, player, remainMoney);
		remainMoney = employKnight(gameDataV, daimyo, player, remainMoney);
		//リリース系
		remainMoney = releaseKnight(gameDataV, daimyo, player, remainMoney);
		//国宝
		assignTreasure(gameDataV, daimyo, player, remainMoney);
	}

	/**
	 * 政令指定時のAIの内政アクションを作成
	 * @param gameDataV ゲームデータ
	 * @param daimyo 大名データ
	 * @param player プレイヤーデータ
	 * @param game ゲーム政令
	 * @param remainMoney 残金
	 */
	public static void createDomesticAction(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, GameTemp game, int remainMoney){
		// The amount passed in is reduced by the saving rate here as well, before any step runs.
		int savingRate = daimyo.getAiType().getSavingRate();
		remainMoney = remainMoney * (100 - savingRate) / 100;
		// Each step runs only when the matching flag is set. The order differs from the other
		// overload: knights come before giants, and there is no propagation step.
		if(game.isChargeTechnology()){
			remainMoney = researchTechnology(gameDataV, daimyo, player, remainMoney);
		}
		if(game.isChargeBuild()){
			remainMoney = build(gameDataV, daimyo, player, remainMoney);
		}
		// This overload has no soubuji step.
		if(game.isChargeEmployKnight()){
			remainMoney = employKnight(gameDataV, daimyo, player, remainMoney);
		}
		if(game.isChargeEmployGiant()){
			remainMoney = employGiant(gameDataV, daimyo, player, remainMoney);
		}
		if(game.isChargeRelease()){
			remainMoney = releaseKnight(gameDataV, daimyo, player, remainMoney);
		}
		if(game.isChargeTreasure()){
			assignTreasure(gameDataV, daimyo, player, remainMoney);
		}
	}

	/**
	 * Returns one (target id, turns needed, demand value) tuple per target. Demand values are
	 * scaled by the AI type's demand percentages. Turns are (demand - current) / growth per turn,
	 * or 9999 when growth is zero. The list is sorted so the target needing the most turns comes
	 * first.
	 */
	private static List<Tuple<Integer,Integer,Integer>> calcPriority(GameDataV gameDataV, DaimyoV daimyo, CountryV c){
		//各目標について到達までの残りターンを計算し、優先度順に並べる
		List<Tuple<Integer,Integer,Integer>> priorityList = new ArrayList<>();
		//食料
		int foodD = c.getMaxFood() / 2 * daimyo.getAiType().getDemandFood() / 100;
		// Example: max food 1000 with a demand of 80 gives 1000 / 2 * 80 / 100 = 400. With food
		// 100 and growth 30, that needs (400 - 100) / 30 = 10 turns. A value already past the
		// demand gives a negative count, which sorts late.
		int foodT = c.getFoodPlus() == 0 ? 9999 : (foodD - c.getFood()) / c.getFoodPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_FOOD_RATE50, foodT, foodD));
		//商業
		int commerceD = c.getMaxCommerce() / 2 * daimyo.getAiType().getDemandCommerce() / 100;
		int commerceT = c.getCommercePlus() == 0 ? 9999 : (commerceD - c.getCommerce()) / c.getCommercePlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_COMMERCE_RATE50, commerceT, commerceD));
		//人口
		int populationD = c.getMaxPopulation() / 2 * daimyo.getAiType().getDemandPopulation() / 100;
		int populationT = c.getPopulationPlus() == 0 ? 9999 : (populationD - c.getPopulation()) / c.getPopulationPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_POPULATION_RATE50, populationT, populationD));
		//ランク上げ
		int nextRankD = (GameCommandUtil.getForNextRank(gameDataV, daimyo) + c.getCulture()) * daimyo.getAiType().getDemandCulture() / 100;
		// The demand adds the current culture to the amount still missing for the next rank, so
		// the difference below is that missing amount scaled by the demand percentage.
		int nextRankT = c.getCulturePlus() == 0 ? 9999 : (nextRankD - c.getCulture()) / c.getCulturePlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_NEXT_RANK, nextRankT, nextRankD));
		//次レベルまで
		int nextLevelD = GameCommandUtil.getForNextLevel(c.getCulture(), c.getArmyLevel()) * daimyo.getAiType().getDemandArmyExp() / 100;
		// The army experience needed for the next level depends on both culture and the current
		// army level.
		int nextLevelT = c.getArmyExpPlus() == 0 ? 9999 : (nextLevelD - c.getArmyExp()) / c.getArmyExpPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_NEXT_LEVEL, nextLevelT, nextLevelD));
		//周辺レベルまで
		List<CountryV> nearList = gameDataV.getCountries().values().stream().filter(c1 -> gameDataV.distanceCountry(c.getId(), c1.getId()) == 1).collect(Collectors.toList());
		int neerLevelD = (int)nearList.stream().mapToInt(c1 -> c1.getArmyExp()).average().orElse(0) * daimyo.getAiType().getDemandArmyExp() / 100;
		int neerLevelT = c.getArmyExpPlus() == 0 ? 9999 : (neerLevelD - c.getArmyExp()) / c.getArmyExpPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_NEAR_LEVEL, neerLevelT, neerLevelD));
		//周辺民忠まで
		int neerTamichuD = (int)nearList.stream().mapToInt(c1 -> c1.getMaxTamichu()).average().orElse(0);
		// Targets without a per-turn growth use a pseudo turn count: the gap times 9999, divided
		// by ten times the own value plus 1 so it never divides by zero. Example: a neighbour
		// average of 60 against an own 50 gives 10 * 9999 / 501 = 199.
		int neerTamichuT = (neerTamichuD - c.getMaxTamichu()) * 9999 / (c.getMaxTamichu() * 10 + 1);
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_NEAR_TAMICHU, neerTamichuT, neerTamichuD));

		// Christianity targets are only ranked when christTreat is not -1.
		if(daimyo.getChristTreat() != -1){
			//最大教化まで
			int maxChristD = (int)Math.ceil(gameDataV.getCountries().values().stream().mapToInt(c1 -> c1.getMaxChrist()).average().orElse(0)) * daimyo.getAiType().getDemandChrist() / 100;
			// The maximum is compared with the world-wide average over all countries, not just the
			// neighbours.
			int maxChristT = (maxChristD - c.getMaxChrist()) * 9999 / (c.getMaxChrist() * 10 + 1);
			priorityList.add(new Tuple<>(DOMESTIC_TERGET_MAX_CHRIST, maxChristT, maxChristD));
			//最大教化まで
			int christT = c.getChristPlus() == 0 ? 9999 : (c.getMaxChrist() - c.getChrist()) / c.getChristPlus();
			priorityList.add(new Tuple<>(DOMESTIC_TERGET_CHRIST, christT, c.getMaxChrist()));
		}
		//最大民忠まで
		int tamichuT = c.getTamichuPlus() == 0 ? 9999 : (c.getMaxTamichu() - c.getTamichu()) / c.getTamichuPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_TAMICHU, tamichuT, c.getMaxTamichu()));
		//防御力
		int defenseD = (int)Math.ceil(gameDataV.getSpots().values().stream().mapToInt(s1 -> s1.getDefense()).average().orElse(0));
		int defenseV = (int)Math.ceil(c.getSpots().stream().mapToInt(s1 -> s1.getDefense()).average().orElse(0));
		// Example: a world average of 40 against an own 20 gives 20 * 9999 / 21 = 9522.
		int defenseT = (defenseD - defenseV) * 9999 / (defenseV + 1);
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_DEFENSE, defenseT, defenseD));
		//収入
		int moneyT = (c.getDaimyo().getExpressExpect() * 2 - c.getDaimyo().getIncomeExpect()) * 9999 / (c.getDaimyo().getIncomeExpect() + 1);
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_MONEY_PLUS, moneyT, c.getDaimyo().getExpressExpect() * 2));
		//銃
		int gunD = c.getMaxArmy() * 100 * daimyo.getAiType().getDemandGun() / 100;
		int gunT = daimyo.getGunPlus() == 0 ? 9999 : (gunD - daimyo.getGun()) / daimyo.getGunPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_GUN_PLUS, gunT, gunD));
		//馬
		int horseD = c.getMaxArmy() * 100 * daimyo.getAiType().getDemandHorse() / 100;
		// Unlike the gun score, the horse turn count is scaled once more by the horse demand
		// percentage.
		int horseT = (daimyo.getHorsePlus() == 0 ? 9999 : (horseD - daimyo.getHorse()) / daimyo.getHorsePlus()) * daimyo.getAiType().getDemandHorse() / 100;
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_HORSE_PLUS, horseT, horseD));
		//火薬
		int gunpowderT = daimyo.getGunpowderPlus() == 0 ? 9999 : (daimyo.getGun() * 5 - daimyo.getGunpowder()) / daimyo.getGunpowderPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_GUNPOWDER_PLUS, gunpowderT, daimyo.getGun() * 5 - daimyo.getGunpowder()));
		//鉄
		int ironT = daimyo.getIronPlus() == 0 ? 9999 : (daimyo.getGunPlus() * 12 - daimyo.getIron()) / daimyo.getIronPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_IRON_PLUS, ironT, daimyo.getGunPlus() * 12 - daimyo.getIron()));
		//硝石
		int saltpeterT = daimyo.getSaltpeterPlus() == 0 ? 9999 : (daimyo.getGunpowderPlus() * 12 - daimyo.getSaltpeter()) / daimyo.getSaltpeterPlus();
		priorityList.add(new Tuple<>(DOMESTIC_TERGET_SALTPETER_PLUS, saltpeterT, daimyo.getGunpowderPlus() * 12 - daimyo.getSaltpeter()));
		//店舗
		double storeD = gameDataV.getDaimyos().values().stream().mapToInt(d -> d.getStoreIds().size()).average().orElse(0);
		double storeV = c.getDaimyo().getStoreIds().size();
		// Store pressure compares this daimyo's store count with the average over all daimyos. A
		// daimyo without stores is counted as one, so the score stays finite. The same score is
		// stored as both the turn estimate and the target value.
		int storeT = (int)(9999 * (storeD - storeV) / Math.max(storeV, 1));
		priorityList.add(new Tuple<>(DOMESTIC_STORE, storeT, storeT));
		// Ties on turn count are broken by the lower target id, so the order is always
		// deterministic.
		priorityList.sort((t1,t2) -> {
			if(t1.getSecond().equals(t2.getSecond())){
				return t1.getFirst() - t2.getFirst();
			}
			return t2.getSecond() - t1.getSecond();
		});
		return priorityList;
	}

	/**
	 * Returns the build with the lowest cost-performance score for one target, paired with an
	 * artifact index from the makable-build map, or null when no build qualifies.
	 */
	private static Pair<Build,Integer> selectBuild(GameDataV gameDataV, DaimyoV daimyo, CountryV country, Tuple<Integer,Integer,Integer> priority, int remainMoney){
		GameData gameData = gameDataV.getGameData();
		double inflation = gameDataV.getWorld().getInflationRate();
		Map<Integer,List<Integer>> buildMap = GameCommandUtil.getMakableBuilds(gameDataV, country.getId());

		List<Pair<Build,Double>> buildList = new ArrayList<>();
		buildMap.forEach((id, list) -> {
			if(list.isEmpty()){
				return;
			}
			Build build = gameData.getBuilds().get(id);
			// A build is skipped when its power exceeds nine times the country's power. It is also
			// skipped when its cost does not fit the remaining money.
			if(country.getPower() * 9 < build.getPower()){
				return;
			}
			int cost = getCost(inflation, daimyo.getDiscount(), build);
			if(remainMoney < cost){
				return;
			}
			double perform = calcCostPerform(gameDataV, daimyo, country, priority, build);
			buildList.add(new Pair<>(build, perform));
			return;
		});
		if(buildList.isEmpty()){
			return null;
		}
		// Sorting is ascending, so the smallest score, meaning the fewest turns or the cheapest
		// cost per effect, wins.
		buildList.sort((f1,f2) -> (int)Math.signum(f1.getSecond() - f2.getSecond()));
		Build build = buildList.get(0).getFirst();
		int artifactIndex = 0;
		List<Integer> artifacts = buildMap.get(build.getId());
		// Builds with an empty artifact list were filtered out above, so the chosen build's list
		// is non-empty here.
		if(!artifacts.isEmpty()){
			if(artifacts.size() == 1){
				artifactIndex = artifacts.get(0);
			}else{
				artifactIndex = GameUtil.getRandom(artifacts);
			}
		}
		return new Pair<>(build, artifactIndex);
	}

	/**
	 * Maps the target to a current value (baseV), the country's own growth per turn (pcV), the
	 * build's per-turn effect (pV) and its one-off effect (pVA). These are then scored by the
	 * overload below. Targets that set only pVA leave pV at zero.
	 */
	private static double calcCostPerform(GameDataV gameDataV, DaimyoV daimyo, CountryV country, Tuple<Integer, Integer, Integer> priority, Build build){
		int baseV = 0;
		int pcV = 0;
		int pVA = 0;
		int pV = 0;

		switch(priority.getFirst()){
		case DOMESTIC_TERGET_COMMERCE_RATE50 :
			baseV = country.getCommerce();
			pcV = country.getCommercePlus();
			pV = build.getEffect().getCommercePlus();
			break;
		case DOMESTIC_TERGET_FOOD_RATE50 :
			baseV = country.getFood();
			pcV = country.getFoodPlus();
			pV = build.getEffect().getFoodPlus();
			break;
		case DOMESTIC_TERGET_POPULATION_RATE50 :
			baseV = country.getPopulation();
			pcV = country.getPopulationPlus();
			pV = build.getEffect().getPopulationPlus();
			break;
		case DOMESTIC_TERGET_NEXT_RANK :
			baseV = country.getCulture();
			pcV = country.getCulturePlus();
			pV = build.getEffect().getCulturePlus();
			break;
		case DOMESTIC_TERGET_NEXT_LEVEL :
			baseV = country.getArmyExp();
			pcV = country.getArmyExpPlus();
			pV = build.getEffect().getArmyExpPlus();
			break;
		case DOMESTIC_TERGET_NEAR_LEVEL :
			baseV = country.getArmyExp();
			pcV = country.getArmyExpPlus();
			pV = build.getEffect().getArmyExpPlus();
			break;
		case DOMESTIC_TERGET_NEAR_TAMICHU :
			baseV = country.getMaxTamichu();
			pVA = build.getEffect().getMaxTamichuPlus();
			break;
		case DOMESTIC_TERGET_MAX_CHRIST :
			baseV = country.getMaxChrist();
			pVA = build.getEffect().getMaxChristRate();
			break;
		case DOMESTIC_TERGET_CHRIST :
			baseV = country.getChrist();
			pcV = country.getChristPlus();
			pV = build.getEffect().getChristPlus();
			break;
		case DOMESTIC_TERGET_TAMICHU :
			baseV = country.getTamichu();
			pcV = country.getTamichuPlus();
			pV = build.getEffect().getTamichuPlus();
			break;
		case DOMESTIC_TERGET_DEFENSE :
			baseV = country.getCapitalSpot().getDefense();
			pVA = build.getEffect().getDefensePlus();
			break;
		case DOMESTIC_TERGET_MONEY_PLUS :
			baseV = country.getAmountEffect().getMoneyPlus() + country.getAmountEffect().getGoldMountainPlus();
			pV = build.getEffect().getMoneyPlus();
			break;
		case DOMESTIC_TERGET_GUN_PLUS :
			baseV = daimyo.getGun();
			pcV = country.getAmountEffect().getGunPlus();
			pV = build.getEffect().getGunPlus();
			break;
		case DOMESTIC_TERGET_HORSE_PLUS :
			baseV = daimyo.getHorse();
			pcV = country.getAmountEffect().getHorsePlus();
			pV = build.getEffect().getHorsePlus();
			break;
		case DOMESTIC_TERGET_IRON_PLUS :
			baseV = daimyo.getIron();
			pcV = country.getAmountEffect().getIronPlus();
			pV = build.getEffect().getIronPlus();
			break;
		case DOMESTIC_TERGET_GUNPOWDER_PLUS :
			baseV = daimyo.getGunpowder();
			pcV = country.getAmountEffect().getGunpowderPlus();
			pV = build.getEffect().getGunpowderPlus();
			break;
		case DOMESTIC_TERGET_SALTPETER_PLUS :
			baseV = daimyo.getSaltpeter();
			pcV = country.getAmountEffect().getSaltpeterPlus();
			pV = build.getEffect().getSaltpeterPlus();
			break;
		case DOMESTIC_STORE :
			// Store targets bypass the scoring. Store builds score 1 and all others 9999, so under
			// the ascending sort any store build is picked first.
			return build.getStoreId() == 0 ? 9999 : 1;
		default :
			break;

		}
		// The group count is build power divided by country power, plus 1, using integer division.
		// For example, power 25 in a country of power 10 gives 3.
		return calcCostPerform(priority.getThird(), baseV, pcV, pVA, pV, build.getPower() / country.getPower() + 1, build.getHeadCost(), build.getCost());
	}

	/**
	 * 上昇値計算
	 * @param def to
	 * @param base from
	 * @param pc そのものの上昇値
	 * @param pa 依存値の上昇値
	 * @param p そのものの効果
	 * @param group グループ数
	 * @param headCost ヘッド費用
	 * @param cost 費用
	 * @return 費用対効果
	 */
	private static double calcCostPerform(int def, int base, int pc, int pa, int p, int group, int headCost, int cost){
		// A build that adds nothing per turn gets a flat 999, which ranks it behind most real
		// candidates.
		if(p <= 0){
			return 999;
		}
		//有利
		if(def <= base){
			// When the target is already reached, the score is cost per unit of effect. Example:
			// head cost 100, cost 10, group 2 and effect 5 give (100 + 20) / 10 = 12.0.
			return (headCost + group * cost) * 1.0 / (group * p);
		}
		// Otherwise the score is the smallest turn count j at which the projected value reaches
		// the target. k counts completed groups, and n is the triangular number used to take back
		// the effect of groups not yet completed.
		int j = 0;
		while(true){
			int k = j / group;
			int n = k * (k + 1) / 2;
			// Trace with target 100, base 50, pc 10, pa 0, p 5, group 1. j=1 gives 60, j=2 gives
			// 75, j=3 gives 95, and j=4 gives 50 + 40 + 80 - 50 = 120, so the result is 4.
			if(def <= base + j * pc + j * k * p + k * pa - n * group * p){
				return j;
			}
			j++;
		}
	}

	/**
	 * Affordability test for a giant. Money plus the net income over the giant's culture months
	 * must exceed the head pay plus pay for those months. Example: 500 + 3 * 200 - 3 * 150 - (300
	 * + 3 * 50) = 200 > 0, which gives true.
	 */
	private static boolean employGiant(GameDataV gameDataV, AIType aiType, DaimyoV daimyo, GiantV giant){

		int cultureM = giant.getGiant().getCultureMonths();
		int headPay = giant.getHeadPay();
		int pay = giant.getPay();
		int income = daimyo.getIncomeExpect();
		int expense = daimyo.getExpressExpect();
		if(daimyo.getMoney() + cultureM * income - cultureM * expense - (headPay + cultureM * pay) > 0){
			return true;
		}
		return false;
	}

	/**
	 * A knight is affordable only if its head pay fits current money and its pay keeps expected
	 * expense within expected income.
	 */
	private static boolean employKnight(GameDataV gameDataV, AIType aiType, DaimyoV daimyo, KnightV knight){
		int headPay = knight.getHeadPay();
		int pay = knight.getPay();
		int income = daimyo.getIncomeExpect();
		int expense = daimyo.getExpressExpect();
		//お金が安いか
		if(headPay <= daimyo.getMoney()){
			//資金余裕がある
			if(expense + pay <= income){
				return true;
			}
		}
		return false;
	}

	/**
	 * Queues a zero-cost command when allowed and returns the money unchanged.
	 */
	private static int soubuji(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int money){
		if(GameCommandUtil.canSoubuji(gameDataV, daimyo.getId())){
			CommandV c = GameCommandCreator.commandSoubuji(0, daimyo.getId());
			player.getCommands().add(c);
		}

		return money;
	}

	/**
	 * Gathers target countries from three sources, skipping duplicates. These are countries owning
	 * battle-target units stationed in this daimyo's spots, countries of daimyos at war with it,
	 * and countries of nearby daimyos. Each target then gets either an agitate command or a paid
	 * propagate command, never both.
	 */
	private static int propagate(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoeny){
		//対象を作る
		List<CountryV> countries = new ArrayList<>();
		daimyo.getCountries().forEach(c -> {
			c.getSpots().forEach(s -> {
				s.getUnits().forEach(u -> {
					if(gameDataV.isBattleTerget(daimyo.getId(), u.getOperationDaimyoId()) && !countries.contains(u.getCountry())){
						countries.add(u.getCountry());
					}
				});
			});
		});
		daimyo.getWars().forEach(d -> {
			d.getCountries().forEach(c -> {
				if(!countries.contains(c)){
					countries.add(c);
				}
			});
		});
		daimyo.getNearbyDaimyo().forEach(d -> {
			d.getCountries().forEach(c -> {
				if(!countries.contains(c)){
					countries.add(c);
				}
			});
		});
		// Unit countries may be null, so nulls are dropped before the loop.
		countries.removeIf(c -> c == null);
		for(CountryV country : countries){
			//扇動する
			if((country.getMaxArmy() * 50 < country.getMissionary()) && !country.isBeIkkou()){
				//友好関係の種別が1・2以外の相手なら扇動する
				RelationV relation = gameDataV.getRelation(daimyo.getId(), country.getDaimyoId());
				// Agitation needs missionaries above fifty per max army, a country not yet ikkou
				// and an existing relation outside the two friendly types. Without a relation, the
				// country falls through to propagation.
				if(relation != null && relation.getFriendShipType() != RelationV.MEANING_FRIEND && relation.getFriendShipType() != RelationV.FRIENDSHIP_TRUST){
					CommandV c = GameCommandCreator.commandAgitate(0, country.getId());
					player.getCommands().add(c);
					continue;
				}
			}
			// The array holds believers, rate, new believers, new rate and cost, in that order.
			int[] m = GameCommandUtil.calcMission(country);
			int believers = m[0];
			int rate = m[1];
			int newBelievers = m[2];
			int newRate = m[3];
			int cost = m[4];
			// Propagation is queued only if the mission cost fits and the new rate would not push
			// christ above 100. Each success lowers the money available to later countries.
			if(remainMoeny >= cost){
				if(newRate + country.getChrist() <= 100){
					CommandV c = GameCommandCreator.commandPropagate(cost, country.getId(), believers, rate, newBelievers, newRate);
					player.getCommands().add(c);
					remainMoeny -= cost;
				}
			}
		}
		return remainMoeny;
	}

	/**
	 * Considers only builds listed as preferred by the AI type. It skips builds whose store the
	 * daimyo already owns and builds whose power exceeds six times the country's power, which is
	 * stricter than the nine used in selectBuild. It then returns a random affordable candidate
	 * with a random artifact.
	 */
	private static Pair<Build,Integer> selectPrioryBuild(GameDataV gameDataV, DaimyoV daimyo, CountryV country, int remainMoney){
		GameData gameData = gameDataV.getGameData();
		double inflation = gameDataV.getWorld().getInflationRate();
		Map<Integer,List<Integer>> buildMap = GameCommandUtil.getMakableBuilds(gameDataV, country.getId());

		List<Pair<Build,Integer>> buildList = new ArrayList<>();
		buildMap.forEach((id, list) -> {
			if(!daimyo.getAiType().getPriorBuilds().contains(id)){
				return;
			}
			if(list.isEmpty()){
				return;
			}
			Build build = gameData.getBuilds().get(id);
			if(build.getStoreId() != 0 && daimyo.getStoreIds().contains(build.getStoreId())){
				return;
			}
			if(country.getPower() * 6 < build.getPower()){
				return;
			}
			int cost = getCost(inflation, daimyo.getDiscount(), build);
			if(remainMoney < cost){
				return;
			}
			int artifactIndex = GameUtil.getRandom(list);
			buildList.add(new Pair<>(build, artifactIndex));
			return;
		});
		if(buildList.isEmpty()){
			return null;
		}
		return GameUtil.getRandom(buildList);
	}

	/**
	 * Queues at most one build per country. Each queued cost is deducted before the next country
	 * is checked, so later countries compete for less money.
	 */
	private static int build(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		double inflation = gameDataV.getWorld().getInflationRate();

		// A country is skipped when it already has build plans or when a build-plan command for
		// it, keyed by its first argument, is already queued.
		for(CountryV country : daimyo.getCountries()){
			//建築中の場合は立てるのをやめる
			if(!country.getBuildPlans().isEmpty() || player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_BUILD_PLAN).anyMatch(c -> country.getId() == (int)c.getArgs().get(0))){
				continue;
			}
			// When no preferred build fits, each target is tried in priority order until one
			// yields a build.
			Pair<Build,Integer> pair = selectPrioryBuild(gameDataV, daimyo, country, remainMoney);
			if(pair == null){
				List<Tuple<Integer,Integer,Integer>> priorityList = calcPriority(gameDataV, daimyo, country);
				for(Tuple<Integer,Integer,Integer> t : priorityList){
					pair = selectBuild(gameDataV, daimyo, country, t, remainMoney);
					if(pair != null){
						break;
					}
				}
			}
			if(pair == null){
				continue;
			}
			//常に優先は高内政の
			int knightId = GameCommandUtil.getKnightBuilds(gameDataV, daimyo.getId(), player).stream().sorted((k1, k2) -> k2.getDomestic() - k1.getDomestic()).mapToInt(k -> k.getId()).findFirst().orElse(0);
			// The knight with the highest domestic stat is assigned, or id 0 when none is
			// available. The cost is recomputed with the current inflation and discount.
			int cost = getCost(inflation, daimyo.getDiscount(), pair.getFirst());
			CommandV c = GameCommandCreator.commandBuildPlan(cost, country.getId(), pair.getFirst().getId(), pair.getSecond(), knightId);
			player.getCommands().add(c);
			remainMoney -= cost;
		}
		return remainMoney;
	}

	/**
	 * Pairs the strongest culture knights with the highest-priority technologies that can be
	 * started or resumed, one knight each, until knights run out. No money is deducted.
	 */
	private static int researchTechnology(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		//技術の高い順にきめてく
		List<KnightV> knights = GameCommandUtil.getKnightResearchs(gameDataV, daimyo.getId(), player);
		knights.sort((f1,f2) -> f2.getCulture() - f1.getCulture());
		List<TechnologyV> technologies = GameCommandUtil.getProgressTechnology(gameDataV, daimyo.getId());
		// Sorting is descending by priority, so preferred technologies (1000) come before ordinary
		// ones, and owned ones (0) come last.
		technologies.sort((t1, t2) -> priprityOfTechnology(daimyo, t2.getTechnology()) - priprityOfTechnology(daimyo, t1.getTechnology()));
		for(TechnologyV t : technologies){
			if(knights.isEmpty()){
				break;
			}
			int status = DomesticResearchUtil.getStatus(t.getId(), player);
			if(status == DomesticResearchUtil.STATUS_CAN_START || status == DomesticResearchUtil.STATUS_CAN_RESUME){
				DomesticResearchUtil.start(t.getId(), knights.get(0).getId(), player);
				knights.remove(0);
			}
		}
		return remainMoney;
	}

	/**
	 * 技術の優先度を計算します。
	 * @param daimyo
	 * @param technology
	 * @return
	 */
	public static int priprityOfTechnology(DaimyoV daimyo, Technology technology){
		// Owned technologies score 0. Technologies on the AI type's preferred list score 1000. All
		// others score their effect value.
		if(daimyo.getTechnologyIds().contains(technology.getId())){
			return 0;
		}
		if(daimyo.getAiType().getPriorTechnologies().contains(technology.getId())){
			return 1000;
		}
		return technology.getEffect().getValue();
	}

	/**
	 * 文化の優先度を計算します。
	 * @param daimyo
	 * @param culture
	 * @return
	 */
	public static int priprityOfCulture(DaimyoV daimyo, Culture culture){
		// Same scoring as technologies: 0 when owned, 1000 when preferred, otherwise the effect
		// value.
		if(daimyo.getCultureIds().contains(culture.getId())){
			return 0;
		}
		if(daimyo.getAiType().getPriorCultures().contains(culture.getId())){
			return 1000;
		}
		return culture.getEffect().getValue();
	}

	/**
	 * Walks the employable giants and queues at most one hire, as the existing comment notes.
	 */
	private static int employGiant(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		List<GiantV> giants = GameCommandUtil.getGiantEmploies(gameDataV, daimyo.getId());
		for(GiantV g : giants){
			// A giant already queued for hiring, matched by its id in the first argument, is
			// skipped.
			if(player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_EMPLOY_GIANT).anyMatch(c -> g.getId() == (int)c.getArgs().get(0))){
				continue;
			}
			//文化力に余裕が必要
			if(daimyo.getCultureArv() < g.getGiant().getMinCulture()){
				continue;
			}
			// Head pay must be strictly below the remaining money, and the income-based check
			// above must also pass.
			if(g.getHeadPay() < remainMoney){
				if(employGiant(gameDataV, daimyo.getAiType(), daimyo, g)){
					SpotV spot = gameDataV.getSpots().get(g.getSpotId());
					// The command carries the country of the spot where the giant is located.
					CommandV c = GameCommandCreator.commandEmployGiant(g.getHeadPay(), g.getId(), spot.getCountryId());
					player.getCommands().add(c);
					remainMoney -= g.getHeadPay();
					//一度に一人だけ雇用する
					break;
				}
			}
		}
		return remainMoney;
	}

	/**
	 * True when the knight matches or beats the current best in at least one of domestic, tactics
	 * or culture.
	 */
	private static boolean shouldEmployee(DaimyoV daimyo, KnightV k, int domesticMax, int tacticsMax, int cultureMax){
		return domesticMax <= k.getDomestic() || tacticsMax <= k.getTactics() || cultureMax <= k.getCulture();
	}

	private static int maxValue(KnightV k){
		return Math.max(k.getDomestic(), Math.max(k.getTactics(), k.getCulture()));
	}

	/**
	 * Collects free knights and knights that can be absorbed, ranks them by their best stat, and
	 * queues at most one employ or absorb command.
	 */
	private static int employKnight(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		List<KnightV> knightEmployees = GameCommandUtil.getKnightEmploies(gameDataV, daimyo.getId());
		knightEmployees.addAll(GameCommandUtil.getKnightAbsorb(gameDataV, daimyo.getId()));
		// Sorting is descending by the best of the three stats.
		knightEmployees.sort((f1,f2) -> maxValue(f2) - maxValue(f1));

		//雇用中の武将が多い場合は、いずれかの能力が現状の最大以上の武将のみ雇用する
		if(daimyo.getEmployeeKnights().size() >= daimyo.getCountries().size() * 2.5){
			// Filtering only applies once employees reach 2.5 per country, for example 10 knights
			// with 4 countries. Only candidates matching or beating a current maximum are kept.
			int domesticMax = daimyo.getEmployeeKnights().stream().mapToInt(e -> e.getDomestic()).max().orElse(0);
			int tacticsMax = daimyo.getEmployeeKnights().stream().mapToInt(e -> e.getTactics()).max().orElse(0);
			int cultureMax = daimyo.getEmployeeKnights().stream().mapToInt(e -> e.getCulture()).max().orElse(0);
			knightEmployees.removeIf(k -> !shouldEmployee(daimyo, k, domesticMax, tacticsMax, cultureMax));
		}
		for(KnightV k : knightEmployees){
			// Knights already queued for employing or absorbing are skipped.
			if(player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_EMPLOY_KNIGHT || c.getKind() == GameCommandCreator.COMMAND_ABSORP).anyMatch(c -> k.getId() == (int)c.getArgs().get(0))){
				continue;
			}
			if(k.getHeadPay() < remainMoney){
				if(employKnight(gameDataV, daimyo.getAiType(), daimyo, k)){
					// A knight with daimyo id 0 is hired at its spot's country. A knight serving
					// another daimyo is absorbed instead.
					if(k.getDaimyoId() == 0){
						SpotV spot = gameDataV.getSpots().get(k.getSpotId());
						CommandV c = GameCommandCreator.commandEmployKnight(k.getHeadPay(), k.getId(), spot.getCountryId());
						player.getCommands().add(c);
						remainMoney -= k.getHeadPay();
					}else{
						//招待しちゃう。
						CommandV c = GameCommandCreator.commandAbsorp(k.getHeadPay(), k.getId());
						player.getCommands().add(c);
						remainMoney -= k.getHeadPay();
					}
					break;
				}
			}
		}
		return remainMoney;
	}

	/**
	 * Rebuilds all treasure assignments from scratch by clearing queued treasure commands first.
	 * Three passes then hand out culture, domestic and tactics treasures. Each assigned treasure
	 * is removed from the shared list, so a treasure with several bonuses goes to the first pass
	 * that wants it. Money is returned unchanged.
	 */
	private static int assignTreasure(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		player.getCommands().removeIf(c -> c.getKind() == GameCommandCreator.COMMAND_TREASURE);
		List<TreasureV> treasures = GameCommandUtil.getTreasures(gameDataV, player.getDaimyoId(), player);
		//文化増加設定
		{
			//武将と宝を組み合わせる
			List<KnightV> knightList = new ArrayList<>();
			// Culture treasures go to the knights currently assigned to researches, when those
			// knights exist.
			for(Research r : daimyo.getResearches().values()){
				KnightV knight = gameDataV.getKnights().get(r.getKnightId());
				if(knight != null){
					knightList.add(knight);
				}
			}
			if(!knightList.isEmpty()){
				// Knights are chosen round-robin. With two knights and three treasures, the order
				// is knight 0, knight 1, knight 0.
				int knightIndex = 0;
				Iterator<TreasureV> it = treasures.iterator();
				while(it.hasNext()){
					TreasureV treasure = it.next();
					if(treasure.getTreasure().getCulturePlus() <= 0){
						continue;
					}
					CommandV c = GameCommandCreator.commandTreasure(0, knightList.get(knightIndex % knightList.size()).getId(), treasure.getId());
					player.getCommands().add(c);
					knightIndex++;
					it.remove();
				}
			}
		}

		//内政設定
		{
			// Domestic treasures go to the knights attached to build plans in the daimyo's
			// countries.
			List<KnightV> knightList = new ArrayList<>();
			//武将と宝を組み合わせる
			daimyo.getCountries().stream().flatMap(c -> c.getBuildPlans().stream()).forEach(p -> {
				if(p.getKnight() != null){
					knightList.add(p.getKnight());
				}
			});
			if(!knightList.isEmpty()){
				int knightIndex = 0;
				Iterator<TreasureV> it = treasures.iterator();
				while(it.hasNext()){
					TreasureV treasure = it.next();
					if(treasure.getTreasure().getDomesticPlus() <= 0){
						continue;
					}
					CommandV c = GameCommandCreator.commandTreasure(0, knightList.get(knightIndex % knightList.size()).getId(), treasure.getId());
					player.getCommands().add(c);
					knightIndex++;
					it.remove();
				}
			}
		}

		//戦闘設定
		{
			// Tactics treasures go to employed knights that are out, using the same round-robin as
			// above.
			List<KnightV> knightList = new ArrayList<>();
			//武将と宝を組み合わせる
			daimyo.getEmployeeKnights().stream().filter(e -> e.isGoOut()).forEach(e -> {
				if(e != null){
					knightList.add(e);
				}
			});
			if(!knightList.isEmpty()){
				int knightIndex = 0;
				Iterator<TreasureV> it = treasures.iterator();
				while(it.hasNext()){
					TreasureV treasure = it.next();
					if(treasure.getTreasure().getTacticsPlus() <= 0){
						continue;
					}
					CommandV c = GameCommandCreator.commandTreasure(0, knightList.get(knightIndex % knightList.size()).getId(), treasure.getId());
					player.getCommands().add(c);
					knightIndex++;
					it.remove();
				}
			}
		}

		return remainMoney;
	}

	private static int releaseKnight(GameDataV gameDataV, DaimyoV daimyo, PlayerV player, int remainMoney){
		//雇用中の武将が多すぎる場合のみ解雇する
		List<KnightV> knights = GameCommandUtil.getKnightRelease(gameDataV, daimyo.getId());
		// Knights already queued for release are dropped from the candidates.
		knights.removeIf((k) -> {
			return player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_RELEASE_KNIGHT).anyMatch(c -> k.getId() == (int)c.getArgs().get(0));
		});
		// Release starts at 3.5 employees per country, for example 7 knights with 2 countries.
		if(daimyo.getEmployeeKnights().size() < daimyo.getCountries().size() * 3.5){
			return remainMoney;
		}
		if(knights.isEmpty()){
			return remainMoney;
		}
		// Ascending by best stat, so the first entry is the weakest. Only one release is queued
		// per call.
		knights.sort((f1,f2) -> maxValue(f1) - maxValue(f2));
		//能力の最も低い武将を解雇する
		CommandV c1 = GameCommandCreator.commandReleaseKnight(0, knights.get(0).getId());
		player.getCommands().add(c1);
		return remainMoney;
	}

	/**
	 * Cost is the head cost scaled by inflation and reduced by the discount percentage, rounded
	 * up. Example: 1000 * 1.2 * 0.9 = 1080.
	 */
	private static int getCost(double inflation, int discount, Build build){
		return (int)Math.ceil(build.getHeadCost() * inflation * ((100 - discount) / 100D));
	}
}
