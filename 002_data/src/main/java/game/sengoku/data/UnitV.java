package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 部隊(状態)
 */
public class UnitV extends GameDataObjectV {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "name")
	private String name = "";

	/** 所属大名ID(0は大名なし) */
	@Element(required = false, name = "daimyo_id")
	private int daimyoId = 0;

	/** 部隊の種別ID */
	@Element(required = false, name = "unit_id")
	private int unitId = 0;

	@Element(required = false, name = "spot_id")
	private int spotId = 0;

	/** 指揮する大名ID */
	@Element(required = false, name = "operation_daimyo_id")
	private int operationDaimyoId = 0;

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

	public int getUnitId() {
		return unitId;
	}

	public int getSpotId() {
		return spotId;
	}

	public int getOperationDaimyoId() {
		return operationDaimyoId;
	}

	private DaimyoV daimyo;

	@Override
	public void setReference() {
		// The field is not saved, so it stays null until this runs, and it is not updated when
		// daimyoId changes.
		daimyo = gameDataV.getDaimyos().get(daimyoId);
	}

	/**
	 * @return the daimyo of this unit, or null for a unit of no daimyo
	 */
	public DaimyoV getDaimyo() {
		return daimyo;
	}

	/**
	 * @return the country where the unit stands, or null
	 */
	public CountryV getCountry() {
		// Unlike the daimyo, the spot is looked up on every call, so no new setReference is
		// needed; an unknown spot id gives null.
		SpotV spot = gameDataV.getSpots().get(spotId);
		return spot == null ? null : spot.getCountry();
	}
}
