/*
 * Holds the game's serialized state (world, keyed maps of countries, spots, daimyos, knights and
 * the other entities, plus relation, border-conflict and justice lists) as Simple XML loads it,
 * and puts game rules on top of it. After loading, setReference links each object back to this
 * container and to the shared GameData and GameAIData. update then advances the data one step in a
 * fixed order that ends with relation and justice upkeep. Relations are stored per ordered daimyo
 * pair and created lazily by getRelation, which each relation query goes through, so queries can
 * grow the relations list. Spot adjacency from GameData's Japan map feeds a cached unit-weight
 * shortest-path search and an uncached per-daimyo weighted search that also returns a route.
 */
package game.sengoku.data;

import game.base.common.PairKeyMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;

public class GameDataV {
	/**
	 * Simple XML only reads and writes annotated fields, so gameData, gameAIData and the distance
	 * and ranking caches below exist only at runtime.
	 */
	@Element(required = true, name = "world")
	private WorldDataV world = null;
	/**
	 * Each map entry is written with its Integer key stored as an attribute named key.
	 */
	@ElementMap(required = true, name = "countries", attribute = true, key = "key")
	private Map<Integer, CountryV> countries = null;
	@ElementMap(required = true, name = "spots", attribute = true, key = "key")
	private Map<Integer, SpotV> spots = null;
	@ElementMap(required = true, name = "daimyos", attribute = true, key = "key")
	private Map<Integer, DaimyoV> daimyos = null;
	@ElementMap(required = true, name = "knights", attribute = true, key = "key")
	private Map<Integer, KnightV> knights = null;
	@ElementMap(required = true, name = "technologies", attribute = true, key = "key")
	private Map<Integer, TechnologyV> technologies = null;
	@ElementMap(required = true, name = "cultures", attribute = true, key = "key")
	private Map<Integer, CultureV> cultures = null;
	@ElementMap(required = true, name = "giants", attribute = true, key = "key")
	private Map<Integer, GiantV> giants = null;
	@ElementMap(required = true, name = "treasures", attribute = true, key = "key")
	private Map<Integer, TreasureV> treasures = null;
	@ElementMap(required = true, name = "roles", attribute = true, key = "key")
	private Map<Integer, RoleV> roles = null;
	@ElementMap(required = true, name = "units", attribute = true, key = "key")
	private Map<Integer, UnitV> units = null;
	@ElementMap(required = true, name = "stores", attribute = true, key = "key")
	private Map<Integer, StoreV> stores = null;
	@ElementList(required = true, name = "relations")
	private List<RelationV> relations = null;
	@ElementList(required = true, name = "borderConflicts")
	private List<BorderConflictV> borderConflicts = null;
	/**
	 * The one optional element, so a document may omit justices entirely.
	 */
	@ElementList(required = false, name = "justices")
	private List<Justice> justices = null;

	/**
	 * Set from outside through setGameData. setReference passes it to each child object, and
	 * getParameters and the adjacency builder read it, so it must be set before any of those are
	 * used.
	 */
	private GameData gameData;
	private GameAIData gameAIData;

	/**
	 * Holds the nearby keys of each adjacency and also serves as the built flag: nearbyIds and
	 * distanceSpot rebuild the adjacency only while this set is empty.
	 */
	private Set<Integer> nearbyKeys = null;
	/**
	 * Cache of shortest hop counts keyed by getKeySpot(from, to). distanceSpot fills one whole
	 * source row at a time.
	 */
	private Map<Integer, Integer> distanceSpot = null;
	/**
	 * Undirected adjacency: a spot id maps to the ids of the spots next to it, with each pair
	 * recorded in both directions.
	 */
	private Map<Integer, Set<Integer>> nearbyIds = null;
	/**
	 * Cache of country-to-country distances keyed by getKeySpot(cid1, cid2), stored for both
	 * orders.
	 */
	private Map<Integer, Integer> distanceCountry = null;

	/**
	 * Null means stale. updateRelations clears it and getRanking recomputes it through RankingUtil
	 * on next use.
	 */
	private PairKeyMap<Integer, Integer, Integer> ranking = null;

	/**
	 * Starts every collection and cache empty. world stays null until setWorld is called.
	 */
	public GameDataV() {
		countries = new HashMap<>();
		spots = new HashMap<>();
		daimyos = new HashMap<>();
		knights = new HashMap<>();
		technologies = new HashMap<>();
		cultures = new HashMap<>();
		giants = new HashMap<>();
		treasures = new HashMap<>();
		roles = new HashMap<>();
		units = new HashMap<>();
		stores = new HashMap<>();
		relations = new ArrayList<>();
		nearbyKeys = new HashSet<>();
		distanceSpot = new HashMap<>();
		distanceCountry = new HashMap<>();
		nearbyIds = new HashMap<>();
		ranking = new PairKeyMap<>();
		borderConflicts = new ArrayList<>();
		justices = new ArrayList<>();
	}

