/*
 * Holds the diplomatic state between two daimyos, identified by daimyoId1 and daimyoId2: a status
 * code, month counters for alliance, war, hate and non-aggression, and a border value taken from
 * the game's border conflicts. updateByMonth moves the counters by one month and then calls
 * update. update resets the relation if either daimyo has fallen, otherwise copies enemy or war
 * status from daimyo1's owner, flags the friendship as stale and recomputes the border. The
 * friendship total is computed lazily: getFriendShip, getDiplomacyFactor and getFriendShipType
 * call updateDiplomacyFactor only while the stale flag is set. updateDiplomacyFactor rebuilds the
 * factor map, weighted by daimyo1's AIType and mostly judged on daimyo2's attributes, and sums it.
 */
package game.sengoku.data;

import game.base.common.PairKeyMap;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;

/**
 * 大名間関係
 *
 */
public class RelationV extends GameDataObjectV {

	/**
	 * These bounds are passed to DataUtil.checkInteger by the constructor and the setters.
	 * setNonAggression writes the literal range 0 to 9999 instead of named constants.
	 */
	public static final int STATUS_MIN = 0;
	public static final int STATUS_MAX = 10;
	public static final int ARG1_MIN = 0;
	public static final int ARG1_MAX = 9999;
	public static final int ALLIANCE_MIN = 0;
	public static final int ALLIANCE_MAX = 9999;
	public static final int BORDER_MIN = 0;
	public static final int BORDER_MAX = 9999;
	public static final int WAR_MIN = 0;
	public static final int WAR_MAX = 9999;
	public static final int HATE_MIN = 0;
	public static final int HATE_MAX = 9999;

	/** 関係:なし */
	public static final int RELATION_STATUS_NONE = 0;
	/** 関係:同盟 */
	public static final int RELATION_STATUS_ALLIANCE = 1;
	/** 関係:不可侵 */
	public static final int RELATION_STATUS_NON_AGGRESSION = 2;
	/** 関係:敵対 */
	public static final int RELATION_STATUS_ENEMY = 4;
	/** 関係:戦争 */
	public static final int RELATION_STATUS_WAR = 5;
	/** 関係:属領(服属) */
	public static final int RELATION_STATUS_OWNER = 6;
	/** 関係:属領(植民) */
	public static final int RELATION_STATUS_COLONY = 7;

	/** 友好度要因タイプ:同盟 */
	public static final int DIPLOMACY_FACTOR_ALLIANCE = 1;
	/** 友好度要因タイプ:不可侵 */
	public static final int DIPLOMACY_FACTOR_NON_AGGRESSION = 2;
	/** 友好度要因タイプ:植民 */
	public static final int DIPLOMACY_FACTOR_COLONY = 3;
	/** 友好度要因タイプ:服属 */
	public static final int DIPLOMACY_FACTOR_OWNER = 4;
	/** 友好度要因タイプ:レンタル */
	public static final int DIPLOMACY_FACTOR_RENTAL = 5;
	/** 友好度要因タイプ:名声 */
	public static final int DIPLOMACY_FACTOR_FAME = 6;
	/** 友好度要因タイプ:勢力 */
	public static final int DIPLOMACY_FACTOR_IMPACT = 7;
	/** 友好度要因タイプ:幕府との関係 */
	public static final int DIPLOMACY_FACTOR_BAKUFU = 8;
	/** 友好度要因タイプ:朝廷との関係 */
	public static final int DIPLOMACY_FACTOR_RANK = 9;
	/** 友好度要因タイプ:文化 */
	public static final int DIPLOMACY_FACTOR_CULTURE = 10;
	/** 友好度要因タイプ:敵 */
	public static final int DIPLOMACY_FACTOR_ENEMY = 11;
	/** 友好度要因タイプ:戦争 */
	public static final int DIPLOMACY_FACTOR_WAR = 12;
	/** 友好度要因タイプ:共通同盟 */
	public static final int DIPLOMACY_FACTOR_COMMON_ALLIANCE = 13;
	/** 友好度要因タイプ:間接敵対1 */
	public static final int DIPLOMACY_FACTOR_INDIRECT_ENEMY1 = 14;
	/** 友好度要因タイプ:間接敵対2 */
	public static final int DIPLOMACY_FACTOR_INDIRECT_ENEMY2 = 15;
	/** 友好度要因タイプ:共通の敵 */
	public static final int DIPLOMACY_FACTOR_COMMON_ENEMY = 16;
	/** 友好度要因タイプ:敵対心 */
	public static final int DIPLOMACY_FACTOR_HATE = 17;
	/** 友好度要因タイプ:国境問題 */
	public static final int DIPLOMACY_FACTOR_BOUNDARY = 18;
	/** 友好度要因タイプ:交易問題 */
	public static final int DIPLOMACY_FACTOR_TRADE = 19;
	/** 友好度要因タイプ:キリシタン同士 */
	public static final int DIPLOMACY_FACTOR_CHRIST1 = 20;
	/** 友好度要因タイプ:キリシタン敵同士 */
	public static final int DIPLOMACY_FACTOR_CHRIST2 = 21;
	/** 友好度要因タイプ:汚名 */
	public static final int DIPLOMACY_FACTOR_FLAGITIOUS = 22;
	/** 友好度要因タイプ:遠交近攻 */
	public static final int DIPLOMACY_FACTOR_INFORMATION = 23;

