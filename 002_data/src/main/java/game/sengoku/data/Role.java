package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * 将軍家の役職(管領とか)
 *
 */
public class Role extends GameDataObject {

	/** ID 未定義 */
	public static final int ID_NONE = 0;
	public static final int ID_MIN = 0;
	public static final int ID_MAX = 99;
	public static final int ATTACK_PLUS_RATE_MIN = 0;
	public static final int ATTACK_PLUS_RATE_MAX = 1000;
	public static final int DEFENSE_PLUS_RATE_MIN = 0;
	public static final int DEFENSE_PLUS_RATE_MAX = 1000;
	public static final int MIN_IMPACT_MIN = 0;
	public static final int MIN_IMPACT_MAX = 999999;

	/** ID */
	@Attribute(required = true, name = "id")
	private int id = 0;

	/** 名前 */
	@Element(required = true, name = "name")
	private String name = "";

	/** 攻撃力プラス率(%表示) */
	@Element(required = false, name = "attack_plus_rate")
	private int attackPlusRate = 0;

	/** 防御力プラス率(%表示) */
	@Element(required = false, name = "defense_plus_rate")
	private int defensePlusRate = 0;

	/** 連雀商人が興味あるらしい */
	@Element(required = false, name = "around_japan")
	private boolean aroundJapan = false;

	/** 必要な勢力値 */
	@Element(required = true, name = "min_impact")
	private int minImpact = 0;

	/** 就任可能な国IDリスト 0の場合は全国 */
	@ElementList(required = false, name = "countries")
	private List<Integer> countries = null;

	/** 足利政権の頂点にもぐりこんだらtrue */
	@Element(required = false, name = "top")
	private boolean top = false;

	/** 説明 */
	@Element(required = false, name = "explain")
	private String explain = "";

	/**
	 * コンストラクタ
	 */
	public Role() {
		super();
	}

	/**
	 * コンストラクタ
	 *
	 * @param id             ID
	 * @param name           名前
	 * @param attackPlusRate 攻撃力プラス率(%表示)
	 * @param defensePlusRate 防御力プラス率(%表示)
	 * @param aroundJapan 連雀商人が興味あるらしい
	 * @param minImpact      必要な勢力値
	 * @param top 足利政権の頂点にもぐりこんだらtrue
	 * @param explain        説明
	 */
	public Role(@Attribute(name = "id") int id, @Element(name = "name") String name,
			@Element(name = "attack_plus_rate") int attackPlusRate,
			@Element(name = "defense_plus_rate") int defensePlusRate,
			@Element(name = "around_japan") boolean aroundJapan, @Element(name = "min_impact") int minImpact,
			@Element(name = "top") boolean top, @Element(name = "explain") String explain) {
		super();
		this.id = id;
		// The id is only asserted against 0 to 99 and stored as given, while the other numeric
		// fields are clamped.
		DataUtil.assertInteger(id, ID_MIN, ID_MAX);
		this.name = name;
		this.attackPlusRate = attackPlusRate;
		this.attackPlusRate = DataUtil.checkInteger(attackPlusRate, ATTACK_PLUS_RATE_MIN, ATTACK_PLUS_RATE_MAX);
		this.defensePlusRate = defensePlusRate;
		this.defensePlusRate = DataUtil.checkInteger(defensePlusRate, DEFENSE_PLUS_RATE_MIN, DEFENSE_PLUS_RATE_MAX);
		this.aroundJapan = aroundJapan;
		this.minImpact = minImpact;
		this.minImpact = DataUtil.checkInteger(minImpact, MIN_IMPACT_MIN, MIN_IMPACT_MAX);
		// The country list always starts empty here; entries come from a later setCountries call.
		this.countries = new ArrayList<Integer>();
		this.top = top;
		this.explain = explain;
	}

	/**
	 * IDを取得します。
	 * 
	 * @see game.sengoku.data.GameDataObject#getId()
	 */
	@Override
	public int getId() {
		return id;
	}

