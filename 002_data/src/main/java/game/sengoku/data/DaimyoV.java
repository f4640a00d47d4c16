/*
 * Holds the saved state of one daimyo house: ranks and flags, money and army, resource stocks with
 * their monthly increments, owned store, technology and culture ids, and research in progress
 * keyed by technology id. After Simple XML reads it, setReference uses gameDataV to resolve the
 * owner and head knight by id. It also collects the countries and knights whose daimyo id equals
 * this one; these unsaved lists are snapshots until the next setReference. The relation queries
 * for alliances, wars and neighbours are not cached: each call scans the whole daimyo map through
 * gameDataV, and getAiType reads the AI data set by setGameAIData.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;

/**
 * 大名(状態)
 */
public class DaimyoV extends GameDataObjectV {

	/**
	 * Required attribute; the filters in setReference and the relation queries match other objects
	 * against this id.
	 */
	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	/** キリシタン接遇(-1:弾圧 0:通常 1:奨励) */
	@Element(required = false, name = "christ_treat")
	private int christTreat = 0;

	/** 名声(負なら汚名) */
	@Element(required = false, name = "fame")
	private int fame = 0;

	/** 討伐令の残り */
	@Element(required = false, name = "toubatsu_leave")
	private int toubatsuLeave = 0;

	/** 主君の大名ID(0は独立) */
	@Element(required = false, name = "owner_id")
	private int ownerId = 0;

	/** 本願寺 */
	@Element(required = false, name = "can_hongan")
	private boolean canHongan = false;

	/** 滅亡 */
	@Element(required = false, name = "fall")
	private boolean fall = false;

	/** AIの性格ID */
	@Element(required = false, name = "ai_type_id")
	private int aiTypeId = 0;

	/** 勢力 */
	@Element(required = false, name = "impact")
	private int impact = 0;

	/** 文化度 */
	@Element(required = false, name = "culture_arv")
	private int cultureArv = 0;

	/** 将軍家 */
	@Element(required = false, name = "shogun")
	private boolean shogun = false;

	/** 地図上の色(0xRRGGBBAA) */
	@Element(required = false, name = "color")
	private int color = 0;

	/** 金銭 */
	@Element(required = false, name = "money")
	private int money = 0;

	/** 兵力 */
	@Element(required = false, name = "army_power")
	private int armyPower = 0;

	/** 当主の武将ID */
	@Element(required = false, name = "knight_id")
	private int knightId = 0;

	/** 月の収入見込み */
	@Element(required = false, name = "income_expect")
	private int incomeExpect = 0;

	/** 月の支出見込み */
	@Element(required = false, name = "express_expect")
	private int expressExpect = 0;

	@Element(required = false, name = "gun")
	private int gun = 0;

	@Element(required = false, name = "gun_plus")
	private int gunPlus = 0;

	@Element(required = false, name = "horse")
	private int horse = 0;

	@Element(required = false, name = "horse_plus")
	private int horsePlus = 0;

	@Element(required = false, name = "gunpowder")
	private int gunpowder = 0;

	@Element(required = false, name = "gunpowder_plus")
	private int gunpowderPlus = 0;

	@Element(required = false, name = "iron")
	private int iron = 0;

	@Element(required = false, name = "iron_plus")
	private int ironPlus = 0;

	@Element(required = false, name = "saltpeter")
	private int saltpeter = 0;

	@Element(required = false, name = "saltpeter_plus")
	private int saltpeterPlus = 0;

	/** 建築費の割引(%) */
	@Element(required = false, name = "discount")
	private int discount = 0;

	/**
	 * Id lists keep XML order and duplicates; this class does not resolve these ids to objects.
	 */
	@ElementList(required = false, name = "store_ids")
	private List<Integer> storeIds = new ArrayList<>();

	@ElementList(required = false, name = "technology_ids")
	private List<Integer> technologyIds = new ArrayList<>();

	@ElementList(required = false, name = "culture_ids")
	private List<Integer> cultureIds = new ArrayList<>();

	/** 研究中の技術(技術ID毎) */
	@ElementMap(required = false, name = "researches", attribute = true, key = "key")
	private Map<Integer, Research> researches = new HashMap<>();

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getChristTreat() {
		return christTreat;
	}

	public int getFame() {
		return fame;
	}

	public int getToubatsuLeave() {
		return toubatsuLeave;
	}

	public boolean isCanHongan() {
		return canHongan;
	}

	public boolean isFall() {
		return fall;
	}

	public int getImpact() {
		return impact;
	}

	public int getCultureArv() {
		return cultureArv;
	}

	public boolean isShogun() {
		return shogun;
	}

