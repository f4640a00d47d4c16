package game.sengoku.example;

import game.sengoku.common.AIDomesticUtil;
import game.sengoku.common.GameNoticeCreator;
import game.sengoku.data.CommandV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameAIData;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SaveData;
import game.sengoku.game.Notice;

import java.io.File;

import org.simpleframework.xml.core.Persister;

/**
 * The README's example: loads a save, lets the AI make the domestic actions of the player's daimyo,
 * prints the commands it queued and one war declaration.
 */
public class DomesticExample {

	/**
	 * @param args the save file (saves/sample.xml when none is given)
	 */
	public static void main(String[] args) throws Exception {
		Persister persister = new Persister();
		GameData gameData = persister.read(GameData.class, DomesticExample.class.getResourceAsStream("/gamedata.xml"));
		GameAIData aiData = persister.read(GameAIData.class, DomesticExample.class.getResourceAsStream("/aidata.xml"));
		SaveData save = persister.read(SaveData.class, new File(args.length > 0 ? args[0] : "saves/sample.xml"));
		GameDataV v = save.getData();
		v.setGameData(gameData);
		v.setGameAIData(aiData);
		v.setReference();
		PlayerV player = save.getPlayers().get(0);
		player.setReference(v);

		DaimyoV daimyo = player.getDaimyo();
		AIDomesticUtil.createDomesticAction(v, daimyo, player);
		System.out.println(daimyo.getName() + " money " + daimyo.getMoney());
		int total = 0;
		for (CommandV c : player.getCommands()) {
			System.out.println("  kind " + c.getKind() + " cost " + c.getCost() + " args " + c.getArgs());
			total += c.getCost();
		}
		System.out.println("total cost " + total);

		DaimyoV attacker = v.getDaimyos().get(2);
		DaimyoV defender = v.getDaimyos().get(4);
		Notice notice = GameNoticeCreator.declarationOfWar(v, attacker, defender, defender.getCountries().get(0));
		System.out.println(notice.getLines()[0]);
	}
}
