/*
 * Builds the Notice objects that carry the game's Japanese event messages, one static factory per
 * kind of event. Each factory concatenates names or amounts read from the passed data objects into
 * one or two strings. It hands them to a Notice constructor together with a leading number of 1, 2
 * or 3, sometimes a spot id, and sometimes a further fixed code. No state is kept between calls,
 * so the factories can be called in any order. Only declarationOfWar and declarationOfEnemy
 * consult GameDataV, and both can return null when no speech applies, so their callers must check
 * the result.
 */
package game.sengoku.common;

import game.sengoku.data.Build;
import game.sengoku.data.CountryV;
import game.sengoku.data.CultureV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.GiantV;
import game.sengoku.data.Justice;
import game.sengoku.data.KnightV;
import game.sengoku.data.Rank;
import game.sengoku.data.RelationV;
import game.sengoku.data.RoleV;
import game.sengoku.data.SpotV;
import game.sengoku.data.StoreV;
import game.sengoku.data.Technique;
import game.sengoku.data.TechnologyV;
import game.sengoku.data.TreasureV;
import game.sengoku.data.UnitV;
import game.sengoku.game.Notice;

import java.util.List;

/**
 * 戦国ゲーム：お知らせ
 */
public class GameNoticeCreator {

	/**
	 * Private and empty, so the class is used only through its static factories and is never
	 * instantiated.
	 */
	private GameNoticeCreator() {
	}

	// 発砲不可
	public static Notice disableShot(Technique tech) {
		// Reads only the technique's name and does not check any gunpowder stock itself, so the
		// caller decides when this notice applies.
		String body = "火薬が足りないため、" + tech.getName() + "を実行できません。";
		return new Notice(2, 12, new String[] { body });
	}

	// 建設停止
	public static Notice stopBuild(CountryV country, Build build) {
		// The build name is placed after the country name, so the text reads as a halted
		// construction in that country.
		String body = country.getName() + "国にて資金不足により" + build.getName() + "の建設が中断しています。";
		return new Notice(3, 12, new String[] { body });
	}

	// 施設被害
	public static Notice brokenBuild(CountryV country, Build build) {
		String body = country.getName() + "国の" + build.getName() + "が破壊されました。";
		return new Notice(2, 12, new String[] { body });
	}

	// 神社仏閣破壊
	public static Notice brokenShrine(CountryV country) {
		String body = country.getName() + "国のキリシタンたちが国内の神社仏閣を破壊しています。";
		return new Notice(2, 12, new String[] { body });
	}

	// 改元
	public static Notice newGengo(String gengoName) {
		String body = "改元の勅が発せられました。元号が" + gengoName + "に変わります。";
		return new Notice(3, 32, new String[] { body });
	}

	// 建設完了
	public static Notice completeBuild(CountryV country, Build build) {
		String body = country.getName() + "国で" + build.getName() + "の建設が完了しました。";
		// Uses the two-argument Notice constructor, which has no second number, unlike the
		// neighbouring construction notices that pass 12.
		return new Notice(3, new String[] { body });
	}

	// 解雇
	public static Notice stopKnight(KnightV knight) {
		// Shares its wording with stopGiant; only the argument type differs, KnightV here and
		// GiantV there, and both read getFullName.
		String body = "給料が支払われなかったため、" + knight.getFullName() + "は当家を去りました。";
		return new Notice(3, 12, new String[] { body });
	}

	// 役職未遂
	public static Notice fairPost(KnightV knight) {
		String body = "給料が支払われなかったため、" + knight.getFullName() + "の業務が滞っているようです。";
		return new Notice(3, 12, new String[] { body });
	}

	// 解雇(文化人)
	public static Notice stopGiant(GiantV giant) {
		String body = "給料が支払われなかったため、" + giant.getFullName() + "は当家を去りました。";
		return new Notice(3, 12, new String[] { body });
	}

	// 鉄砲製造停止
	public static Notice stopGun() {
		String body = "資材不足のため、鉄砲の産出が低下しています。";
		// Takes no arguments, so the text is fixed and names no country or amount.
		return new Notice(1, new String[] { body });
	}