	/** 友好度:敵対心 */
	public static final int FRIENDSHIP_HATE = -2;
	/** 友好度:警戒 */
	public static final int FRIENDSHIP_CAUTION = -1;
	/** 友好度:通常 */
	public static final int FRIENDSHIP_NORMAL = 0;
	/** 友好度:友好 */
	public static final int FRIENDSHIP_FRIEND = 1;
	/** 友好度:信頼 */
	public static final int FRIENDSHIP_TRUST = 2;

	/** 相手大名の意図:警戒 */
	public static final int MEANING_ALERT = -2;
	/** 相手大名の意図:格好の的 */
	public static final int MEANING_TARGET = -1;
	/** 相手大名の意図:眼中にない */
	public static final int MEANING_IGNORE = 0;
	/** 相手大名の意図:友好 */
	public static final int MEANING_FRIEND = 1;

	/** 大名ID1 */
	@Element(required = true, name = "daimyo_id1")
	private int daimyoId1 = 0;

	/** 大名ID2 */
	@Element(required = true, name = "daimyo_id2")
	private int daimyoId2 = 0;

	/** ステータス */
	@Element(required = true, name = "status")
	private int status = 0;

	/** 引数その1(何かの期間とか) */
	@Element(required = true, name = "arg1")
	private int arg1 = 0;

	/** 同盟 */
	@Element(required = false, name = "alliance")
	private int alliance = 0;

	/** 国境 */
	private int border = 0;

	/** 戦争 */
	@Element(required = false, name = "war")
	private int war = 0;

	/** 敵対心 */
	@Element(required = false, name = "hate")
	private int hate = 0;

	/** 不可侵 */
	@Element(required = false, name = "non_aggression")
	private int nonAggression = 0;

	/** 共通同盟 */
	private boolean commonAlliance = false;
	/** 間接敵対その1(同盟先が相手と敵対) */
	private boolean indirectEnemy1 = false;
	/** 間接敵対その2(相手の同盟先と敵対) */
	private boolean indirectEnemy2 = false;
	/** 共通の敵がいるか */
	private boolean commonEnemy = false;

	/** 友好度の再計算が必要か */
	private boolean needUpdateFriendShip = false;

	/** 友好度 */
	private int friendShip = 0;

	/** 友好度要因リスト */
	private Map<Integer, Integer> diplomacyFactor;

	/**
	 * コンストラクタ
	 */
	public RelationV() {
		// The factor map must exist from construction, because updateDiplomacyFactor and
		// getDiplomacyFactor use it without a null check.
		super();
		diplomacyFactor = new HashMap<Integer, Integer>();
	}

