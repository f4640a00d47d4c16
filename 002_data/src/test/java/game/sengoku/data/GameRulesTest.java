/*
 * Checks GameDataV's diplomacy and map rules against the fixtures. Each test loads them afresh,
 * often after rewriting save.xml's text. The tests drive state through setRelation, update and
 * updateRelations, then read statuses, rankings, justices, conflicts and path costs back. The
 * statuses are used as the code treats them: 2 is non-aggression, 4 is enmity, 5 is war, and 6 and
 * 7 are mirrors of each other.
 */
package game.sengoku.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.base.common.PairKeyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The game-state rules on the fixtures: daimyo 1 and 2 allied, impact 300/200/100, culture
 * 20/40/30; spots 1 - 2 - 4 and 1 - 3 - 4, 5 off 4; conflict 7 between 1 and 3.
 */
public class GameRulesTest {

	/**
	 * Replacing this element with itself plus more elements appends them to daimyo 3's record.
	 */
	private static final String TAKEDA = "<name>武田家</name>";

	/**
	 * Joins the kinds in list order, so the string assertions also check that order.
	 */
	private static String kinds(List<Justice> justices) {
		return justices.stream().map(j -> String.valueOf(j.getKind())).collect(Collectors.joining(" "));
	}

	@Test
	public void rankingGivesEveryDaimyoAPositionPerKind() throws Exception {
		GameDataV data = TestData.load();
		// the game reads the ranking after the monthly update of the relations, which clears it
		data.updateRelations();
		PairKeyMap<Integer, Integer, Integer> r = data.getRanking();
		// Culture 20/40/30 ranks daimyo 2 first, 3 second and 1 third; impact 300/200/100 ranks
		// them 1, 2, 3.
		assertEquals(Arrays.asList(3, 1, 2, 1, 2, 3),
				Arrays.asList(r.get(4, 1), r.get(4, 2), r.get(4, 3), r.get(6, 1), r.get(6, 2), r.get(6, 3)));
		// one entry per daimyo, so RelationV's thirds are 1 and 2 here
		assertEquals(3, r.size());
		data.updateRelations();
		// Each update builds a new ranking object instead of refilling the old one.
		assertNotSame(r, data.getRanking());
	}

	@Test
	public void relationsAreCreatedAndMirrored() throws Exception {
		GameDataV data = TestData.load("<status>1</status>", "<status>7</status>");
		assertEquals(6, data.getRelation(2, 1).getStatus());
		assertEquals(0, data.getRelation(1, 3).getStatus());
		assertEquals(4, data.getRelations().size());
		// There is no relation between a daimyo and itself, nor with an id that no daimyo has.
		assertNull(data.getRelation(1, 1));
		assertNull(data.getRelation(1, 9));

		data.getRelation(3, 1).setNonAggression(5);
		data.setRelation(1, 3, 7, 0);
		// Status 7 set from daimyo 1's side reads 6 from daimyo 3's side, and 6 reads 7; status 2
		// reads the same from both sides.
		assertEquals(6, data.getRelation(3, 1).getStatus());
		// The non-aggression value of 5 set just before reads 0 after setRelation.
		assertEquals(0, data.getRelation(3, 1).getNonAggression());
		data.setRelation(1, 3, 6, 0);
		assertEquals(7, data.getRelation(3, 1).getStatus());
		data.setRelation(1, 3, 2, 0);
		assertEquals(2, data.getRelation(3, 1).getStatus());
	}

	@Test
	public void vassalsAndIkkouUnitsAreJudgedAsTheyStand() throws Exception {
		// daimyo 3 serves daimyo 2 and is of the Honganji; unit 1 is an Ikko band (unit id 9)
		GameDataV data = TestData.load(TAKEDA, TAKEDA + "<owner_id>2</owner_id><can_hongan>true</can_hongan>",
				"<units/>", "<units><entry key=\"1\"><unitV id=\"1\"><unit_id>9</unit_id></unitV></entry>"
						+ "<entry key=\"2\"><unitV id=\"2\"><unit_id>8</unit_id></unitV></entry>"
						+ "<entry key=\"3\"><unitV id=\"3\"><daimyo_id>3</daimyo_id></unitV></entry></units>");
		// Daimyo 3 serves daimyo 2, which is allied to daimyo 1, so 1 and 3 count as alliance-like
		// without being allied.
		assertTrue(data.isAllianceLike(1, 3));
		assertFalse(data.isAlliance(1, 3));
		assertTrue(data.isAllianceLike(3, 2));
		assertFalse(data.isBattleTerget(1, 3));
		assertFalse(data.isBattleTerget(1, 1));
		// Unit 1, of unit id 9, may not fight daimyo 3's unit, while unit 2, of unit id 8, may.
		assertFalse(data.isBattleTerget(data.getUnits().get(1), data.getUnits().get(3)));
		assertTrue(data.isBattleTerget(data.getUnits().get(2), data.getUnits().get(3)));

		data.setRelation(1, 2, 2, 0);
		// Status 2 between 1 and 2 passes to 2's vassal 3, which then is neither alliance-like nor
		// a battle target.
		assertTrue(data.isNonAggression(1, 3));
		assertFalse(data.isAllianceLike(1, 3));
		assertFalse(data.isBattleTerget(3, 1));
		data.setRelation(2, 1, 7, 0);
		assertTrue(data.isAllianceLike(1, 3));
		data.setRelation(2, 1, 5, 0);
		// War with the lord makes the vassal a battle target.
		assertTrue(data.isWar(1, 2) && data.isEnemy(1, 2) && data.isBattleTerget(1, 3));
		data.setRelation(2, 1, 4, 0);
		assertTrue(data.isEnemy(1, 2));
		assertFalse(data.isWar(1, 2));
	}

