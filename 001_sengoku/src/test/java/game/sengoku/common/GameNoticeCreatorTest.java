/*
 * Checks the notices GameNoticeCreator builds against the sample save: the level, spot, icon and
 * text lines of war and enemy declarations, and of build, soubuji and ikkou notices. assertNotice
 * splits the expected text on newlines to compare it with the notice's lines.
 */
package game.sengoku.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.sengoku.TestGame;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.Justice;
import game.sengoku.game.Notice;

import org.junit.Test;

public class GameNoticeCreatorTest {

	private static void assertNotice(int level, int spotId, int icon, String text, Notice notice) {
		assertEquals(level, notice.getLevel());
		assertEquals(spotId, notice.getSpotId());
		assertEquals(icon, notice.getIcon());
		assertArrayEquals(text.split("\n"), notice.getLines());
	}

	/**
	 * Passes the defender's first country as the target, so the result depends on the order of
	 * that list in the save.
	 */
	private static Notice war(GameDataV v, int attacker, int defender) {
		DaimyoV d = v.getDaimyos().get(defender);
		return GameNoticeCreator.declarationOfWar(v, v.getDaimyos().get(attacker), d, d.getCountries().get(0));
	}

	@Test
	public void warIsDeclaredForTheFirstJusticeElseForTheGrudge() throws Exception {
		GameDataV v = TestGame.load().getData();
		// 織田 holds hate against 今川
		assertNotice(2, 0, 12, "織田信長 「今川家に対する積年の恨み、今こそ晴らす。」", war(v, 2, 4));
		// Once these justices are added, the expected notice names a country and no longer speaks
		// of the grudge.
		v.getJustices().add(new Justice(1, 2, 4, 0, 6, 12));
		v.getJustices().add(new Justice(2, 2, 4, 0, 0, 12));
		assertNotice(2, 0, 12, "織田信長 「三河国を明け渡さぬ今川家の不実、もはや許しがたし。」", war(v, 2, 4));
	}

	@Test
	public void warIsBoastedOnlyAtThreeTimesTheArmy() throws Exception {
		// 今川 has 4500 against 斎藤's 1500, and no grudge
		GameDataV v = TestGame.load("<army_power>2500<", "<army_power>1500<").getData();
		// 4500 is exactly three times 1500, so the boast appears. Raising the defender to 1501
		// puts the ratio just under three, and no notice is made.
		assertNotice(2, 0, 12, "今川義元 「斎藤家など取るに足らん存在よ。鎧袖一触蹴散らしてくれよう。」", war(v, 4, 3));
		v = TestGame.load("<army_power>2500<", "<army_power>1501<").getData();
		assertNull(war(v, 4, 3));
	}

	@Test
	public void enemyIsDeclaredForTheAllyThatIsTheDefendersEnemy() throws Exception {
		GameDataV v = TestGame.load().getData();
		DaimyoV honganji = v.getDaimyos().get(1);
		DaimyoV imagawa = v.getDaimyos().get(4);
		assertNull(GameNoticeCreator.declarationOfEnemy(v, honganji, imagawa));
		// 本願寺 allies with 織田, the enemy of 今川
		v.setRelation(1, 2, 1, 0);
		assertNotice(2, 0, 12, "本願寺顕如 「同盟国織田家の敵は、当家の敵も同然。」",
				GameNoticeCreator.declarationOfEnemy(v, honganji, imagawa));
	}

	@Test
	public void noticesOfEachFormCarryLevelSpotIconAndText() throws Exception {
		GameDataV v = TestGame.load().getData();
		assertNotice(3, 0, 0, "摂津国で田畑の建設が完了しました。",
				GameNoticeCreator.completeBuild(v.getCountries().get(1), v.getGameData().getBuilds().get(1)));
		assertNotice(3, 0, 10, "本願寺によって惣無事令が発せられました。", GameNoticeCreator.soubuji(v.getDaimyos().get(1)));
		assertNotice(3, 5, 12, "伊勢国で一向宗が一揆を起こしています。\n金銭50の被害が発生しています。",
				GameNoticeCreator.ikkou(v.getCountries().get(5), 50));
	}
}