	/**
	 * コンストラクタ
	 *
	 * @param daimyoId1 大名ID1
	 * @param daimyoId2 大名ID2
	 * @param status    ステータス
	 * @param arg1      引数その1
	 * @param alliance  同盟
	 * @param war       戦争
	 * @param hate      敵対心
	 */
	public RelationV(@Element(name = "daimyo_id1") int daimyoId1, @Element(name = "daimyo_id2") int daimyoId2,
			@Element(name = "status") int status, @Element(name = "arg1") int arg1,
			@Element(name = "alliance") int alliance, @Element(name = "war") int war, @Element(name = "hate") int hate) {
		super();
		this.daimyoId1 = daimyoId1;
		this.daimyoId2 = daimyoId2;
		this.status = status;
		// Each counter is first assigned raw and then overwritten with the checked value. border
		// is not an XML element and starts at 0 until updateBorder runs. nonAggression is not a
		// constructor parameter, so it keeps its default of 0.
		this.status = DataUtil.checkInteger(status, STATUS_MIN, STATUS_MAX);
		this.arg1 = arg1;
		this.arg1 = DataUtil.checkInteger(arg1, ARG1_MIN, ARG1_MAX);
		this.alliance = alliance;
		this.alliance = DataUtil.checkInteger(alliance, ALLIANCE_MIN, ALLIANCE_MAX);
		this.border = 0;
		this.war = war;
		this.war = DataUtil.checkInteger(war, WAR_MIN, WAR_MAX);
		this.hate = hate;
		this.hate = DataUtil.checkInteger(hate, HATE_MIN, HATE_MAX);
		this.friendShip = 0;
		this.diplomacyFactor = new HashMap<Integer, Integer>();
	}

	/**
	 * 大名ID1を取得します。
	 * 
	 * @return daimyoId1
	 */
	public int getDaimyoId1() {
		return daimyoId1;
	}

	/**
	 * 大名ID1を設定します。
	 * 
	 * @param daimyoId1 設定する daimyoId1
	 */
	public void setDaimyoId1(int daimyoId1) {
		this.daimyoId1 = daimyoId1;
	}

	/**
	 * 大名1を取得します。
	 * 
	 * @return 大名1
	 */
	public DaimyoV getDaimyo1() {
		// Resolves the id through the game data's daimyo map on every call, so it needs the owning
		// game data to be attached. update and updateDiplomacyFactor dereference the result
		// directly.
		return getGameDataV().getDaimyos().get(daimyoId1);
	}

	/**
	 * 大名ID2を取得します。
	 * 
	 * @return daimyoId2
	 */
	public int getDaimyoId2() {
		return daimyoId2;
	}

	/**
	 * 大名ID2を設定します。
	 * 
	 * @param daimyoId2 設定する daimyoId2
	 */
	public void setDaimyoId2(int daimyoId2) {
		this.daimyoId2 = daimyoId2;
	}

	/**
	 * 大名2を取得します。
	 * 
	 * @return 大名2
	 */
	public DaimyoV getDaimyo2() {
		return getGameDataV().getDaimyos().get(daimyoId2);
	}

	/**
	 * ステータスを取得します。
	 * 
	 * @return ステータス
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * ステータスを設定します。
	 * 
	 * @param value ステータス
	 */
	public void setStatus(int value) {
		// Status values go through the same range check whether they are set here or in the
		// constructor.
		this.status = DataUtil.checkInteger(value, STATUS_MIN, STATUS_MAX);
	}

	/**
	 * 引数その1を取得します。(何かの期間とか)
	 * 
	 * @return 何かの期間とか
	 */
	public int getArg1() {
		return arg1;
	}

	/**
	 * 引数その1を設定します。
	 * 
	 * @param value 何かの期間とか
	 */
	public void setArg1(int value) {
		this.arg1 = DataUtil.checkInteger(value, ARG1_MIN, ARG1_MAX);
	}

	/**
	 * 同盟を取得します。
	 * 
	 * @return 同盟Cnt
	 */
	public int getAlliance() {
		return alliance;
	}