	public GameDataV(@Element(name = "world") WorldDataV world) {
		this.world = world;

		countries = new HashMap<>();
		spots = new HashMap<>();
		daimyos = new HashMap<>();
		knights = new HashMap<>();
		technologies = new HashMap<>();
		cultures = new HashMap<>();
		giants = new HashMap<>();
		treasures = new HashMap<>();
		roles = new HashMap<>();
		units = new HashMap<>();
		stores = new HashMap<>();
		relations = new ArrayList<>();
		nearbyKeys = new HashSet<>();
		distanceSpot = new HashMap<>();
		nearbyIds = new HashMap<>();
		distanceCountry = new HashMap<>();
		ranking = new PairKeyMap<>();
		borderConflicts = new ArrayList<>();
		justices = new ArrayList<>();
	}

	public WorldDataV getWorld() {
		return world;
	}

	public void setWorld(WorldDataV world) {
		this.world = world;
	}

	public Map<Integer, CountryV> getCountries() {
		return countries;
	}

	public void setCountries(Map<Integer, CountryV> countries) {
		this.countries = countries;
	}

	public Map<Integer, SpotV> getSpots() {
		return spots;
	}

	public void setSpots(Map<Integer, SpotV> spots) {
		this.spots = spots;
	}

	public Map<Integer, DaimyoV> getDaimyos() {
		return daimyos;
	}

	public void setDaimyos(Map<Integer, DaimyoV> daimyos) {
		this.daimyos = daimyos;
	}

	public Map<Integer, KnightV> getKnights() {
		return knights;
	}

	public void setKnights(Map<Integer, KnightV> knights) {
		this.knights = knights;
	}

	public Map<Integer, TechnologyV> getTechnologies() {
		return technologies;
	}

	public void setTechnologies(Map<Integer, TechnologyV> technologies) {
		this.technologies = technologies;
	}

	public Map<Integer, CultureV> getCultures() {
		return cultures;
	}

	public void setCultures(Map<Integer, CultureV> cultures) {
		this.cultures = cultures;
	}

	public Map<Integer, GiantV> getGiants() {
		return giants;
	}

	public void setGiants(Map<Integer, GiantV> giants) {
		this.giants = giants;
	}

	public Map<Integer, TreasureV> getTreasures() {
		return treasures;
	}

	public void setTreasures(Map<Integer, TreasureV> treasures) {
		this.treasures = treasures;
	}

	public Map<Integer, RoleV> getRoles() {
		return roles;
	}

	public void setRoles(Map<Integer, RoleV> roles) {
		this.roles = roles;
	}

	public Map<Integer, UnitV> getUnits() {
		return units;
	}

	public void setUnits(Map<Integer, UnitV> units) {
		this.units = units;
	}

	public Map<Integer, StoreV> getStores() {
		return stores;
	}

	public void setStores(Map<Integer, StoreV> stores) {
		this.stores = stores;
	}

	public List<RelationV> getRelations() {
		return relations;
	}

	public void setRelations(List<RelationV> relations) {
		this.relations = relations;
	}

	/**
	 * validate
	 * 
	 * @return true if no errors were collected
	 */
	public boolean checkValid(List<ValidErrorMessage> templist) {
		// Each entity in the maps below appends its own problems to templist. Units, the world and
		// border conflicts are not checked here. The result is true only if templist is empty
		// afterwards, so a caller that passes a list already holding messages gets false.
		for (GameDataObject c : countries.values()) {
			c.checkValid(templist);
		}
		for (GameDataObject s : spots.values()) {
			s.checkValid(templist);
		}
		for (GameDataObject k : knights.values()) {
			k.checkValid(templist);
		}
		for (GameDataObject t : technologies.values()) {
			t.checkValid(templist);
		}
		for (GameDataObject c : cultures.values()) {
			c.checkValid(templist);
		}
		for (GameDataObject d : daimyos.values()) {
			d.checkValid(templist);
		}
		for (GameDataObject g : giants.values()) {
			g.checkValid(templist);
		}
		for (GameDataObject t : treasures.values()) {
			t.checkValid(templist);
		}
		for (GameDataObject t : roles.values()) {
			t.checkValid(templist);
		}
		for (GameDataObject s : stores.values()) {
			s.checkValid(templist);
		}
		// Relations that name a daimyo missing from the map are dropped rather than reported, so
		// they never add to templist.
		relations.removeIf(v -> !getDaimyos().containsKey(v.getDaimyoId1()) || !getDaimyos().containsKey(v.getDaimyoId2()));
		return templist.isEmpty();
	}

	public GameData getGameData() {
		return gameData;
	}

	public void setGameData(GameData gameData) {
		this.gameData = gameData;
	}

	public GameAIData getGameAIData() {
		return gameAIData;
	}

	public void setGameAIData(GameAIData gameAIData) {
		this.gameAIData = gameAIData;
	}