	@Test
	public void warAndCeasefireEndAfterTheirPeriods() throws Exception {
		GameDataV data = TestData.load();
		data.startWar(1, 3);
		data.startWar(2, 3);
		data.stopWar(2, 3);
		// war_period 6, stop_war_period 12
		for (int month = 1; month <= 13; month++) {
			data.update();
			// Status 5 holds through month 6 and becomes 4 from month 7; status 2 holds through
			// month 12 and becomes 0 at month 13.
			assertEquals("month " + month, month <= 6 ? 5 : 4, data.getRelation(3, 1).getStatus());
			assertEquals("month " + month, month <= 12 ? 2 : 0, data.getRelation(3, 2).getStatus());
		}
	}

	@Test
	public void relationCountsItsMonthsAndWeighsItsFactors() throws Exception {
		GameDataV data = TestData.load();
		RelationV r = data.getRelation(1, 2);
		data.updateRelations();
		assertEquals(15, r.getAlliance());
		r.setWar(10000);
		assertEquals(RelationV.WAR_MAX, r.getWar());
		r.updateByMonth();
		assertEquals(16, r.getAlliance());
		// While the pair is allied, a month adds 1 to alliance and sets war to 0, even from
		// WAR_MAX.
		assertEquals(0, r.getWar());
		assertEquals(0, r.getHate());
		// alliance 5 x 2 (over 12 months); daimyo 2 is second of three in impact (bottom third)
		// and first in culture (top third)
		assertEquals("{1=10, 7=-2, 10=2}", r.getDiplomacyFactor().toString());
		assertEquals(RelationV.MEANING_FRIEND, r.getFriendShipType());
		r.setAlliance(24);
		// The factors are recomputed before the type is read again, so alliance 24 counts.
		r.updateDiplomacyFactor();
		assertEquals(RelationV.FRIENDSHIP_TRUST, r.getFriendShipType());

		r.setStatus(4);
		r.setWar(2);
		r.updateByMonth();
		// At status 4, a month resets alliance to 0 and counts war down from 2 to 1.
		assertEquals(0, r.getAlliance());
		assertEquals(1, r.getWar());
	}

	@Test
	public void justiceListHoldsDirectAndSituationalJustices() throws Exception {
		GameDataV data = TestData.load(TAKEDA, TAKEDA + "<fame>-5</fame><toubatsu_leave>2</toubatsu_leave>",
				"</justices>", "<justice kind=\"2\"><target_daimyo_id>3</target_daimyo_id><target_id>7</target_id></justice>"
						+ "<justice kind=\"3\"><daimyo_id>2</daimyo_id><target_daimyo_id>3</target_daimyo_id></justice></justices>");
		data.setRelation(2, 3, 5, 0);
		// Kind 2, held by daimyo id 0, counts for daimyo 1. Kinds 4 and 5 come with daimyo 3's
		// fame of -5 and toubatsu_leave of 2. Kind 7 comes from 1's alliance with 2, which is at
		// war with 3.
		assertEquals("2 4 5 7", kinds(data.getJusticeList(1, 3)));
		// Daimyo 2 adds its own kind 3, and kind 6 from its war with 3.
		assertEquals("2 3 4 5 6", kinds(data.getJusticeList(2, 3)));
		assertEquals("1", kinds(data.getJusticeList(1, 2)));
		data.setRelation(1, 2, 0, 0);
		// Status 0 between 1 and 2 drops kind 7.
		assertEquals("2 4 5", kinds(data.getJusticeList(1, 3)));
	}

