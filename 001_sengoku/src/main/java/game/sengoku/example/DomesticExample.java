package game.sengoku.example;

import game.sengoku.client.PlayerClient;
import game.sengoku.common.AIDomesticUtil;
import game.sengoku.common.GameNoticeCreator;
import game.sengoku.data.CommandV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.PlayerV;
import game.sengoku.game.Notice;
import game.sengoku.main.KessenMain;
import game.sengoku.server.GameServer;

import java.io.File;

/**
 * The README's example: loads a save, lets the AI make the domestic actions of the player's daimyo,
 * prints the commands it queued and one war declaration.
 */
public class DomesticExample {

	/**
	 * @param args the file name of the save in saves/ (sample.xml when none is given)
	 */
	public static void main(String[] args) throws Exception {
		GameServer server = KessenMain.createServer(new File("saves"));
		PlayerClient client = new PlayerClient(server);
		// The saves list is read right after connect, so it must arrive during that call; a name
		// not in it makes get() throw NoSuchElementException.
		server.connect(client);
		String fileName = args.length > 0 ? args[0] : "sample.xml";
		client.selectLoadResponse(false,
				client.getSaveDatas().stream().filter(s -> s.getFileName().equals(fileName)).findFirst().get());
		// The game must arrive before selectLoadResponse returns, or these are null.
		GameDataV v = client.getGameDataV();
		PlayerV player = client.getPlayer();

		DaimyoV daimyo = player.getDaimyo();
		// Queues the commands on the player; the printed total sums their costs, e.g. 100, 0 and
		// 300 give 400.
		AIDomesticUtil.createDomesticAction(v, daimyo, player);
		System.out.println(daimyo.getName() + " money " + daimyo.getMoney());
		int total = 0;
		for (CommandV c : player.getCommands()) {
			System.out.println("  kind " + c.getKind() + " cost " + c.getCost() + " args " + c.getArgs());
			total += c.getCost();
		}
		System.out.println("total cost " + total);

		// Daimyo ids 2 and 4, and a country held by the defender, must exist in the save.
		DaimyoV attacker = v.getDaimyos().get(2);
		DaimyoV defender = v.getDaimyos().get(4);
		Notice notice = GameNoticeCreator.declarationOfWar(v, attacker, defender, defender.getCountries().get(0));
		System.out.println(notice.getLines()[0]);
	}
}
