/*
 * Holds a set of production modifiers read from XML. A Build carries one as its effect, and
 * CountryV keeps one as amount_effect. Every element is optional, so an empty effect element gives
 * all zeros. There are no setters, so the values stay as read.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 生産の効果
 */
public class Effect {

	/**
	 * These seven share their names with the monthly increment fields of CountryV: food, commerce,
	 * population, culture, army_exp, tamichu and christ.
	 */
	@Element(required = false, name = "food_plus")
	private int foodPlus = 0;

	@Element(required = false, name = "commerce_plus")
	private int commercePlus = 0;

	@Element(required = false, name = "population_plus")
	private int populationPlus = 0;

	@Element(required = false, name = "culture_plus")
	private int culturePlus = 0;

	@Element(required = false, name = "army_exp_plus")
	private int armyExpPlus = 0;

	@Element(required = false, name = "tamichu_plus")
	private int tamichuPlus = 0;

	@Element(required = false, name = "christ_plus")
	private int christPlus = 0;

	/**
	 * These two are named for a maximum; CountryV keeps max_tamichu and max_christ under like
	 * names.
	 */
	@Element(required = false, name = "max_tamichu_plus")
	private int maxTamichuPlus = 0;

	@Element(required = false, name = "max_christ_rate")
	private int maxChristRate = 0;

	@Element(required = false, name = "defense_plus")
	private int defensePlus = 0;

	@Element(required = false, name = "money_plus")
	private int moneyPlus = 0;

	@Element(required = false, name = "gold_mountain_plus")
	private int goldMountainPlus = 0;

	/**
	 * These five share their names with the increment fields of DaimyoV: gun, horse, iron,
	 * gunpowder and saltpeter.
	 */
	@Element(required = false, name = "gun_plus")
	private int gunPlus = 0;

	@Element(required = false, name = "horse_plus")
	private int horsePlus = 0;

	@Element(required = false, name = "iron_plus")
	private int ironPlus = 0;

	@Element(required = false, name = "gunpowder_plus")
	private int gunpowderPlus = 0;

	@Element(required = false, name = "saltpeter_plus")
	private int saltpeterPlus = 0;

	public int getFoodPlus() {
		return foodPlus;
	}

	public int getCommercePlus() {
		return commercePlus;
	}

	public int getPopulationPlus() {
		return populationPlus;
	}

	public int getCulturePlus() {
		return culturePlus;
	}

	public int getArmyExpPlus() {
		return armyExpPlus;
	}

	public int getTamichuPlus() {
		return tamichuPlus;
	}

	public int getChristPlus() {
		return christPlus;
	}

	public int getMaxTamichuPlus() {
		return maxTamichuPlus;
	}

	public int getMaxChristRate() {
		return maxChristRate;
	}

	public int getDefensePlus() {
		return defensePlus;
	}

	public int getMoneyPlus() {
		return moneyPlus;
	}

	public int getGoldMountainPlus() {
		return goldMountainPlus;
	}

	public int getGunPlus() {
		return gunPlus;
	}

	public int getHorsePlus() {
		return horsePlus;
	}

	public int getIronPlus() {
		return ironPlus;
	}

	public int getGunpowderPlus() {
		return gunpowderPlus;
	}

	public int getSaltpeterPlus() {
		return saltpeterPlus;
	}

}