	/**
	 * 同盟を設定します。
	 * 
	 * @param value 同盟
	 */
	public void setAlliance(int value) {
		this.alliance = DataUtil.checkInteger(value, ALLIANCE_MIN, ALLIANCE_MAX);
	}

	/**
	 * 国境を取得します。
	 * 
	 * @return 国境
	 */
	public int getBorder() {
		return border;
	}

	/**
	 * 不可侵を取得します。
	 * 
	 * @return 不可侵
	 */
	public int getNonAggression() {
		return nonAggression;
	}

	/**
	 * 不可侵を設定します。
	 * 
	 * @param value 不可侵
	 */
	public void setNonAggression(int value) {
		this.nonAggression = DataUtil.checkInteger(value, 0, 9999);
	}

	/**
	 * 戦争を取得します。
	 * 
	 * @return 戦争
	 */
	public int getWar() {
		return war;
	}

	/**
	 * 戦争を設定します。
	 * 
	 * @param value 戦争
	 */
	public void setWar(int value) {
		this.war = DataUtil.checkInteger(value, WAR_MIN, WAR_MAX);
	}

	/**
	 * 敵対心を取得します。
	 * 
	 * @return 敵対心
	 */
	public int getHate() {
		return hate;
	}

	/**
	 * 敵対心を設定します。
	 * 
	 * @param value 敵対心
	 */
	public void setHate(int value) {
		this.hate = DataUtil.checkInteger(value, HATE_MIN, HATE_MAX);
	}

	/**
	 * 1ヶ月時の更新処理
	 */
	public void updateByMonth() {
		// The alliance counter counts months for both alliance and non-aggression, and
		// updateDiplomacyFactor uses it for both multipliers. Any other status zeroes it. For
		// example, a value of 11 becomes 12, which raises the alliance multiplier from 1 to 2.
		if ((status == RELATION_STATUS_ALLIANCE) || (status == RELATION_STATUS_NON_AGGRESSION)) {
			setAlliance(alliance + 1);
			setWar(0);
		} else {
			setAlliance(0);
		}
		// The non-aggression counter counts down only while that status holds.
		if (status == RELATION_STATUS_NON_AGGRESSION) {
			setNonAggression(nonAggression - 1);
		}
		// War and hate lose one each month whatever the status. update then runs, which may reset
		// the relation or copy the owner's status, and it marks friendship for recomputation.
		setWar(war - 1);
		setHate(hate - 1);
		update();
	}

	/**
	 * 国境の更新処理
	 */
	public void updateBorder() {
		// Takes the largest month among border conflicts that match this pair in either order, or
		// 0 when none match. For example, matches with months 2 and 5 give 5, which makes the
		// boundary multiplier min(3, 1 + 5/4) = 2.
		border = getGameDataV().getBorderConflicts().stream().
				filter(v -> (v.getDaimyoId1() == this.getDaimyoId1() && v.getDaimyoId2() == this.getDaimyoId2())
				|| (v.getDaimyoId1() == this.getDaimyoId2() && v.getDaimyoId2() == this.getDaimyoId1())).
				mapToInt(v -> v.getMonth()).max().orElse(0);
	}

	/**
	 * 更新処理
	 */
	public void update() {
		// どちらかの大名が滅亡している場合は関係をリセット
		if (getDaimyo1().isFall() || getDaimyo2().isFall()) {
			// The early return skips the owner inheritance, the border recomputation and setting
			// needUpdateFriendShip, which keeps whatever value it already had.
			status = RELATION_STATUS_NONE;
			friendShip = 0;
			setWar(0);
			setHate(0);
			this.border = 0;
			this.nonAggression = 0;
			setAlliance(0);
			diplomacyFactor.clear();
			return;
		}

		// 大名1の主君が大名2でないなら、主君との敵対・戦争状態を引き継ぐ
		if ((getDaimyo1().getOwner() != null) && (getDaimyo1().getOwner().getId() != getDaimyoId2())) {
			// Looks up daimyo1's relation with its owner. Only enemy and war statuses are copied,
			// and war also copies the counter; other owner statuses leave this status untouched.
			// The owner-is-daimyo2 check stops the relation from reading itself.
			RelationV relation = getGameDataV().getRelation(getDaimyoId1(), getDaimyo1().getOwner().getId());
			switch (relation.getStatus()) {
			case RELATION_STATUS_ENEMY:
				status = RELATION_STATUS_ENEMY;
				break;
			case RELATION_STATUS_WAR:
				status = RELATION_STATUS_WAR;
				setWar(relation.getWar());
				break;
			}

		}
		// Setting the flag here, rather than recomputing at once, defers the factor work to the
		// next getter call, and that call sees the border value computed on the next line.
		needUpdateFriendShip = true;
		updateBorder();
	}