	@Test
	public void handOverJusticeLastsWhileTheTargetHoldsTheCountry() throws Exception {
		GameDataV data = TestData.load("</justices>", "<justice kind=\"1\"><daimyo_id>1</daimyo_id><target_daimyo_id>3</target_daimyo_id>"
				+ "<target_country_id>3</target_country_id><period>1</period></justice></justices>");
		data.update();
		assertEquals(1, data.getJustices().size());
		// The record stays while daimyo 3 holds country 3, and its period reads 4 though it began
		// at 1.
		assertEquals(4, data.getJustices().get(0).getPeriod());

		data = TestData.load("<daimyo_id>2</daimyo_id><food>90", "<daimyo_id>1</daimyo_id><food>90");
		data.update();
		// Once country 2 is daimyo 1's, the update leaves no justice.
		assertTrue(data.getJustices().isEmpty());
	}

	@Test
	public void distancesFollowTheNeighbours() throws Exception {
		GameDataV data = TestData.load();
		// Spot 5 reaches spot 1 through 4 and then 2 or 3, in three steps.
		assertEquals(3, data.distanceSpot(5, 1));
		assertEquals(2, data.distanceSpot(2, 3));
		assertEquals(1, data.distanceCountry(1, 3));
		assertEquals(2, data.distanceDaimyo(2, 3));
		assertEquals(Set.of(1, 2, 3), data.nearbySpotIds(1));
		// The set holds the start spot as well: 5, then 4, then 2 and 3.
		assertEquals(Set.of(2, 3, 4, 5), data.nearbySpotIds(5, 2));

		// allied spots cost 1, others 10
		List<Integer> path = new ArrayList<>();
		assertEquals(2, data.distanceSpotWeight(1, 4, 1, path));
		// Spots 2 and 4 cost 1 each, giving 2; the path runs back from the goal and leaves out the
		// start.
		assertEquals(Arrays.asList(4, 2), path);
		// a non-aggression partner's spot is closed: the way goes round it
		data.setRelation(1, 2, 2, 0);
		path.clear();
		// The way now runs through spot 3 at a cost of 10 and spot 4 at 1, giving 11.
		assertEquals(11, data.distanceSpotWeight(1, 4, 1, path));
		assertEquals(Arrays.asList(4, 3), path);
	}

	@Test
	public void checkValidDropsWhatNamesNothing() throws Exception {
		GameDataV data = TestData.load();
		data.getRelations().add(new RelationV(3, 9, 0, 0, 0, 0, 0));
		data.getRelations().add(new RelationV(9, 1, 0, 0, 0, 0, 0));
		List<ValidErrorMessage> messages = new ArrayList<>();
		assertTrue(data.checkValid(messages));
		// Both relations that name daimyo 9 are dropped and the saved one stays, yet checkValid
		// returns true.
		assertEquals(1, data.getRelations().size());

		Role role = new Role(1, "管領", 0, 0, false, 0, false, "");
		role.setCountries(new ArrayList<>(Arrays.asList(0, 2, 8)));
		role.setGameData(data.getGameData());
		assertTrue(role.checkValid(messages));
		// Country 8 names nothing and is dropped, while id 0 stays.
		assertEquals(Arrays.asList(0, 2), role.getCountries());
		assertTrue(messages.isEmpty());
	}

	@Test
	public void updateAgesConflictsAndDropsThoseOfOneSide() throws Exception {
		GameDataV data = TestData.load("</borderConflicts>", "<borderConflictV id=\"8\"><daimyo_id1>2</daimyo_id1>"
				+ "<daimyo_id2>2</daimyo_id2></borderConflictV></borderConflicts>",
				"</justices>", "<justice kind=\"2\"><daimyo_id>3</daimyo_id><target_daimyo_id>1</target_daimyo_id>"
						+ "<target_id>7</target_id><period>5</period></justice>"
						+ "<justice kind=\"2\"><daimyo_id>1</daimyo_id><target_daimyo_id>2</target_daimyo_id>"
						+ "<target_id>7</target_id><period>5</period></justice></justices>");
		data.update();
		// Conflict 8 has daimyo 2 on both sides and is removed; conflict 7 stays and ages to month
		// 3.
		assertEquals(1, data.getBorderConflicts().size());
		assertEquals(3, data.getBorderConflicts().get(0).getMonth());
		assertEquals(3, data.getRelation(3, 1).getBorder());
		// kind 2 stays while conflict 7 stands between its two daimyos, in either order
		assertEquals("1 2", kinds(data.getJustices()));
		// Daimyo 1's claim against 2 is dropped because conflict 7 lies between 1 and 3.
		assertEquals(3, data.getJustices().get(1).getDaimyoId());
	}
}
