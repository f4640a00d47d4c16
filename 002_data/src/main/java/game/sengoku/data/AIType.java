/*
 * Holds one AI personality as read from XML by Simple XML: integer weights for diplomacy factors,
 * a saving rate, demand targets for domestic stats, and three ordered lists of integer ids. Every
 * element is optional, so an absent one leaves its field at 0 or its list empty. Instances live in
 * GameAIData's ai_types map under their key, and DaimyoV.getAiType picks one through the daimyo's
 * ai_type_id on every call. The class has no setters, so values change only when the XML is read
 * again.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * AIの性格(外交の重み付けと内政の目標)
 */
public class AIType {

	/**
	 * Diplomacy weights. Each is a plain int with no range check here, so negative values are kept
	 * as they are, and an absent element reads the same as an explicit 0.
	 */
	@Element(required = false, name = "diplomacy_factor_alliance")
	private int diplomacyFactorAlliance = 0;

	@Element(required = false, name = "diplomacy_factor_non_aggression")
	private int diplomacyFactorNonAggression = 0;

	@Element(required = false, name = "diplomacy_factor_colony")
	private int diplomacyFactorColony = 0;

	@Element(required = false, name = "diplomacy_factor_owner")
	private int diplomacyFactorOwner = 0;

	@Element(required = false, name = "diplomacy_factor_rental")
	private int diplomacyFactorRental = 0;

	@Element(required = false, name = "diplomacy_factor_fame")
	private int diplomacyFactorFame = 0;

	@Element(required = false, name = "diplomacy_factor_impact")
	private int diplomacyFactorImpact = 0;

	@Element(required = false, name = "diplomacy_factor_christ")
	private int diplomacyFactorChrist = 0;

	@Element(required = false, name = "diplomacy_factor_bakufu")
	private int diplomacyFactorBakufu = 0;

	@Element(required = false, name = "diplomacy_factor_culture")
	private int diplomacyFactorCulture = 0;

	@Element(required = false, name = "diplomacy_factor_enemy")
	private int diplomacyFactorEnemy = 0;

	@Element(required = false, name = "diplomacy_factor_war")
	private int diplomacyFactorWar = 0;

	@Element(required = false, name = "diplomacy_factor_common_alliance")
	private int diplomacyFactorCommonAlliance = 0;

	@Element(required = false, name = "diplomacy_factor_indirect_enemy1")
	private int diplomacyFactorIndirectEnemy1 = 0;

	@Element(required = false, name = "diplomacy_factor_indirect_enemy2")
	private int diplomacyFactorIndirectEnemy2 = 0;

	@Element(required = false, name = "diplomacy_factor_common_enemy")
	private int diplomacyFactorCommonEnemy = 0;

	@Element(required = false, name = "diplomacy_factor_hate")
	private int diplomacyFactorHate = 0;

	@Element(required = false, name = "diplomacy_factor_boundary")
	private int diplomacyFactorBoundary = 0;

	/**
	 * Saving rate is kept as a bare int and nothing here clamps it; DataUtil.checkInteger(value,
	 * min, max) clamps, for example 130 into [0, 100] gives 100.
	 */
	@Element(required = false, name = "saving_rate")
	private int savingRate = 0;

	/**
	 * Demand targets, one per stat that CountryV or DaimyoV also carries under a like name (food,
	 * commerce, population, culture, army_exp, christ, gun, horse); absent ones read 0.
	 */
	@Element(required = false, name = "demand_food")
	private int demandFood = 0;

	@Element(required = false, name = "demand_commerce")
	private int demandCommerce = 0;

	@Element(required = false, name = "demand_population")
	private int demandPopulation = 0;

	@Element(required = false, name = "demand_culture")
	private int demandCulture = 0;

	@Element(required = false, name = "demand_army_exp")
	private int demandArmyExp = 0;

	@Element(required = false, name = "demand_christ")
	private int demandChrist = 0;

	@Element(required = false, name = "demand_gun")
	private int demandGun = 0;

	@Element(required = false, name = "demand_horse")
	private int demandHorse = 0;

	/**
	 * The prior lists keep the order of the XML items, so the first entry comes first on
	 * iteration, and duplicates are kept. The ids are not resolved to objects here, unlike the
	 * state classes that resolve theirs in setReference.
	 */
	@ElementList(required = false, name = "prior_builds")
	private List<Integer> priorBuilds = new ArrayList<>();

	@ElementList(required = false, name = "prior_technologies")
	private List<Integer> priorTechnologies = new ArrayList<>();

	@ElementList(required = false, name = "prior_cultures")
	private List<Integer> priorCultures = new ArrayList<>();

	public int getDiplomacyFactorAlliance() {
		return diplomacyFactorAlliance;
	}

	public int getDiplomacyFactorNonAggression() {
		return diplomacyFactorNonAggression;
	}

	public int getDiplomacyFactorColony() {
		return diplomacyFactorColony;
	}

	public int getDiplomacyFactorOwner() {
		return diplomacyFactorOwner;
	}

	public int getDiplomacyFactorRental() {
		return diplomacyFactorRental;
	}

	public int getDiplomacyFactorFame() {
		return diplomacyFactorFame;
	}

	public int getDiplomacyFactorImpact() {
		return diplomacyFactorImpact;
	}

	public int getDiplomacyFactorChrist() {
		return diplomacyFactorChrist;
	}

	public int getDiplomacyFactorBakufu() {
		return diplomacyFactorBakufu;
	}

	public int getDiplomacyFactorCulture() {
		return diplomacyFactorCulture;
	}

	public int getDiplomacyFactorEnemy() {
		return diplomacyFactorEnemy;
	}

	public int getDiplomacyFactorWar() {
		return diplomacyFactorWar;
	}

	public int getDiplomacyFactorCommonAlliance() {
		return diplomacyFactorCommonAlliance;
	}

	public int getDiplomacyFactorIndirectEnemy1() {
		return diplomacyFactorIndirectEnemy1;
	}

	public int getDiplomacyFactorIndirectEnemy2() {
		return diplomacyFactorIndirectEnemy2;
	}

	public int getDiplomacyFactorCommonEnemy() {
		return diplomacyFactorCommonEnemy;
	}

	public int getDiplomacyFactorHate() {
		return diplomacyFactorHate;
	}

	public int getDiplomacyFactorBoundary() {
		return diplomacyFactorBoundary;
	}

	public int getSavingRate() {
		return savingRate;
	}

	public int getDemandFood() {
		return demandFood;
	}

	public int getDemandCommerce() {
		return demandCommerce;
	}

	public int getDemandPopulation() {
		return demandPopulation;
	}

	public int getDemandCulture() {
		return demandCulture;
	}

	public int getDemandArmyExp() {
		return demandArmyExp;
	}

	public int getDemandChrist() {
		return demandChrist;
	}

	public int getDemandGun() {
		return demandGun;
	}

	public int getDemandHorse() {
		return demandHorse;
	}

	/**
	 * Returns the stored list itself, not a copy, so a change made through it is seen by every
	 * daimyo that shares this AI type.
	 */
	public List<Integer> getPriorBuilds() {
		return priorBuilds;
	}

	public List<Integer> getPriorTechnologies() {
		return priorTechnologies;
	}

	public List<Integer> getPriorCultures() {
		return priorCultures;
	}

}