	/**
	 * 友好度を取得します。
	 * 
	 * @return 友好度
	 */
	public int getFriendShip() {
		// Shares this lazy-recompute check with getDiplomacyFactor and getFriendShipType.
		// Whichever runs first clears the flag for the others.
		if (needUpdateFriendShip) {
			updateDiplomacyFactor();
			needUpdateFriendShip = false;
		}
		return friendShip;
	}

	/**
	 * 友好度要因リストを取得します。
	 * 
	 * @return 友好度要因リスト
	 */
	public Map<Integer, Integer> getDiplomacyFactor() {
		if (needUpdateFriendShip) {
			updateDiplomacyFactor();
			needUpdateFriendShip = false;
		}
		return diplomacyFactor;
	}

	/**
	 * 友好度の更新処理
	 */
	public void updateDiplomacyFactor() {
		// The four flags are only ever set to true below, so they must be cleared before each
		// rebuild.
		diplomacyFactor.clear();
		commonAlliance = false;
		indirectEnemy1 = false;
		indirectEnemy2 = false;
		commonEnemy = false;
		DaimyoV daimyo1 = getDaimyo1();
		AIType aiType = daimyo1.getAiType();
		DaimyoV daimyo2 = getDaimyo2();
		PairKeyMap<Integer, Integer, Integer> ranking = gameDataV.getRanking();
		// For example, a ranking.size() of 9 gives topThird 3 and bottomThird 6. A rank of 3 or
		// better counts as top, and a rank of 6 or worse counts as bottom for the impact and
		// culture factors.
		int topThird = ranking.size() / 3;
		int bottomThird = ranking.size() - topThird;

		// 同盟
		if (status == RELATION_STATUS_ALLIANCE) {
			// Counter values 0 to 11 give a multiplier of 1, 12 to 23 give 2, and 24 and above
			// give 3.
			int multiplier = Math.min(3, 1 + (alliance / 12));
			diplomacyFactor.put(DIPLOMACY_FACTOR_ALLIANCE, aiType.getDiplomacyFactorAlliance() * multiplier);
		}

		// 不可侵
		if (status == RELATION_STATUS_NON_AGGRESSION) {
			// Uses the alliance counter, because updateByMonth increments that counter during
			// non-aggression as well.
			int multiplier = Math.min(3, 1 + (alliance / 12));
			diplomacyFactor.put(DIPLOMACY_FACTOR_NON_AGGRESSION, aiType.getDiplomacyFactorNonAggression() * multiplier);
		}

		// 属領
		if (status == RELATION_STATUS_COLONY) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_COLONY, aiType.getDiplomacyFactorColony());
		}

		// 従属
		if (status == RELATION_STATUS_OWNER) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_OWNER, aiType.getDiplomacyFactorOwner());
		}

		// レンタル武将
		if (daimyo1.getKnights().parallelStream().anyMatch(v -> v.getRentalDaimyoId() == daimyoId2)) {
			// Both rental checks write the same key. If both sides have rented knights, the
			// negative value from the second check replaces the positive one.
			diplomacyFactor.put(DIPLOMACY_FACTOR_RENTAL, aiType.getDiplomacyFactorRental());
		}
		if (daimyo2.getKnights().parallelStream().anyMatch(v -> v.getRentalDaimyoId() == daimyoId1)) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_RENTAL, -1 * aiType.getDiplomacyFactorRental());
		}

		// 名声
		if ((daimyo1.getFame() < daimyo2.getFame()) && (0 < daimyo2.getFame())) {
			// For example, with fame of 10 and 25, integer division gives 25/10 = 2, so the weight
			// doubles. When daimyo1's fame is 0 or less, the maximum of 3 applies.
			int multiplier;
			if (daimyo1.getFame() <= 0) {
				multiplier = 3;
			} else {
				multiplier = Math.min(3, daimyo2.getFame() / daimyo1.getFame());
			}
			diplomacyFactor.put(DIPLOMACY_FACTOR_FAME, aiType.getDiplomacyFactorFame() * multiplier);
		} else if ((daimyo2.getFame() < daimyo1.getFame()) && (0 < daimyo1.getFame())) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_FAME, -1 * aiType.getDiplomacyFactorFame());
		}

		// 汚名
		if (daimyo2.getFame() < 0) {
			// This check is independent of the comparison above, so a daimyo2 with negative fame
			// can receive this penalty alongside a fame entry.
			diplomacyFactor.put(DIPLOMACY_FACTOR_FLAGITIOUS, -1 * aiType.getDiplomacyFactorFame());
		}

		// 勢力
		double averageImpact = getGameDataV().getDaimyos().values().stream().filter(v -> (!v.isFall()))
				.mapToInt(v -> v.getImpact()).average().orElse(1);
		// The average covers only daimyos that have not fallen, and it falls back to 1 when none
		// are left.
		if (averageImpact < daimyo2.getImpact() && ranking.get(RankingUtil.RANKING_IMPACT, daimyo2.getId()) <= topThird) {
			// For example, with an average of 100 and daimyo2 impact of 250, min(3, 2.5) is cast
			// to 2. Otherwise the penalty branch applies when daimyo2 is weaker than daimyo1 and
			// ranks in the bottom third. There, impact 40 gives 100/40 = 2.5, which becomes 2, and
			// impact 0 gives Infinity, which min caps at 3.
			int multiplier = (int) Math.min(3, daimyo2.getImpact() / averageImpact);
			diplomacyFactor.put(DIPLOMACY_FACTOR_IMPACT, aiType.getDiplomacyFactorImpact() * multiplier);
		} else if (daimyo2.getImpact() < daimyo1.getImpact()
				&& ranking.get(RankingUtil.RANKING_IMPACT, daimyo2.getId()) >= bottomThird) {
			int multiplier = (int) Math.min(3, averageImpact / daimyo2.getImpact());
			diplomacyFactor.put(DIPLOMACY_FACTOR_IMPACT, -1 * aiType.getDiplomacyFactorImpact() * multiplier);
		}

		// キリシタン
		int diplomacyFactorChrist = aiType.getDiplomacyFactorChrist();
		// A christTreat of 1 on daimyo1 selects CHRIST1 and -1 selects CHRIST2. Matching signs add
		// the weight, opposite signs subtract it, and 0 on either side adds nothing.
		if (daimyo1.getChristTreat() == 1) {
			if (daimyo2.getChristTreat() == 1) {
				diplomacyFactor.put(DIPLOMACY_FACTOR_CHRIST1, diplomacyFactorChrist);
			} else if (daimyo2.getChristTreat() == -1) {
				diplomacyFactor.put(DIPLOMACY_FACTOR_CHRIST1, -1 * diplomacyFactorChrist);
			}
		}
		if (daimyo1.getChristTreat() == -1) {
			if (daimyo2.getChristTreat() == 1) {
				diplomacyFactor.put(DIPLOMACY_FACTOR_CHRIST2, -1 * diplomacyFactorChrist);
			} else if (daimyo2.getChristTreat() == -1) {
				diplomacyFactor.put(DIPLOMACY_FACTOR_CHRIST2, diplomacyFactorChrist);
			}
		}

		// 幕府との関係
		if (daimyo2.isShogun()) {
			// The shogun bonus takes precedence. Only a non-shogun with a positive toubatsuLeave
			// gets the doubled penalty.
			diplomacyFactor.put(DIPLOMACY_FACTOR_BAKUFU, aiType.getDiplomacyFactorBakufu());
		} else if (daimyo2.getToubatsuLeave() > 0) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_BAKUFU, -2 * aiType.getDiplomacyFactorBakufu());
		}

		// 文化
		double averageCulture = getGameDataV().getDaimyos().values().stream().filter(v -> (!v.isFall()))
				.mapToInt(v -> v.getCultureArv()).average().orElse(1);
		// Follows the same pattern and arithmetic as the impact factor above, using the culture
		// average and the culture ranking.
		if (averageCulture < daimyo2.getCultureArv() && ranking.get(RankingUtil.RANKING_CULTURE, daimyo2.getId()) <= topThird) {
			int multiplier = (int) Math.min(3, daimyo2.getCultureArv() / averageCulture);
			diplomacyFactor.put(DIPLOMACY_FACTOR_CULTURE, aiType.getDiplomacyFactorCulture() * multiplier);
		} else if (daimyo2.getCultureArv() < daimyo1.getCultureArv()
				&& ranking.get(RankingUtil.RANKING_CULTURE, daimyo2.getId()) >= bottomThird) {
			int multiplier = (int) Math.min(3, averageCulture / daimyo2.getCultureArv());
			diplomacyFactor.put(DIPLOMACY_FACTOR_CULTURE, -1 * aiType.getDiplomacyFactorCulture() * multiplier);
		}

		// 敵
		if (status == RELATION_STATUS_ENEMY) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_ENEMY, -1 * aiType.getDiplomacyFactorEnemy());
		}

		// 戦争
		if (status == RELATION_STATUS_WAR) {
			diplomacyFactor.put(DIPLOMACY_FACTOR_WAR, -1 * aiType.getDiplomacyFactorWar());
		}

		// 共通同盟
		long count = Math.min(5, gameDataV.getDaimyos().values().stream()
				.filter(v -> gameDataV.isAlliance(daimyo1.getId(), v.getId()))
				.filter(v -> gameDataV.isAlliance(daimyo2.getId(), v.getId())).count());
		if (0 < count) {
			commonAlliance = true;
			diplomacyFactor.put(DIPLOMACY_FACTOR_COMMON_ALLIANCE, aiType.getDiplomacyFactorCommonAlliance() * (int) count);
		}

		// 間接敵対その1(同盟先が相手と敵対)
		count = Math.min(5, gameDataV.getDaimyos().values().stream()
				.filter(v -> gameDataV.isAlliance(daimyo1.getId(), v.getId()))
				.filter(v -> gameDataV.isEnemy(v.getId(), daimyo2.getId())).count());
		// Counts daimyo1's allies that are enemies of daimyo2, capped at 5, with the weight
		// subtracted per count.
		if (0 < count) {
			indirectEnemy1 = true;
			diplomacyFactor.put(DIPLOMACY_FACTOR_INDIRECT_ENEMY1,
					-1 * aiType.getDiplomacyFactorIndirectEnemy1() * (int) count);
		}

		// 間接敵対その2(相手の同盟先と敵対)
		count = Math.min(5, gameDataV.getDaimyos().values().stream()
				.filter(v -> gameDataV.isEnemy(daimyo1.getId(), v.getId()))
				.filter(v -> gameDataV.isAlliance(daimyo2.getId(), v.getId())).count());
		// Mirrors the previous check: daimyo1's enemies that are allied with daimyo2, capped at 5.
		if (0 < count) {
			indirectEnemy2 = true;
			diplomacyFactor.put(DIPLOMACY_FACTOR_INDIRECT_ENEMY2,
					-1 * aiType.getDiplomacyFactorIndirectEnemy2() * (int) count);
		}

		// 共通の敵
		count = Math.min(5, gameDataV.getDaimyos().values().stream()
				.filter(v -> gameDataV.isEnemy(daimyo1.getId(), v.getId()))
				.filter(v -> gameDataV.isEnemy(daimyo2.getId(), v.getId())).count());
		// Shared enemies raise friendship, capped at 5 per the same count rule.
		if (0 < count) {
			commonEnemy = true;
			diplomacyFactor.put(DIPLOMACY_FACTOR_COMMON_ENEMY, aiType.getDiplomacyFactorCommonEnemy() * (int) count);
		}

		// 敵対心
		if (0 < hate) {
			// Hate values 1 to 2 give a multiplier of 1, 3 to 5 give 2, and 6 and above give 3.
			int multiplier = Math.min(3, 1 + (hate / 3));
			diplomacyFactor.put(DIPLOMACY_FACTOR_HATE, -1 * aiType.getDiplomacyFactorHate() * multiplier);
		}

		// 国境問題
		if (0 < border) {
			// Border values 1 to 3 give a multiplier of 1, 4 to 7 give 2, and 8 and above give 3.
			int multiplier = Math.min(3, 1 + (border / 4));
			diplomacyFactor.put(DIPLOMACY_FACTOR_BOUNDARY, -1 * aiType.getDiplomacyFactorBoundary() * multiplier);
		}

		// 友好度を再計算
		friendShip = diplomacyFactor.values().parallelStream().mapToInt(i -> i).sum();
	}

	/**
	 * 友好度の相手大名の意図による区分を取得します。
	 * 
	 * @return 友好度の相手大名の意図による区分
	 */
	public int getFriendShipType() {
		if (needUpdateFriendShip) {
			updateDiplomacyFactor();
			needUpdateFriendShip = false;
		}
		// The total is -15 or less for ALERT, -14 to -5 for TARGET, -4 to 4 for IGNORE and 5 to 14
		// for FRIEND. A total of 15 or more returns FRIENDSHIP_TRUST, whose value is 2.
		if (friendShip <= -15) {
			return RelationV.MEANING_ALERT;
		} else if (friendShip <= -5) {
			return RelationV.MEANING_TARGET;
		} else if (friendShip < 5) {
			return RelationV.MEANING_IGNORE;
		} else if (friendShip < 15) {
			return RelationV.MEANING_FRIEND;
		} else {
			return RelationV.FRIENDSHIP_TRUST;
		}
	}

	/**
	 * 共通同盟のフラグを取得します。
	 * 
	 * @return 共通同盟？
	 */
	public boolean isCommonAlliance() {
		// This flag and the three below it are written only by updateDiplomacyFactor, and these
		// getters do not trigger it. They reflect the last recomputation, which may be older than
		// the latest update.
		return commonAlliance;
	}

	/**
	 * 間接敵対その1(同盟先が相手と敵対)のフラグを取得します。
	 * 
	 * @return 間接敵対その1(同盟先が相手と敵対)？
	 */
	public boolean isIndirectEnemy1() {
		return indirectEnemy1;
	}

	/**
	 * 間接敵対その2(相手の同盟先と敵対)のフラグを取得します。
	 * 
	 * @return 間接敵対その2(相手の同盟先と敵対)？
	 */
	public boolean isIndirectEnemy2() {
		return indirectEnemy2;
	}

	/**
	 * 共通の敵がいるかのフラグを取得します。
	 * 
	 * @return 共通の敵？
	 */
	public boolean isCommonEnemy() {
		return commonEnemy;
	}

	/**
	 * IDを取得します。
	 * 
	 * @see game.sengoku.data.GameDataObjectV#getId()
	 */
	@Override
	public int getId() {
		// Every relation reports id 0 and an empty name. Lookups such as getRelation and
		// updateBorder work by the daimyo pair instead.
		return 0;
	}

	/**
	 * 名前を取得します。
	 * 
	 * @see game.sengoku.data.GameDataObjectV#getName()
	 */
	@Override
	public String getName() {
		return "";
	}

	/**
	 * 文字列表現を取得します。
	 * 
	 * @return 文字列表現
	 */
	@Override
	public String toString() {
		// Prints the cached friendShip without running the lazy recompute, so the value may be
		// stale.
		return "RelationV [daimyoId1=" + daimyoId1 + ", daimyoId2=" + daimyoId2 + ", status=" + status + ", arg1="
				+ arg1 + ", friendShip=" + friendShip + "]";
	}

}
