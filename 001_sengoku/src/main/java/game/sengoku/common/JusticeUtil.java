package game.sengoku.common;

import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.Justice;

/**
 * 大義名分のユーティリティ
 */
public class JusticeUtil {

	private JusticeUtil() {
	}

	/**
	 * 大義名分の口上を作成します。 The attacker speaks it against the defender; the caller puts the
	 * speaker's name and the brackets around it.
	 * 
	 * @return the pretext of the justice's kind (1 to 7), or an empty text for another kind
	 */
	public static String getJusticeDeclaration(GameDataV gameDataV, Justice justice, DaimyoV attacker,
			DaimyoV defender) {
		// Only kind 1 reads gameDataV; the other kinds use just the defender's name.
		switch (justice.getKind()) {
		case 1:
			// 国明け渡し
			String country = gameDataV.getCountries().get(justice.getTargetCountryId()).getName();
			return country + "国を明け渡さぬ" + defender.getName() + "の不実、もはや許しがたし。";
		case 2:
			// 領土紛争
			return "国境を侵す" + defender.getName() + "の狼藉、これ以上捨て置けぬ。";
		case 3:
			// 南蛮取引
			return "切支丹を弾圧し南蛮との取引を妨げる" + defender.getName() + "を討ち、交易の道を開く。";
		case 4:
			// 悪い噂
			return "悪しき噂の絶えぬ" + defender.getName() + "を討ち、天下の憂いを除く。";
		case 5:
			// 討伐放置
			return "討伐令の下った" + defender.getName() + "を、これ以上野放しにはできぬ。";
		case 6:
			// 戦争中
			return defender.getName() + "との戦、今こそ決着をつける。";
		case 7:
			// 敵と同盟
			return "同盟国に仇なす" + defender.getName() + "は、当家の敵も同然。";
		default:
			return "";
		}
	}
}
