package game.sengoku.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.sengoku.TestGame;
import game.sengoku.data.CommandV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SaveData;

import java.util.stream.Collectors;
import java.util.stream.Stream;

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
		// 100 for the field plus 150 for 滝川, under the 280 left after saving.
		assertEquals(250, cost(player));
	}

	@Test
	public void delegatedTurnQueuesOnlyTheChargedKinds() throws Exception {
		// Every daimyo with 3000 gets 600, the same figure passed below as the budget.
		SaveData save = TestGame.load("<money>3000<", "<money>600<");
		PlayerV player = save.getPlayers().get(0);
		GameTemp temp = new GameTemp();
		// Only the charged kinds are set; the others stay off.
		temp.setChargeBuild(true);
		temp.setChargeEmployGiant(true);
		temp.setChargeTechnology(true);
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player, temp, 600);
		assertEquals("[1, 1, 2, 2, 7]", kinds(player));
		// The bound is the budget argument, not the daimyo's money.
		assertTrue(cost(player) <= 600);
	}

	private static int buildQueuedInCountry1(String... replacements) throws Exception {
		SaveData save = TestGame.load(replacements);
		PlayerV player = save.getPlayers().get(0);
		// With the prior builds cleared, the build comes from the effect-per-cost choice, not from
		// a preset list.
		player.getDaimyo().getAiType().getPriorBuilds().clear();
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player);
		// args[0] is the country and args[1] the build. If no build is queued in country 1,
		// getAsInt() throws and the test fails.
		return player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_BUILD_PLAN && (int)c.getArgs().get(0) == 1)
				.mapToInt(c -> (int)c.getArgs().get(1)).findFirst().getAsInt();
	}

	@Test
	public void reachedTargetTakesTheCheapestBuildPerEffect() throws Exception {
		// Without commerce or gun growth the reached commerce target of 摂津 comes first; the
		// market (市場) is the one build that raises commerce.
		String[] noGrowth = {"<commerce_plus>4<", "<commerce_plus>0<", "<gun_plus>2<", "<gun_plus>0<"};
		// 2 is the id of the market.
		assertEquals(2, buildQueuedInCountry1(noGrowth));
		// 織田家 owns a store and 本願寺 none: store pressure is high, but below the commerce target.
		String[] oneStore = {"<knight_id>3</knight_id>", "<knight_id>3</knight_id><store_ids><integer>1</integer></store_ids>"};
		// Both sets apply in order, the growth ones first.
		assertEquals(2, buildQueuedInCountry1(Stream.concat(Stream.of(noGrowth), Stream.of(oneStore)).toArray(String[]::new)));
	}

	@Test
	public void noMoneyQueuesNothingThatCosts() throws Exception {
		SaveData save = TestGame.load("<money>3000<", "<money>0<");
		PlayerV player = save.getPlayers().get(0);
		AIDomesticUtil.createDomesticAction(save.getData(), player.getDaimyo(), player);
		// Even with no money some commands are queued, but all cost nothing.
		assertFalse(player.getCommands().isEmpty());
		assertEquals(0, cost(player));
	}
}
