/*
 * Holds the saved state of one country: owner id, stock, maxima and monthly increments of food,
 * population, commerce and the other stats, army figures, build plans and the summed production
 * effect. Simple XML reads the annotated fields. The plain fields daimyo, spots and capitalSpot
 * are not saved and stay unset until setReference turns the stored ids into objects. setReference
 * uses gameDataV, so setGameDataV must come first, and getCountry needs setGameData. The resolved
 * objects are a snapshot: if spots change country later, they stay stale until setReference runs
 * again.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * 国(状態)
 */
public class CountryV extends GameDataObjectV {

	/**
	 * Required attribute: Simple XML fails the read when it is missing. The same id is the key for
	 * getCountry and the value spots carry as their country id.
	 */
	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	/** 所有大名ID */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	@Element(required = false, name = "ruin_month")
	private int ruinMonth = 0;

	@Element(required = false, name = "food")
	private int food = 0;

	@Element(required = false, name = "max_food")
	private int maxFood = 0;

	@Element(required = false, name = "food_plus")
	private int foodPlus = 0;

	@Element(required = false, name = "population")
	private int population = 0;

	@Element(required = false, name = "max_population")
	private int maxPopulation = 0;

	@Element(required = false, name = "population_plus")
	private int populationPlus = 0;

	@Element(required = false, name = "commerce")
	private int commerce = 0;

	@Element(required = false, name = "max_commerce")
	private int maxCommerce = 0;

	@Element(required = false, name = "commerce_plus")
	private int commercePlus = 0;

	@Element(required = false, name = "culture")
	private int culture = 0;

	@Element(required = false, name = "culture_plus")
	private int culturePlus = 0;

	@Element(required = false, name = "tamichu")
	private int tamichu = 0;

	@Element(required = false, name = "max_tamichu")
	private int maxTamichu = 0;

	@Element(required = false, name = "tamichu_plus")
	private int tamichuPlus = 0;

	/** 生産力 */
	@Element(required = false, name = "power")
	private int power = 1;

	@Element(required = false, name = "christ")
	private int christ = 0;

	@Element(required = false, name = "max_christ")
	private int maxChrist = 0;

	@Element(required = false, name = "christ_plus")
	private int christPlus = 0;

	@Element(required = false, name = "usable_army")
	private int usableArmy = 0;

	@Element(required = false, name = "max_army")
	private int maxArmy = 0;

	@Element(required = false, name = "army_level")
	private int armyLevel = 0;

	@Element(required = false, name = "army_exp")
	private int armyExp = 0;

	@Element(required = false, name = "army_exp_plus")
	private int armyExpPlus = 0;

	/** 本願寺信者数 */
	@Element(required = false, name = "missionary")
	private int missionary = 0;

	/** 一向一揆中 */
	@Element(required = false, name = "be_ikkou")
	private boolean beIkkou = false;

	/** 建設予定(先頭が建設中) */
	@ElementList(required = false, name = "build_plans")
	private List<BuildPlan> buildPlans = new ArrayList<>();

	/** 本拠地の地点ID */
	@Element(required = false, name = "capital_spot_id")
	private int capitalSpotId = 0;

	/** 国内の生産効果の合計 */
	@Element(required = false, name = "amount_effect")
	private Effect amountEffect = new Effect();

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getDaimyoId() {
		return daimyoId;
	}

	public int getRuinMonth() {
		return ruinMonth;
	}

	public int getFood() {
		return food;
	}

	public int getMaxFood() {
		return maxFood;
	}

	public int getFoodPlus() {
		return foodPlus;
	}

	public int getPopulation() {
		return population;
	}

	public int getMaxPopulation() {
		return maxPopulation;
	}

	public int getPopulationPlus() {
		return populationPlus;
	}

	public int getCommerce() {
		return commerce;
	}

	public int getMaxCommerce() {
		return maxCommerce;
	}

	public int getCommercePlus() {
		return commercePlus;
	}

	public int getCulture() {
		return culture;
	}

	public int getCulturePlus() {
		return culturePlus;
	}

	public int getTamichu() {
		return tamichu;
	}

	public int getMaxTamichu() {
		return maxTamichu;
	}

	public int getTamichuPlus() {
		return tamichuPlus;
	}

	public int getPower() {
		return power;
	}

	public int getChrist() {
		return christ;
	}

	public int getMaxChrist() {
		return maxChrist;
	}

	public int getChristPlus() {
		return christPlus;
	}

	public int getUsableArmy() {
		return usableArmy;
	}

	public int getMaxArmy() {
		return maxArmy;
	}

	public int getArmyLevel() {
		return armyLevel;
	}

	public int getArmyExp() {
		return armyExp;
	}

	public int getArmyExpPlus() {
		return armyExpPlus;
	}

	public int getMissionary() {
		return missionary;
	}

	public boolean isBeIkkou() {
		return beIkkou;
	}

	public List<BuildPlan> getBuildPlans() {
		return buildPlans;
	}

	public Effect getAmountEffect() {
		return amountEffect;
	}

	private DaimyoV daimyo;

	/**
	 * Starts as an empty list so getSpots does not return null before setReference; setReference
	 * replaces it with a new list.
	 */
	private List<SpotV> spots = new ArrayList<>();

	private SpotV capitalSpot;

	/**
	 * Resolves the owner, the capital, the spots of this country and the build plans from their
	 * ids.
	 */
	@Override
	public void setReference() {
		daimyo = gameDataV.getDaimyos().get(daimyoId);
		capitalSpot = gameDataV.getSpots().get(capitalSpotId);
		// Scans every spot and keeps those whose country id equals this id, in the order the spot
		// map yields them; with n countries and m spots, resolving all countries costs n times m
		// checks.
		spots = gameDataV.getSpots().values().stream().filter(s -> s.getCountryId() == id)
				.collect(Collectors.toList());
		// BuildPlan is not a GameDataObjectV, so each plan gets gameDataV passed in to resolve its
		// own build and knight.
		buildPlans.forEach(p -> p.setReference(gameDataV));
	}

	public DaimyoV getDaimyo() {
		return daimyo;
	}

	public List<SpotV> getSpots() {
		return spots;
	}

	public SpotV getCapitalSpot() {
		return capitalSpot;
	}

	/**
	 * @return the master country of the same id
	 */
	public Country getCountry() {
		// Goes through the master data, not gameDataV, so it works without setReference but needs
		// setGameData.
		return getGameData().getJapan().getCountries().get(id);
	}
}