	public int getColor() {
		return color;
	}

	public int getMoney() {
		return money;
	}

	public int getArmyPower() {
		return armyPower;
	}

	public int getIncomeExpect() {
		return incomeExpect;
	}

	public int getExpressExpect() {
		return expressExpect;
	}

	public int getGun() {
		return gun;
	}

	public int getGunPlus() {
		return gunPlus;
	}

	public int getHorse() {
		return horse;
	}

	public int getHorsePlus() {
		return horsePlus;
	}

	public int getGunpowder() {
		return gunpowder;
	}

	public int getGunpowderPlus() {
		return gunpowderPlus;
	}

	public int getIron() {
		return iron;
	}

	public int getIronPlus() {
		return ironPlus;
	}

	public int getSaltpeter() {
		return saltpeter;
	}

	public int getSaltpeterPlus() {
		return saltpeterPlus;
	}

	public int getDiscount() {
		return discount;
	}

	public List<Integer> getStoreIds() {
		return storeIds;
	}

	public List<Integer> getTechnologyIds() {
		return technologyIds;
	}

	public List<Integer> getCultureIds() {
		return cultureIds;
	}

	public Map<Integer, Research> getResearches() {
		return researches;
	}

	/**
	 * The four fields below are not annotated, so Simple XML neither saves nor loads them; they
	 * hold only what setReference last resolved.
	 */
	private DaimyoV owner;

	private KnightV knight;

	private List<CountryV> countries = new ArrayList<>();

	private List<KnightV> knights = new ArrayList<>();

	/**
	 * Resolves the owner, the head knight, and the countries and knights that this daimyo holds.
	 */
	@Override
	public void setReference() {
		owner = gameDataV.getDaimyos().get(ownerId);
		knight = gameDataV.getKnights().get(knightId);
		// Each daimyo scans every country and every knight, so resolving all daimyos costs daimyos
		// times (countries plus knights) checks; list order follows the maps' iteration order.
		countries = gameDataV.getCountries().values().stream().filter(c -> c.getDaimyoId() == id)
				.collect(Collectors.toList());
		knights = gameDataV.getKnights().values().stream().filter(k -> k.getDaimyoId() == id)
				.collect(Collectors.toList());
	}

	/**
	 * @return the owner, or null for an independent daimyo
	 */
	public DaimyoV getOwner() {
		return owner;
	}

	/**
	 * @return the head knight of the house
	 */
	public KnightV getKnight() {
		return knight;
	}

	public List<CountryV> getCountries() {
		return countries;
	}

	/**
	 * @return every knight of the house, the head knight included
	 */
	public List<KnightV> getKnights() {
		return knights;
	}

	/**
	 * @return the knights in this house's service: all but the head knight
	 */
	public List<KnightV> getEmployeeKnights() {
		// Compares by reference, which works because knight and the list both come from the same
		// gameDataV map in setReference. Example: knights [A, B, C] with head A gives [B, C]; if
		// the head knight did not resolve, knight is null and all three come back. A new list is
		// built on each call.
		return knights.stream().filter(k -> k != knight).collect(Collectors.toList());
	}

	/**
	 * Looked up on each call, not cached, so it reflects the AI data set by setGameAIData at that
	 * moment; an aiTypeId absent from that HashMap gives null.
	 */
	public AIType getAiType() {
		return gameAIData.getAiTypes().get(aiTypeId);
	}

	/**
	 * @return the daimyos allied with this one, in the order of the daimyo map
	 */
	public List<DaimyoV> getAlliances() {
		// Built fresh on each call from gameDataV.isAlliance, so it follows the current relations
		// but costs one test per daimyo, this one included.
		return gameDataV.getDaimyos().values().stream().filter(d -> gameDataV.isAlliance(id, d.getId()))
				.collect(Collectors.toList());
	}

	/**
	 * Same scan as getAlliances, with gameDataV.isWar as the test; this daimyo is checked against
	 * itself too.
	 */
	public List<DaimyoV> getWars() {
		return gameDataV.getDaimyos().values().stream().filter(d -> gameDataV.isWar(id, d.getId()))
				.collect(Collectors.toList());
	}

	/**
	 * @return the daimyos that hold a country next to one of this daimyo's
	 */
	public List<DaimyoV> getNearbyDaimyo() {
		// Keeps only daimyos at a distanceDaimyo of exactly 1 from this one; a distance of 0, or
		// of 2 and more, is left out.
		return gameDataV.getDaimyos().values().stream().filter(d -> gameDataV.distanceDaimyo(id, d.getId()) == 1)
				.collect(Collectors.toList());
	}
}