	// 火薬製造停止
	public static Notice stopGunpowder() {
		String body = "資材不足のため、火薬の産出が低下しています。";
		return new Notice(1, new String[] { body });
	}

	// 内政能力成長
	public static Notice growUpDomestic(KnightV knight) {
		// The number shown is the knight's base domestic value plus its current bonus, read when
		// this is called. For example, a base of 60 and a bonus of 5 give 65, so the caller should
		// build this after the bonus has changed.
		String body = knight.getFullName() + "の内政能力が" + (knight.getKnight().getDomestic() + knight.getDomesticPlus())
				+ "になりました。";
		return new Notice(2, 11, new String[] { body });
	}

	// 戦術能力成長
	public static Notice growUpTactics(KnightV knight) {
		// Same sum as growUpDomestic, but built from the tactics base and the tactics bonus.
		String body = knight.getFullName() + "の戦術能力が" + (knight.getKnight().getTactics() + knight.getTacticsPlus())
				+ "になりました。";
		return new Notice(2, 11, new String[] { body });
	}

	// 教養成長
	public static Notice growUpCulture(KnightV knight) {
		// Same sum again, built from the culture base and the culture bonus.
		String body = knight.getFullName() + "の教養が" + (knight.getKnight().getCulture() + knight.getCulturePlus())
				+ "になりました。";
		return new Notice(2, 11, new String[] { body });
	}

	// 技術を研究できるようになった
	public static Notice canResearchTechnology(TechnologyV technology) {
		String body = technology.getName() + "の技術研究が可能になりました。";
		return new Notice(3, new String[] { body });
	}

