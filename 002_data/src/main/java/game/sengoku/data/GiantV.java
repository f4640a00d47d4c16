/*
 * Holds the saved state of one giant: full name, months researched, hiring cost and pay, spot,
 * employer and the treasure being made. It has no setReference: getTechnology, getCulture and
 * getTreasure look things up on every call, so they always see the current gameDataV.
 * getTechnology and getCulture go through getGiant, so they need setGameData and a master giant
 * under the same id; otherwise getGiant yields null and the chained call throws a
 * NullPointerException.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 文化人(状態)
 */
public class GiantV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	/** 姓名 */
	@Element(required = false, name = "full_name")
	private String fullName = "";

	/** 研究した月数 */
	@Element(required = false, name = "month")
	private int month = 0;

	/** 雇用費 */
	@Element(required = false, name = "head_pay")
	private int headPay = 0;

	/** 俸禄 */
	@Element(required = false, name = "pay")
	private int pay = 0;

	@Element(required = false, name = "spot_id")
	private int spotId = 0;

	/** 雇用している大名ID(0は在野) */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	/** 開発中の家宝ID */
	@Element(required = false, name = "treasure_id")
	private int treasureId = 0;

	@Override
	public int getId() {
		return id;
	}

	public String getFullName() {
		return fullName;
	}

	public int getMonth() {
		return month;
	}

	public int getHeadPay() {
		return headPay;
	}

	public int getPay() {
		return pay;
	}

	public int getSpotId() {
		return spotId;
	}

	public int getDaimyoId() {
		return daimyoId;
	}

	@Override
	public String getName() {
		return fullName;
	}

	/**
	 * @return the master giant of the same id
	 */
	public Giant getGiant() {
		return getGameData().getGiants().get(id);
	}

	/**
	 * @return the technology that this giant researches
	 */
	public TechnologyV getTechnology() {
		return gameDataV.getTechnologies().get(getGiant().getTechnologyId());
	}

	public CultureV getCulture() {
		return gameDataV.getCultures().get(getGiant().getCultureId());
	}

	/**
	 * Looked up by treasureId, which is 0 when the element is absent.
	 */
	public TreasureV getTreasure() {
		return gameDataV.getTreasures().get(treasureId);
	}
}
