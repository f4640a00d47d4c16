package game.sengoku.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.sengoku.TestGame;
import game.sengoku.data.CommandV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SaveData;

import java.util.stream.Collectors;

import org.junit.Test;

public class AIDomesticUtilTest {

	private static String kinds(PlayerV player) {
		return player.getCommands().stream().map(CommandV::getKind).collect(Collectors.toList()).toString();
	}

	private static int cost(PlayerV player) {
		return player.getCommands().stream().mapToInt(CommandV::getCost).sum();
	}

	@Test
	public void fullTurnSpendsWithinTheMoney() throws Exception {
		// The player is set on 織田, which has 400: less the saving rate of 30 % that leaves 280,
		// for a field (100) and the masterless 滝川 at 清洲 (150).
		SaveData save = TestGame.load("<playerV><daimyo_id>1<", "<playerV><daimyo_id>2<", "<money>2500<", "<money>400<");
		PlayerV player = save.getPlayers().get(0);
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player);
		assertEquals("[1, 1, 2, 6]", kinds(player));
		assertEquals(250, cost(player));
	}

	@Test
	public void delegatedTurnQueuesOnlyTheChargedKinds() throws Exception {
		SaveData save = TestGame.load("<money>3000<", "<money>600<");
		PlayerV player = save.getPlayers().get(0);
		GameTemp temp = new GameTemp();
		temp.setChargeBuild(true);
		temp.setChargeEmployGiant(true);
		temp.setChargeTechnology(true);
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player, temp, 600);
		assertEquals("[1, 1, 2, 2, 7]", kinds(player));
		assertTrue(cost(player) <= 600);
	}

	@Test
	public void noMoneyQueuesNothingThatCosts() throws Exception {
		SaveData save = TestGame.load("<money>3000<", "<money>0<");
		PlayerV player = save.getPlayers().get(0);
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player);
		assertFalse(player.getCommands().isEmpty());
		assertEquals(0, cost(player));
	}
}