	public void setReference(GameDataObjectV gdov) {
		// The three back-references are set before gdov.setReference() runs, so that call can
		// resolve ids against this container and the shared game data.
		gdov.setGameData(this.gameData);
		gdov.setGameAIData(this.gameAIData);
		gdov.setGameDataV(this);

		gdov.setReference();
	}
	public PairKeyMap<Integer, Integer, Integer> getRanking() {
		// Rebuilds lazily after updateRelations has nulled the cache, so the first caller after a
		// relation update pays for the ranking computation.
		if (ranking == null) {
			ranking = RankingUtil.getRankPairKeyMap(this);
		}
		return ranking;
	}

	public List<BorderConflictV> getBorderConflicts() {
		return borderConflicts;
	}

	public void setBorderConflicts(List<BorderConflictV> borderConflicts) {
		this.borderConflicts = borderConflicts;
	}

	public List<Justice> getJustices() {
		return justices;
	}

	public void setJustices(List<Justice> justices) {
		this.justices = justices;
	}
	public GameParameters getParameters() {
		// Delegates to gameData, so it needs setGameData to have been called first.
		return gameData.getParameters();
	}

	public void setReference() {
		// Links the world, each entity map and the relation and border-conflict lists. Justices
		// are not passed through setReference here.
		setReference(world);
		countries.values().forEach(this::setReference);
		spots.values().forEach(this::setReference);
		daimyos.values().forEach(this::setReference);
		knights.values().forEach(this::setReference);
		technologies.values().forEach(this::setReference);
		cultures.values().forEach(this::setReference);
		giants.values().forEach(this::setReference);
		treasures.values().forEach(this::setReference);
		roles.values().forEach(this::setReference);
		units.values().forEach(this::setReference);
		stores.values().forEach(this::setReference);
		relations.forEach(this::setReference);
		borderConflicts.forEach(this::setReference);
	}

	/**
	 * データの更新処理
	 */
	public void update() {
		// world.update runs both before and after the entity updates, so its second call sees the
		// results of this step. Spots are updated before countries and daimyos.
		world.update();
		spots.values().forEach(v -> v.update());
		countries.values().forEach(v -> v.update());
		daimyos.values().forEach(v -> v.update());
		knights.values().forEach(v -> v.update());
		giants.values().forEach(v -> v.update());
		technologies.values().forEach(v -> v.update());
		cultures.values().forEach(v -> v.update());
		treasures.values().forEach(v -> v.update());
		roles.values().forEach(v -> v.update());
		units.values().forEach(v -> v.update());
		stores.values().forEach(v -> v.update());

		borderConflicts.forEach(v -> v.update());
		// A conflict whose two sides have become the same daimyo is removed. This must happen
		// before the justice pruning below, which deletes territorial-dispute justices whose
		// conflict id no longer exists.
		borderConflicts.removeIf(v -> v.getDaimyoId1() == v.getDaimyoId2());

		// Clears the ranking, fills in missing relation pairs and applies the war and
		// non-aggression counters before any justice is checked.
		updateRelations();

		// 裁判の更新と削除
		justices.forEach(j -> j.update());
		// Each justice is updated first, so deleteJustices sees its period as it stands after this
		// step's update.
		justices.removeIf(j -> deleteJustices(j));

		world.update();
	}