	// 技術を獲得した
	public static Notice getTechnology(TechnologyV technology) {
		String body = technology.getName() + "の技術を習得しました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 技術を受け取った
	public static Notice getTechnology(StoreV store, TechnologyV technology) {
		String body = store.getName() + "商人から" + technology.getName() + "の技術を受け取りました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 技術を創生した
	public static Notice getTechnology(GiantV giant, TechnologyV technology) {
		String body = giant.getFullName() + "により" + technology.getName() + "の技術が誕生しました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 文化を創生した
	public static Notice getCulture(GiantV giant, CultureV culture) {
		String body = giant.getFullName() + "により" + culture.getName() + "の文化が誕生しました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 宝具を創生した
	public static Notice getTreasure(GiantV giant, TreasureV treasure) {
		String body = giant.getFullName() + "により" + treasure.getName() + "の家宝が誕生しました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 兵士レベル上昇
	public static Notice updateLevel(CountryV country, int level) {
		// The level is printed exactly as passed, with no range check.
		String body = country.getName() + "国で兵士レベルが" + level + "に上がりました。";
		return new Notice(1, new String[] { body });
	}

	// 天災被害
	public static Notice disaster(CountryV country, int disasterRand, int gold) {
		// name and icon are parallel arrays, and both are indexed by disasterRand % 3. Entries
		// must stay in matching order, and each array needs exactly three entries for the modulo
		// to cover them.
		String name[] = { "地震", "嵐", "疫病" };
		int icon[] = { 24, 23, 25 };
		// For example, disasterRand 7 gives 7 % 3 = 1, which selects the second name here and icon
		// 23 below. A negative disasterRand gives a negative index and throws
		// ArrayIndexOutOfBoundsException, so callers must pass a value of zero or more.
		String title = country.getName() + "国で" + name[disasterRand % 3] + "が発生しました。";
		String body = "金銭" + gold + "の被害が発生しています。";
		// Uses the id of the country's capital spot as the second constructor argument, the same
		// way ikkou and appearIkkou do.
		int id = country.getCapitalSpot().getId();
		// Four-argument form with a two-line body: the first line names the event and the second
		// gives the gold loss.
		return new Notice(3, id, icon[disasterRand % 3], new String[] { title, body });
	}

	// 一向宗一揆勃発
	public static Notice ikkou(CountryV country, int gold) {
		String title = country.getName() + "国で一向宗が一揆を起こしています。";
		String body = "金銭" + gold + "の被害が発生しています。";
		int id = country.getCapitalSpot().getId();
		return new Notice(3, id, 12, new String[] { title, body });
	}

	// 荒廃被害
	public static Notice ruin(CountryV country, String detail) {
		// detail is inserted as given, before the country name, as the cause of the ruin.
		String title = detail + "のため、" + country.getName() + "国で荒廃が発生しています。";
		return new Notice(3, 12, new String[] { title });
	}

	// 農民流出
	public static Notice flowPopulation(CountryV myCountry, CountryV country) {
		// myCountry is the player's own country that loses farmers, and country is the one they
		// move to; swapping the arguments reverses the meaning.
		String body = country.getName() + "国の善政に憧れて、当家の" + myCountry.getName() + "国から農民が流出しています。";
		return new Notice(3, 12, new String[] { body });
	}

	// 家臣死亡
	public static Notice disappearKnight(KnightV knight) {
		String body = knight.getFullName() + "が死亡しました。";
		return new Notice(3, 13, new String[] { body });
	}

	// 家臣加入
	public static Notice absorpKnight(KnightV knight) {
		String body = knight.getFullName() + "を取込ました。";
		return new Notice(2, new String[] { body });
	}

	// 家臣解雇
	public static Notice releaseKnight(KnightV knight) {
		String body = knight.getFullName() + "を解雇しました。";
		return new Notice(2, new String[] { body });
	}

	// 家臣引退
	public static Notice retire(KnightV retired, KnightV succeeder) {
		// Both the retiring knight and the successor are read by full name; no check is made that
		// they differ.
		String body = retired.getFullName() + "は引退して、" + succeeder.getFullName() + "に家督を譲りました。";
		return new Notice(3, 14, new String[] { body });
	}

	// 家臣雇用
	public static Notice assignKnight(CountryV country, KnightV knight) {
		String body = country.getName() + "国で" + knight.getFullName() + "を雇用しました。";
		return new Notice(2, new String[] { body });
	}

	// 新顔出現
	public static Notice newFaceKnight(KnightV newFace) {
		String body = newFace.getFullName() + "が配下に加わりました。";
		return new Notice(2, new String[] { body });
	}

	// 巨人雇用
	public static Notice assignGiant(CountryV country, GiantV giant) {
		String body = country.getName() + "国で" + giant.getFullName() + "を雇用しました。";
		return new Notice(2, new String[] { body });
	}

	// 巨人雇用不可
	public static Notice assignGiantNg(DaimyoV daimyo, GiantV giant) {
		String body = "当家の文化度が低いため、 " + giant.getFullName() + "は仕官を拒否しました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：同盟
	public static Notice alliance(DaimyoV daimyo1, DaimyoV daimyo2) {
		// Pairs with allianceTo: this form reports two other daimyo with a leading 1, and the
		// own-house form passes 2. The same split holds for war, detente, enemy and nonAggression.
		String body = daimyo1.getName() + "と" + daimyo2.getName() + "が同盟を結びました。";
		return new Notice(1, new String[] { body });
	}

	// 自分と同盟
	public static Notice allianceTo(DaimyoV daimyo1) {
		String body = "当家は" + daimyo1.getName() + "と同盟を結びました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：交戦
	public static Notice war(DaimyoV daimyo1, DaimyoV daimyo2) {
		String body = daimyo1.getName() + "と" + daimyo2.getName() + "が交戦状態になりました。";
		return new Notice(1, new String[] { body });
	}

	// 自分と交戦
	public static Notice warTo(DaimyoV daimyo1) {
		String body = "当家は" + daimyo1.getName() + "と交戦状態になりました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：講和
	public static Notice detente(DaimyoV daimyo1, DaimyoV daimyo2) {
		String body = daimyo1.getName() + "と" + daimyo2.getName() + "が和解しました。";
		return new Notice(1, new String[] { body });
	}

	// 自分と講和
	public static Notice detenteTo(DaimyoV daimyo1) {
		String body = "当家は" + daimyo1.getName() + "と和解しました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：敵対
	public static Notice enemy(DaimyoV daimyo1, DaimyoV daimyo2) {
		String body = daimyo1.getName() + "と" + daimyo2.getName() + "が敵対状態になりました。";
		return new Notice(1, new String[] { body });
	}

	// 自分と敵対
	public static Notice enemyTo(DaimyoV daimyo1) {
		String body = "当家は" + daimyo1.getName() + "と敵対状態になりました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：停戦
	public static Notice nonAggression(DaimyoV daimyo1, DaimyoV daimyo2) {
		String body = daimyo1.getName() + "と" + daimyo2.getName() + "が停戦を結びました。";
		return new Notice(1, new String[] { body });
	}

	// 自分と停戦
	public static Notice nonAggressionTo(DaimyoV daimyo1) {
		String body = "当家は" + daimyo1.getName() + "と停戦を結びました。";
		return new Notice(2, new String[] { body });
	}

	// 大名同士：従属
	public static Notice surrender(DaimyoV daimyo1, DaimyoV daimyo2) {
		// The argument order is reversed in the text: daimyo2 is the one that submits, and daimyo1
		// is the one it submits to.
		String body = daimyo2.getName() + "は" + daimyo1.getName() + "に従属しました。";
		return new Notice(1, new String[] { body });
	}

	// 大名同士：同盟破棄
	public static Notice breakWith(DaimyoV daimyo1, DaimyoV daimyo2) {
		// daimyo1 is the one that breaks the alliance with daimyo2.
		String body = daimyo1.getName() + "は" + daimyo2.getName() + "との同盟を破棄しました。";
		return new Notice(1, new String[] { body });
	}

	// 同盟破棄：自分主導
	public static Notice breakWith1(DaimyoV daimyo1) {
		// Own house breaks the alliance with daimyo1, while breakWith2 below reports daimyo1
		// breaking it with the own house.
		String body = "当家は" + daimyo1.getName() + "との同盟を破棄しました。";
		return new Notice(2, new String[] { body });
	}

	// 同盟破棄：自分へ
	public static Notice breakWith2(DaimyoV daimyo1) {
		String body = daimyo1.getName() + "は" + "当家との同盟を破棄しました。";
		return new Notice(2, new String[] { body });
	}

	// 討伐
	public static Notice toubatsu(DaimyoV daimyo) {
		String body = daimyo.getName() + "に討伐令が発令されました。";
		return new Notice(3, 12, new String[] { body });
	}

	// 討伐解除
	public static Notice toubatsuRemove(DaimyoV daimyo) {
		String body = daimyo.getName() + "の討伐令が解除されました。";
		return new Notice(3, new String[] { body });
	}

	// 国境での揉め事
	public static Notice borderConflict(int spotId, DaimyoV daimyo) {
		String body = daimyo.getName() + "との国境で農民が紛争を起こしているようです。";
		// The spot id comes from the caller instead of being looked up from a country.
		return new Notice(3, spotId, 12, new String[] { body });
	}

	// 大義決定
	public static Notice borderConflictJustice(DaimyoV daimyo) {
		String body = daimyo.getName() + "へ侵攻する大義名分を手に入れました。";
		return new Notice(3, new String[] { body });
	}

	// キリシタン接遇
	public static Notice christTreat(int treat) {
		String treats = "";
		// Only -1, 0 and 1 are mapped to a label. For any other value, treats keeps its initial
		// value, because the switch has no default case.
		switch (treat) {
		case -1:
			treats = "弾圧";
			break;
		case 0:
			treats = "通常";
			break;
		case 1:
			treats = "奨励";
			break;
		}
		String body = "当家の基督教に対する態度が" + treats + "になりました。";
		return new Notice(3, new String[] { body });
	}

	// 官位システム：官位昇進
	public static Notice rankUp(Rank rank) {
		// The rank name and the role name are joined with a single space.
		String body = "当家の文化度が高くなったため、" + rank.getName() + " " + rank.getRoleName() + "に昇進しました。";
		return new Notice(3, 11, new String[] { body });
	}

	// 官位システム：官位任命
	public static Notice role(DaimyoV daimyo, RoleV role) {
		String body = daimyo.getName() + "は、" + role.getName() + "に任命されました。";
		return new Notice(3, new String[] { body });
	}

	// 外交完了
	public static Notice negotiationAgreement() {
		String body = "交渉が成立しました。";
		return new Notice(2, 11, new String[] { body });
	}

	// 外交決裂
	public static Notice negotiationBreak() {
		String body = "交渉は決裂しました。";
		return new Notice(2, 12, new String[] { body });
	}

	// 資金不足
	public static Notice lostMoney() {
		String body = "資金不足のため一部のコマンドが実行出来ませんでした。";
		return new Notice(2, new String[] { body });
	}

	// 外交拒絶
	public static Notice negotiationRefused(DaimyoV daimyo) {
		String body = daimyo.getName() + "は交渉に応じませんでした。";
		return new Notice(2, 12, new String[] { body });
	}

	// 俸禄変更
	public static Notice updateSalary() {
		String body = "武将、文化人の給料が改定されました。";
		return new Notice(1, new String[] { body });
	}

	// 国所有者変更
	public static Notice countryOwnerChange(DaimyoV taker, DaimyoV error, CountryV country) {
		// Only taker and country appear in the text. The notice is placed at the country's capital
		// spot.
		String body = taker.getName() + "が" + country.getName() + "国を手に入れました。";
		int id = country.getCapitalSpot().getId();
		return new Notice(3, id, 10, new String[] { body });
	}

	// 大名滅亡
	public static Notice daimyoFall(DaimyoV taker, DaimyoV fall) {
		String body = fall.getName() + "が" + taker.getName() + "に滅ぼされました。";
		return new Notice(3, 17, new String[] { body });
	}

	// 幕府滅亡
	public static Notice bakubuClose(DaimyoV taker, DaimyoV fall) {
		// The shogunate is named by the family of the fallen daimyo's knight, reached through two
		// getKnight calls.
		String body = fall.getKnight().getKnight().getFamily() + "幕府は滅亡しました。";
		return new Notice(3, 17, new String[] { body });
	}

	// 軍隊崩壊
	public static Notice collapseArmy(UnitV unit) {
		String body = "士気が低下したため" + unit.getName() + "隊は崩壊しました。";
		// The unit's own spot id is passed as the location, as in plunder, plunderGet and lose.
		return new Notice(2, unit.getSpotId(), 12, new String[] { body });
	}

	// 他家領内のユニット解散
	public static Notice releaseUnitOn(DaimyoV daimyo) {
		String body = daimyo.getName() + "の領内にいる当家のユニットをすべて解散しました。";
		return new Notice(2, new String[] { body });
	}

	// 掠奪
	public static Notice plunder(UnitV unit, int gold) {
		String body = unit.getName() + "隊の略奪により、金銭" + gold + "の被害が発生しました。";
		return new Notice(3, unit.getSpotId(), 12, new String[] { body });
	}

	// 掠奪獲得
	public static Notice plunderGet(UnitV unit, int gold) {
		String body = unit.getName() + "隊の略奪により、金銭" + gold + "を獲得しました。";
		return new Notice(3, unit.getSpotId(), 11, new String[] { body });
	}

	// 滅亡情報
	public static Notice lose(UnitV unit) {
		String body = unit.getName() + "隊は崩壊しました。";
		return new Notice(2, unit.getSpotId(), 12, new String[] { body });
	}

	// 海賊討伐
	public static Notice breakPirate(int pirate) {
		// Builds the two-line body directly: a fixed line first, then the gold amount.
		String body[] = { "海賊を討伐しました。", "金銭" + pirate + "を手に入れました。" };
		return new Notice(2, 11, body);
	}

	// 一向一揆討伐
	public static Notice breakIkkou() {
		String body = "一向一揆を鎮圧しました。";
		return new Notice(2, new String[] { body });
	}

	// 古戦場出現
	public static Notice appearField(CountryV country, SpotV destination, Build build) {
		String body = country.getName() + "国の" + destination.getName() + "に古戦場" + build.getName() + "が出現しました。";
		// Located at the destination spot's id rather than at the country capital.
		return new Notice(3, destination.getId(), 10, new String[] { body });
	}

	/**
	 * Reads the knight's current full name, so it should be built before any rename takes effect
	 * if the old name is wanted in the text.
	 */
	public static Notice baptism(KnightV knight, String christName) {
		String body = knight.getFullName() + "は洗礼を受けて" + christName + "に改名しました。";
		return new Notice(3, new String[] { body });
	}

	/**
	 * Located at the spot where the pirates appear, using the same 12 code as other trouble
	 * notices.
	 */
	public static Notice appearPirate(SpotV spot) {
		String body = spot.getName() + "に海賊が出現しました。";
		return new Notice(3, spot.getId(), 12, new String[] { body });
	}

	/**
	 * Located at the country's capital spot.
	 */
	public static Notice appearIkkou(CountryV country) {
		String body = country.getName() + "国で一向一揆が発生しました。";
		return new Notice(3, country.getCapitalSpot().getId(), 12, new String[] { body });
	}

	/**
	 * Reports the yearly tax amount as passed, with no formatting of the number.
	 */
	public static Notice incomeYear(int gold) {
		String body = "領民から年貢として金銭" + gold + "が収められました。";
		return new Notice(2, new String[] { body });
	}

	/**
	 * Same form as incomeYear, for donations instead of tax.
	 */
	public static Notice incomeMission(int gold) {
		String body = "全国の信者からお布施として金銭" + gold + "が収められました。";
		return new Notice(2, new String[] { body });
	}

	/**
	 * Uses the three-argument form with code 10 and no spot id.
	 */
	public static Notice soubuji(DaimyoV daimyo) {
		String body = daimyo.getName() + "によって惣無事令が発せられました。";
		return new Notice(3, 10, new String[] { body });
	}

	public static Notice declarationOfWar(GameDataV gameData, DaimyoV attacker, DaimyoV defender, CountryV country) {
		// Looks up the justifications held by attacker against defender, with the two ids passed
		// in that order.
		List<Justice> justiceList = gameData.getJusticeList(attacker.getId(), defender.getId());
		if (justiceList.isEmpty()) {
			RelationV beforeRelation = gameData.getRelation(attacker.getId(), defender.getId());
			String declaration = "";
			// The grudge test runs before the strength test, so any hate above 0 produces a speech
			// whatever the two armies' sizes.
			if (beforeRelation.getHate() > 0) {
				String dec = defender.getName() + "に対する積年の恨み、今こそ晴らす。";
				declaration = attacker.getKnight().getFullName() + " 「" + dec + "」";
				return new Notice(2, 12, new String[] { declaration });
			}
			// 兵力が3倍以上でなければ宣言しない
			if (defender.getArmyPower() * 3 > attacker.getArmyPower()) {
				return null;
			}
			String dec = defender.getName() + "など取るに足らん存在よ。鎧袖一触蹴散らしてくれよう。";
			declaration = attacker.getKnight().getFullName() + " 「" + dec + "」";
			return new Notice(2, 12, new String[] { declaration });
		} else {
			// Only the first justification is used; any others in the list are ignored.
			Justice just = justiceList.get(0);
			String declaration = JusticeUtil.getJusticeDeclaration(gameData, just, attacker, defender);
			// Wraps the text in the attacker's full name and bracket quotes, the same speech
			// format used in the other branches.
			declaration = attacker.getKnight().getFullName() + " 「" + declaration + "」";
			return new Notice(2, 12, new String[] { declaration });
		}
	}

	public static Notice declarationOfEnemy(GameDataV gameData, DaimyoV enemy, DaimyoV defender) {
		// Alliances are checked in the order getAlliances returns them, and the first ally that is
		// an enemy of defender is the one named.
		for (DaimyoV ally : enemy.getAlliances()) {
			if (gameData.isEnemy(ally.getId(), defender.getId())) {
				String declaration = "同盟国" + ally.getName() + "の敵は、当家の敵も同然。";
				declaration = enemy.getKnight().getFullName() + " 「" + declaration + "」";
				return new Notice(2, 12, new String[] { declaration });
			}
		}
		// Returned when no ally of enemy is an enemy of defender, including when enemy has no
		// alliances.
		return null;
	}
}