	/**
	 * 名前を取得します。
	 * 
	 * @see game.sengoku.data.GameDataObject#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * 名前を設定します。
	 * 
	 * @param name 設定する name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 攻撃力プラス率(%表示)を取得します。
	 * 
	 * @return attackPlusRate
	 */
	public int getAttackPlusRate() {
		return attackPlusRate;
	}

	/**
	 * 攻撃力プラス率(%表示)を設定します。
	 * 
	 * @param value 設定する attackPlusRate
	 */
	public void setAttackPlusRate(int value) {
		this.attackPlusRate = DataUtil.checkInteger(value, ATTACK_PLUS_RATE_MIN, ATTACK_PLUS_RATE_MAX);
	}

	/**
	 * 防御力プラス率(%表示)を取得します。
	 * 
	 * @return defensePlusRate
	 */
	public int getDefensePlusRate() {
		return defensePlusRate;
	}

	/**
	 * 防御力プラス率(%表示)を設定します。
	 * 
	 * @param value 設定する defensePlusRate
	 */
	public void setDefensePlusRate(int value) {
		this.defensePlusRate = DataUtil.checkInteger(value, DEFENSE_PLUS_RATE_MIN, DEFENSE_PLUS_RATE_MAX);
	}

	/**
	 * 連雀商人が興味あるらしいかを取得します。
	 * 
	 * @return trueなら興味あるらしい
	 */
	public boolean isAroundJapan() {
		return aroundJapan;
	}

	/**
	 * 連雀商人が興味あるらしいを設定します。
	 * 
	 * @param aroundJapan 設定する aroundJapan
	 */
	public void setAroundJapan(boolean aroundJapan) {
		this.aroundJapan = aroundJapan;
	}

	/**
	 * 必要な勢力値を取得します。
	 * 
	 * @return 必要な勢力値
	 */
	public int getMinImpact() {
		return minImpact;
	}

	/**
	 * 必要な勢力値をセットします。
	 * 
	 * @param value 設定する minImpact
	 */
	public void setMinImpact(int value) {
		this.minImpact = DataUtil.checkInteger(value, MIN_IMPACT_MIN, MIN_IMPACT_MAX);
	}

	/**
	 * 就任可能な国IDリストを取得します。
	 * 
	 * @return 就任可能な国IDリスト
	 */
	public List<Integer> getCountries() {
		return countries;
	}

	/**
	 * 就任可能な国IDリストを設定します。
	 * 
	 * @param countries 設定する 就任可能な国IDリスト
	 */
	public void setCountries(List<Integer> countries) {
		this.countries = countries;
	}

	/**
	 * 足利政権の頂点に居座れるかを取得します。
	 * 
	 * @return trueなら頂点に居座れる
	 */
	public boolean isTop() {
		return top;
	}

	/**
	 * 足利政権の頂点に居座れるかを設定します。
	 * 
	 * @param top 設定する top
	 */
	public void setTop(boolean top) {
		this.top = top;
	}

	/**
	 * 説明を取得します。
	 * 
	 * @return 説明
	 */
	public String getExplain() {
		return explain;
	}

	/**
	 * 説明を設定します。
	 * 
	 * @param explain 設定する explain
	 */
	public void setExplain(String explain) {
		this.explain = explain;
	}

	/**
	 * データの整合性チェックを行います。
	 * 
	 * @see game.sengoku.data.GameDataObject#checkValid(java.util.List)
	 */
	@Override
	public boolean checkValid(List<ValidErrorMessage> errorMessageList) {
		int errorCount = 0;
		if (!super.checkValid(errorMessageList)) {
			errorCount++;
		}

		// 存在しない国IDはリストから取り除く(0は全国扱いなので残す)
		List<Integer> illegalCountryList = new ArrayList<Integer>();
		// This assumes countries is non-null, which holds after the full constructor but not after
		// the no-argument one unless a list was set.
		for (int countryId : countries) {
			if (countryId == 0) {
				continue;
			}
			if (!getGameData().getJapan().getCountries().containsKey(countryId)) {
				illegalCountryList.add(countryId);
			}
		}
		// Unknown country ids are removed in place rather than reported, so this check never fails
		// because of them.
		countries.removeAll(illegalCountryList);

		return (errorCount == 0);
	}
}