	protected boolean deleteJustices(Justice j) {
		// Decides whether a stored justice has lapsed. Kind 3 lasts only while the target's
		// christTreat is -1, the claimant's is 1 and the period is positive. Kind 2 needs its
		// border conflict (looked up by target id) to still exist with the same two parties. Kind
		// 1 needs the target country to exist and still be held by the target daimyo. Kinds 1 and
		// 2 also end once the period is 0 or below, and any other kind is never removed here.
		switch (j.getKind()) {
		case 3:
			// 南蛮取引の裁き
			if (getDaimyos().get(j.getTargetDaimyoId()).getChristTreat() != -1) {
				return true;
			}
			if (getDaimyos().get(j.getDaimyoId()).getChristTreat() != 1) {
				return true;
			}
			if (j.getPeriod() <= 0) {
				return true;
			}
			break;
		case 2:
			// 領土紛争の裁きは、領土紛争が無くなるか当事者が変わった場合
			final int id = j.getTargetId();
			BorderConflictV tmpConflict = getBorderConflicts().stream().filter(bc -> bc.getId() == id).findFirst()
					.orElse(null);
			if (tmpConflict == null) {
				return true;
			}
			// match compares the conflict's parties with the justice's claimant and target, so a
			// change of either party ends the justice.
			if (!tmpConflict.match(j.getDaimyoId(), j.getTargetDaimyoId())) {
				return true;
			}
			if (j.getPeriod() <= 0) {
				return true;
			}
			break;
		case 1:
			final CountryV tmpCountry = getCountries().get(j.getTargetCountryId());
			// 国明け渡しの裁き
			if (tmpCountry == null) {
				return true;
			}
			// For example, a justice targeting daimyo 4 over a country now held by daimyo 9 is
			// removed at once, whatever its period.
			if (tmpCountry.getDaimyoId() != j.getTargetDaimyoId()) {
				return true;
			}
			if (j.getPeriod() <= 0) {
				return true;
			}
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * 全ての裁判の結果のリストを取得する
	 */
	public List<Justice> getJusticeList(int daimyoId, int targetDaimyoId) {
		// The result mixes stored justices with synthetic ones built here and never added to
		// justices. Kind 4 is added when the target's fame is negative, kind 5 when its
		// toubatsuLeave is positive, kind 6 when the two daimyos are at war, and kind 7 when they
		// are neither at war nor alliance-like but an ally of daimyoId is at war with the target.
		List<Justice> tmpList = new ArrayList<>();
		// 直接の裁判リスト作成
		getJustices().stream().filter(j -> j.getDaimyoId() == daimyoId || j.getDaimyoId() == 0)
				.filter(j -> j.getTargetDaimyoId() == targetDaimyoId).forEach(j -> tmpList.add(j));
		// 悪い噂判定
		if (getDaimyos().get(targetDaimyoId).getFame() < 0) {
			tmpList.add(new Justice(4, daimyoId, targetDaimyoId, 0, 0, 0));
		}
		// 討伐放置判定
		if (getDaimyos().get(targetDaimyoId).getToubatsuLeave() > 0) {
			tmpList.add(new Justice(5, daimyoId, targetDaimyoId, 0, 0, 0));
		}
		// 戦争中判定
		if (isWar(daimyoId, targetDaimyoId)) {
			tmpList.add(new Justice(6, daimyoId, targetDaimyoId, 0, 0, 0));
		} else if (!isAllianceLike(daimyoId, targetDaimyoId)) {
			// 対象大名と敵対している大名と同盟している場合
			for (int did : getDaimyos().keySet()) {
				if (did == daimyoId) {
					continue;
				}
				if (isAllianceLike(did, daimyoId) && isWar(did, targetDaimyoId)) {
					tmpList.add(new Justice(7, daimyoId, targetDaimyoId, 0, 0, 0));
					break;
				}
			}
		}
		return tmpList;
	}

	/**
	 * 同盟、敵、戦争期間のカウントを一定量減らす
	 */
	public void updateRelations() {
		// Ranking is cleared so getRanking recomputes it after this step. The counter decrease by
		// updateByMonth runs last, after the statuses below have been derived from the counters as
		// they stood.
		ranking = null; // 国力ランキングのクリア
		// 大名と大名の関係を最新にリフレッシュ(GameDataに存在しない方向をプラス)
		Set<Integer> keys = getDaimyos().keySet();
		// Calling getRelation for every ordered pair of distinct daimyos creates any missing
		// entry. The loop below can then call setRelation without getRelation appending to the
		// list it is iterating. With 3 daimyos this touches 6 ordered pairs.
		for (int d1 : keys) {
			for (int d2 : keys) {
				if (d1 == d2) {
					continue;
				}
				setReference(getRelation(d1, d2));
			}
		}

		// 同盟／停戦／敵対から戦争期間中の場合、戦争に固定
		for (RelationV r : relations) {
			// A positive war counter forces WAR on both directions. Once it runs out, a WAR status
			// falls back to ENEMY, not to the status held before the war.
			if (0 < r.getWar()) {
				setRelation(r.getDaimyoId1(), r.getDaimyoId2(), RelationV.RELATION_STATUS_WAR, 0);
			} else if (r.getStatus() == RelationV.RELATION_STATUS_WAR) {
				setRelation(r.getDaimyoId1(), r.getDaimyoId2(), RelationV.RELATION_STATUS_ENEMY, 0);
			}
			// Checked after the war counter, so when both counters are positive the pair ends this
			// step as NON_AGGRESSION. An expired non-aggression returns to NONE.
			if (0 < r.getNonAggression()) {
				setRelation(r.getDaimyoId1(), r.getDaimyoId2(), RelationV.RELATION_STATUS_NON_AGGRESSION, 0);
			} else {
				if (r.getStatus() == RelationV.RELATION_STATUS_NON_AGGRESSION) {
					setRelation(r.getDaimyoId1(), r.getDaimyoId2(), RelationV.RELATION_STATUS_NONE, 0);
				}
			}
		}
		// 同盟／停戦期間を一定量減らす
		relations.stream().forEach(r -> r.updateByMonth());
	}

	public RelationV getRelation(int daimyoId1, int daimyoId2) {
		// Returns null for a daimyo paired with itself or when either id is missing from the
		// daimyo map. Otherwise it always returns a relation, adding one to the list when the
		// exact direction is absent.
		if (daimyoId1 == daimyoId2)
			return null;
		// 両方存在するかチェック
		Set<Integer> keys = getDaimyos().keySet();
		if (!keys.contains(daimyoId1) || !keys.contains(daimyoId2)) {
			return null;
		}

		List<RelationV> relationsList = getRelations();

		// 逆方向のみ存在する場合、その状態に対応する関係を作成して返す
		RelationV backRelation = null;

		// Linear scan: an exact match returns immediately, while a reverse match is remembered in
		// case no exact one follows.
		for (RelationV r : relationsList) {
			if (r.getDaimyoId1() == daimyoId1 && r.getDaimyoId2() == daimyoId2)
				return r;
			else if (r.getDaimyoId1() == daimyoId2 && r.getDaimyoId2() == daimyoId1) {
				backRelation = r;
			}
		}
		// Only the reverse exists, so the new entry mirrors it with COLONY and OWNER swapped and
		// all counters at 0. For example, if 2→5 is COLONY, asking for 5→2 adds and returns 5→2 as
		// OWNER.
		if (backRelation != null) {
			if (backRelation.getStatus() == RelationV.RELATION_STATUS_ALLIANCE) {
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_ALLIANCE, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else if (backRelation.getStatus() == RelationV.RELATION_STATUS_COLONY) {
				// 片手落ち同盟
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_OWNER, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else if (backRelation.getStatus() == RelationV.RELATION_STATUS_NON_AGGRESSION) {
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_NON_AGGRESSION, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else if (backRelation.getStatus() == RelationV.RELATION_STATUS_OWNER) {
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_COLONY, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else if (backRelation.getStatus() == RelationV.RELATION_STATUS_ENEMY) {
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_ENEMY, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else if (backRelation.getStatus() == RelationV.RELATION_STATUS_WAR) {
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_WAR, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			} else {
				// Any other status on the reverse entry is mirrored as NONE.
				var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_NONE, 0, 0, 0, 0);
				relationsList.add(r);
				return r;
			}
		}
		// Neither direction exists yet, so both are added as NONE and later lookups in either
		// order find an entry.
		var r = new RelationV(daimyoId1, daimyoId2, RelationV.RELATION_STATUS_NONE, 0, 0, 0, 0);
		relationsList.add(r);
		relationsList.add(new RelationV(daimyoId2, daimyoId1, RelationV.RELATION_STATUS_NONE, 0, 0, 0, 0));
		return r;
	}

	public boolean isBattleTerget(UnitV u, UnitV eu) {
		// Two Ikkou units are never battle targets for each other, whatever their daimyos'
		// relation.
		if(isIkkou(u) && isIkkou(eu)) {
			return false;
		}
		return isBattleTerget(u.getDaimyoId(), eu.getDaimyoId());
	}
	
	public boolean isIkkou(UnitV u) {
		// A unit without a daimyo counts as Ikkou only if its unit id equals the configured ikkou
		// id. Otherwise its daimyo's isCanHongan decides.
		if (u.getDaimyo() == null) {
			return getGameData().getParameters().getIkkouId() == u.getUnitId();
		} else {
			return u.getDaimyo().isCanHongan();
		}
	}
	public boolean isBattleTerget(int id, int eid) {
		// 対象であるためには自身でない、同盟や不可侵でない
		if (id == eid || isAllianceLike(id, eid) || isNonAggression(id, eid)) {
			return false;
		}
		return true;
	}

	public boolean isAlliance(int daimyoId1, int daimyoId2) {
		// Strict check on the exact daimyo pair with no owner mapping. Like every relation query
		// here, it may add entries through getRelation.
		RelationV r = getRelation(daimyoId1, daimyoId2);
		if (r == null) {
			return false;
		}
		return r.getStatus() == RelationV.RELATION_STATUS_ALLIANCE;
	}
	public boolean isAllianceLike(int daimyoId1, int daimyoId2) {
		// Each daimyo is replaced by its owner when it has one, so a vassal shares its owner's
		// alliances. Two daimyos under the same owner, or a vassal and its owner, end up equal and
		// count as allied.
		DaimyoV d1 = getDaimyos().get(daimyoId1);
		DaimyoV d2 = getDaimyos().get(daimyoId2);
		if(d1 == null || d2 == null) {
			return false;
		}
		
		if (d1.getOwner() != null) {
			daimyoId1 = d1.getOwner().getId();
		}
		if (d2.getOwner() != null) {
			daimyoId2 = d2.getOwner().getId();
		}
		// getRelation is called before the equality check, but it returns null without touching
		// the list when both ids are equal.
		RelationV r = getRelation(daimyoId1, daimyoId2);
		if (daimyoId1 == daimyoId2) {
			return true;
		}
		if (r == null) {
			return false;
		}
		// ALLIANCE, COLONY and OWNER all count as alliance-like.
		return r.getStatus() == RelationV.RELATION_STATUS_ALLIANCE || r.getStatus() == RelationV.RELATION_STATUS_COLONY
				|| r.getStatus() == RelationV.RELATION_STATUS_OWNER;
	}

	public boolean isNonAggression(int daimyoId1, int daimyoId2) {
		// Applies the same owner mapping as isAllianceLike. When both ids map to the same daimyo,
		// getRelation returns null and the result is false.
		DaimyoV d1 = getDaimyos().get(daimyoId1);
		DaimyoV d2 = getDaimyos().get(daimyoId2);
		if(d1 == null || d2 == null) {
			return false;
		}

		if (d1.getOwner() != null) {
			daimyoId1 = d1.getOwner().getId();
		}
		if (d2.getOwner() != null) {
			daimyoId2 = d2.getOwner().getId();
		}
		RelationV r = getRelation(daimyoId1, daimyoId2);
		if (r == null) {
			return false;
		}
		return r.getStatus() == RelationV.RELATION_STATUS_NON_AGGRESSION;
	}

	public boolean isEnemy(int daimyoId1, int daimyoId2) {
		// ENEMY and WAR both count, and no owner mapping is applied.
		RelationV r = getRelation(daimyoId1, daimyoId2);
		if (r == null) {
			return false;
		}
		return r.getStatus() == RelationV.RELATION_STATUS_ENEMY || r.getStatus() == RelationV.RELATION_STATUS_WAR;
	}

	public boolean isWar(int daimyoId1, int daimyoId2) {
		// Reads only the status. It is updateRelations that sets WAR from a positive war counter.
		RelationV r = getRelation(daimyoId1, daimyoId2);
		if (r == null) {
			return false;
		}
		return r.getStatus() == RelationV.RELATION_STATUS_WAR;
	}

	public void setRelation(int daimyoId1, int daimyoId2, int status, int arg1) {
		// Writes the front direction as given and mirrors the back direction, with COLONY and
		// OWNER swapped, and gives both directions the same arg1. A status not listed below
		// updates only the front direction.
		if (daimyoId1 == daimyoId2)
			return;

		// getRelation creates either direction if it is missing, so the pair need not exist
		// beforehand, but both ids must still be in the daimyo map.
		RelationV frontRelation = getRelation(daimyoId1, daimyoId2);
		frontRelation.setStatus(status);
		frontRelation.setArg1(arg1);

		RelationV backRelation = getRelation(daimyoId2, daimyoId1);

		// ALLIANCE, COLONY and OWNER zero the non-aggression counters on both sides, so the next
		// updateRelations does not turn the pair back into NON_AGGRESSION.
		if (status == RelationV.RELATION_STATUS_ALLIANCE) {
			backRelation.setStatus(RelationV.RELATION_STATUS_ALLIANCE);
			backRelation.setArg1(arg1);
			// 同盟が締結されたら不可侵は無くなる
			frontRelation.setNonAggression(0);
			backRelation.setNonAggression(0);
		} else if (status == RelationV.RELATION_STATUS_COLONY) {
			backRelation.setStatus(RelationV.RELATION_STATUS_OWNER);
			backRelation.setArg1(arg1);
			// 同盟が締結されたら不可侵は無くなる
			frontRelation.setNonAggression(0);
			backRelation.setNonAggression(0);
		} else if (status == RelationV.RELATION_STATUS_NON_AGGRESSION) {
			backRelation.setStatus(RelationV.RELATION_STATUS_NON_AGGRESSION);
			backRelation.setArg1(arg1);
		} else if (status == RelationV.RELATION_STATUS_OWNER) {
			backRelation.setStatus(RelationV.RELATION_STATUS_COLONY);
			backRelation.setArg1(arg1);
			// 同盟が締結されたら不可侵は無くなる
			frontRelation.setNonAggression(0);
			backRelation.setNonAggression(0);
		} else if (status == RelationV.RELATION_STATUS_ENEMY) {
			backRelation.setStatus(RelationV.RELATION_STATUS_ENEMY);
			backRelation.setArg1(arg1);
		} else if (status == RelationV.RELATION_STATUS_WAR) {
			backRelation.setStatus(RelationV.RELATION_STATUS_WAR);
			backRelation.setArg1(arg1);
		} else if (status == RelationV.RELATION_STATUS_NONE) {
			backRelation.setStatus(RelationV.RELATION_STATUS_NONE);
			backRelation.setArg1(arg1);
		}
	}

	/**
	 * 戦争開始
	 */
	public void startWar(int daimyoId1, int daimyoId2) {
		// Sets the war counter of both directions to the configured war period. Statuses change
		// later, in updateRelations, which forces WAR while the counter is positive.
		int warCount = getParameters().getWarPeriod();
		RelationV frontRelation = getRelation(daimyoId1, daimyoId2);
		RelationV backRelation = getRelation(daimyoId2, daimyoId1);

		frontRelation.setWar(warCount);
		backRelation.setWar(warCount);
	}

	/**
	 * 停戦を開始
	 */
	public void stopWar(int daimyoId1, int daimyoId2) {
		// Sets the non-aggression counter on both directions to the configured ceasefire period.
		// Because updateRelations checks this counter after the war counter, the pair becomes
		// NON_AGGRESSION on the next update even while a war counter remains.
		int stopWarCount = getParameters().getStopWarPeriod();
		RelationV frontRelation = getRelation(daimyoId1, daimyoId2);
		RelationV backRelation = getRelation(daimyoId2, daimyoId1);

		frontRelation.setNonAggression(stopWarCount);
		backRelation.setNonAggression(stopWarCount);
	}

	private void createNearbyKeys() {
		// Both structures are rebuilt from scratch from the Japan map's adjacency list, so a
		// repeated call replaces entries rather than duplicating them.
		nearbyKeys.clear();
		nearbyIds.clear();
		for (Nearby n : getGameData().getJapan().getNearbys()) {
			nearbyKeys.add(n.getKey());
			nearbyKeys.add(n.getRKey());
			// Each adjacency is stored in both directions, which makes the graph undirected.
			addSet(n.getSpot1(), n.getSpot2());
			addSet(n.getSpot2(), n.getSpot1());
		}
	}

	private void addSet(int target, int source) {
		// Creates the neighbour set the first time a spot is seen. When the set already existed,
		// put simply stores the same set again.
		Set<Integer> s = nearbyIds.get(target);
		if (s == null) {
			s = new HashSet<>();
		}
		s.add(source);
		nearbyIds.put(target, s);
	}

	public Set<Integer> nearbySpotIds(int id) {
		return nearbySpotIds(id, 1);
	}

	public Set<Integer> nearbySpotIds(int id, int dist) {
		// Collects the spot itself plus each spot reachable in at most dist adjacency steps. For
		// example, spot 5 with neighbours 6 and 7 and dist 1 gives {5, 6, 7}, while dist 0 gives
		// just {5}.
		var set = new HashSet<Integer>();
		nearbySpotIds(id, dist, set);
		return set;
	}

	private void nearbySpotIds(int id, int dist, Set<Integer> set) {
		// The recursion follows every walk rather than every spot, so the same spot can be visited
		// many times for larger dist, and the set removes the duplicates.
		if (dist <= 0) {
			set.add(id);
		} else {
			for (int n : nearbyIds(id)) {
				set.add(id);
				nearbySpotIds(n, dist - 1, set);
			}
		}
	}

	private Set<Integer> nearbyIds(int id) {
		// Builds the adjacency lazily on first use. The result is null for a spot with no recorded
		// neighbours.
		if (nearbyKeys.isEmpty()) {
			createNearbyKeys();
		}
		return nearbyIds.get(id);
	}

	/**
	 * ある大名から見た、ある大名との軍事上の距離 これは両大名の保有国の一番近い場所同士が示す。
	 * 
	 * @return 距離
	 */
	public int distanceDaimyo(int did1, int did2) {
		// Takes the minimum distanceCountry over all pairs of the two daimyos' countries. 999999
		// marks unreachable and is also returned when either daimyo holds no country.
		if (did1 == did2) {
			return 0;
		}
		DaimyoV d1 = getDaimyos().get(did1);
		DaimyoV d2 = getDaimyos().get(did2);
		int min = 999999;
		// 距離を調査
		for (CountryV c1 : d1.getCountries()) {
			for (CountryV c2 : d2.getCountries()) {
				if (distanceCountry(c1.getId(), c2.getId()) < min) {
					min = distanceCountry(c1.getId(), c2.getId());
				}
			}
		}
		return min;
	}

	/**
	 * ある国から見た、ある国との軍事上の距離 これは双方の国で一番近い場所同士の距離を示す
	 * 
	 * @return 距離
	 */
	public int distanceCountry(int cid1, int cid2) {
		if (cid1 == cid2) {
			return 0;
		}
		// Cached per ordered pair, with the key packing the two ids as cid1 * 10000 + cid2.
		if (distanceCountry.containsKey(getKeySpot(cid1, cid2))) {
			return distanceCountry.get(getKeySpot(cid1, cid2));
		}
		CountryV c1 = getCountries().get(cid1);
		CountryV c2 = getCountries().get(cid2);
		int min = 999999;
		// 距離を調査
		for (SpotV s1 : c1.getSpots()) {
			for (SpotV s2 : c2.getSpots()) {
				if (distanceSpot(s1.getId(), s2.getId()) < min) {
					min = distanceSpot(s1.getId(), s2.getId());
				}
			}
		}
		// Stored under both orders, because spot distances over the undirected unit-weight graph
		// are symmetric.
		distanceCountry.put(getKeySpot(cid1, cid2), min);
		distanceCountry.put(getKeySpot(cid2, cid1), min);
		return min;
	}

	/**
	 * ダイクストラ法 ある地点ID1から見た、地点ID2までの軍事上の距離を返す
	 */
	public int distanceSpot(int sid1, int sid2) {
		if (nearbyKeys.isEmpty()) {
			createNearbyKeys();
		}
		if (sid1 == sid2) {
			return 0;
		}
		// A cached entry means this source's whole row was already computed, because the search
		// below writes a distance for every spot.
		if (distanceSpot.containsKey(getKeySpot(sid1, sid2))) {
			return distanceSpot.get(getKeySpot(sid1, sid2));
		}
		// ステップ1 sid1x地点からsid1y地点への距離(distanceSpot)を初期化し、
		// sid1を0、他の地点を無限大にセット(今回は999999とする)

		for (int ss : getSpots().keySet()) {
			distanceSpot.put(getKeySpot(sid1, ss), 999999);
		}
		distanceSpot.put(getKeySpot(sid1, sid1), 0);

		// ステップ2 sid1から見た未訪問の地点集合からsid1に最短の地点を取り出し、nに必要な手順を踏む。
		// 未訪問地点がなくなるまで繰り返す。
		Set<Integer> set = new HashSet<>();
		set.addAll(getSpots().keySet());
		while (!set.isEmpty()) {
			// 未訪問の地点を取り出す
			int n = set.stream().sorted((pId1, pId2) -> {
				return distanceSpot.get(getKeySpot(sid1, pId1)) - distanceSpot.get(getKeySpot(sid1, pId2));
			}).findFirst().orElse(-1);
			if (n < 0) {
				break;
			}
			set.remove(n);
			// 隣り合う地点のsidに対する距離を計算
			for (int sId : nearbyIds(n)) {
				int dist = distanceSpot.get(getKeySpot(sid1, n)) + 1;
				if (distanceSpot.get(getKeySpot(sid1, sId)) > dist) {
					distanceSpot.put(getKeySpot(sid1, sId), dist);
				}
			}
		}
		// The row now holds a distance for every target, so later calls from sid1 to any spot
		// return at the cache check.
		return distanceSpot.get(getKeySpot(sid1, sid2));
	}

	/**
	 * Weighted variant that is not cached. Entering a spot with no country costs 1, a spot held by
	 * a daimyo in non-aggression with did costs 999999, and a spot held by an alliance-like daimyo
	 * (including did itself) costs 1. Any other spot costs 10.
	 */
	public int distanceSpotWeight(int sid1, int sid2, int did, List<Integer> path) {
		if (sid1 == sid2) {
			return 0;
		}
		// previous maps each spot to the spot it was reached from on the best route found so far.
		Map<Integer, Integer> previous = new HashMap<>();
		Map<Integer, Integer> distance = new HashMap<>();

		for (int ss : getSpots().keySet()) {
			distance.put(getKeySpot(sid1, ss), 999999);
		}
		distance.put(getKeySpot(sid1, sid1), 0);

		// ステップ2 sid1から見た未訪問の地点集合からsid1に最短の地点を取り出し、nに必要な手順を踏む。
		// 未訪問地点がなくなるまで繰り返す。
		Set<Integer> set = new HashSet<>();
		set.addAll(getSpots().keySet());
		while (!set.isEmpty()) {
			// 未訪問の地点を取り出す
			Integer n = set.stream().sorted((pId1, pId2) -> {
				return distance.get(getKeySpot(sid1, pId1)) - distance.get(getKeySpot(sid1, pId2));
			}).findFirst().orElse(-1);
			if (n < 0) {
				break;
			}
			set.remove(n);
			// 隣り合う地点のsidに対する距離を計算
			for (int sId : nearbyIds(n)) {
				SpotV s = getSpots().get(sId);
				// The weight depends on who holds the spot being entered, not the spot being left.
				int w = 1;
				if (s.getCountry() == null) {
					w = 1;
				} else if (isNonAggression(did, s.getCountry().getDaimyoId())) {
					w = 999999;
				} else if (isAllianceLike(did, s.getCountry().getDaimyoId())) {
					w = 1;
				} else {
					w = 10;
				}
				int dist = distance.get(getKeySpot(sid1, n)) + w;
				if (distance.get(getKeySpot(sid1, sId)) > dist) {
					distance.put(getKeySpot(sid1, sId), dist);
					previous.put(sId, n);
				}
			}
		}
		// Walks predecessors back from sid2 until the next step would be sid1. For a route sid1 →
		// A → B with sid2 = B, path receives B and then A, so callers get the route reversed and
		// without the start spot.
		int tmpId = sid2;
		while (previous.get(tmpId) != sid1) {
			path.add(tmpId);
			tmpId = previous.get(tmpId);
		}
		path.add(tmpId);
		return distance.get(getKeySpot(sid1, sid2));
	}

	private int getKeySpot(int key1, int key2) {
		// Packs an ordered id pair into one int; keys stay distinct only while key2 is between 0
		// and 9999. For example, (3, 15) gives 30015.
		return key1 * 10000 + key2;
	}
}
