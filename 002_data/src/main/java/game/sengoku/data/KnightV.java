/*
 * Holds the saved state of one knight: whom it serves or is lent to, its growth over the master
 * values, its pay, its spot and whether it is out. The master Knight of the same id is found
 * through the game data held by GameDataObjectV. The ability getters add this state's plus value
 * to the master's base, so they need both the save and the master data.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 武将(状態)
 */
public class KnightV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	/** 姓名 */
	@Element(required = false, name = "full_name")
	private String fullName = "";

	/** 所属大名ID(0は浪人) */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	/** 貸し出し先の大名ID */
	@Element(required = false, name = "rental_daimyo_id")
	private int rentalDaimyoId = 0;

	@Element(required = false, name = "domestic_plus")
	private int domesticPlus = 0;

	@Element(required = false, name = "tactics_plus")
	private int tacticsPlus = 0;

	@Element(required = false, name = "culture_plus")
	private int culturePlus = 0;

	/** 雇用費 */
	@Element(required = false, name = "head_pay")
	private int headPay = 0;

	/** 俸禄 */
	@Element(required = false, name = "pay")
	private int pay = 0;

	@Element(required = false, name = "spot_id")
	private int spotId = 0;

	/** 出陣中 */
	@Element(required = false, name = "go_out")
	private boolean goOut = false;

	@Override
	public int getId() {
		return id;
	}

	public String getFullName() {
		return fullName;
	}

	public int getDaimyoId() {
		return daimyoId;
	}

	public int getRentalDaimyoId() {
		return rentalDaimyoId;
	}

	public int getDomesticPlus() {
		return domesticPlus;
	}

	public int getTacticsPlus() {
		return tacticsPlus;
	}

	public int getCulturePlus() {
		return culturePlus;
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

	public boolean isGoOut() {
		return goOut;
	}

	/**
	 * The full name doubles as the display name.
	 */
	@Override
	public String getName() {
		return fullName;
	}

	/**
	 * @return the master knight of the same id
	 */
	public Knight getKnight() {
		// Looks the master up by id on every call, so the master data must be set on this object
		// first.
		return getGameData().getKnights().get(id);
	}

	/**
	 * @return the current ability: the master's base plus the growth of this knight
	 */
	public int getDomestic() {
		// Example: a master domestic of 60 and a domesticPlus of 5 give 65.
		return getKnight().getDomestic() + domesticPlus;
	}

	public int getTactics() {
		return getKnight().getTactics() + tacticsPlus;
	}

	public int getCulture() {
		return getKnight().getCulture() + culturePlus;
	}
}
