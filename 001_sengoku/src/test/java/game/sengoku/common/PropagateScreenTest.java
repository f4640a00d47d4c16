/*
 * Drives the propagation screen through simulated mouse input. open loads the sample save through
 * the load screen. The tests then click on the minimap and on the message box's buttons, checking
 * the queued commands and the texts the message window draws.
 */
package game.sengoku.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.sengoku.client.PlayerClient;
import game.sengoku.data.CommandV;
import game.sengoku.game.domestic.SceneDomesticPropagate;
import game.sengoku.main.KessenMain;
import game.sengoku.title.SceneSaveSelect;
import game.sengoku.window.CountrySelectButton;
import game.sengoku.window.TextContext;
import game.sengoku.window.WindowMessage;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The propagate screen, reached by loading the sample save, driven by the mouse.
 */
public class PropagateScreenTest {
	/**
	 * Five pixels inside the message box's left button, which is OK or はい, in screen coordinates.
	 */
	private static final int YES_X = WindowMessage.X + WindowMessage.LEFT_BUTTON_X + 5;
	private static final int YES_Y = WindowMessage.Y + WindowMessage.BUTTON_Y + 5;
	/** 尾張 (country 2) and 駿河 (country 4) on the minimap */
	private static final int OWARI_X = CountrySelectButton.MINIMAP_X + 265;
	private static final int OWARI_Y = CountrySelectButton.MINIMAP_Y + 195;
	private static final int SURUGA_X = CountrySelectButton.MINIMAP_X + 415;
	private static final int SURUGA_Y = CountrySelectButton.MINIMAP_Y + 235;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final KessenMain main = KessenMain.getInstance();
	private PlayerClient client;
	private TextContext alert;

	private void open(String... replacements) throws Exception {
		client = Screens.start(folder.newFolder(), replacements);
		// Clicks the first slot on the load screen; the extra frame lets the scene become the
		// propagation screen.
		Screens.click(45, 45, 1);
		main.frame();
		// Swapping the message window's content in before any alert opens makes every later alert
		// text land in alert.texts.
		alert = new TextContext(((SceneDomesticPropagate) main.getScene()).messageWindow);
	}

	private List<CommandV> commands() {
		return client.getPlayer().getCommands();
	}

	@Test
	public void propagationIsQueuedAfterYesAndCancelledAfterYes() throws Exception {
		open();
		Screens.click(OWARI_X, OWARI_Y, 1);
		// Clicking a country only asks; nothing is queued until the answer.
		assertTrue(commands().isEmpty());
		Screens.click(YES_X, YES_Y, 1);
		assertEquals(1, commands().size());
		assertEquals(18, commands().get(0).getKind());
		assertEquals(2, (int) commands().get(0).getArgs().get(0));

		Screens.click(OWARI_X, OWARI_Y, 1);
		// The extra frame lets the message window repaint, so its text is recorded.
		main.frame();
		assertEquals(List.of("尾張国での布教活動を中止しますか？"), alert.texts);
		Screens.click(YES_X, YES_Y, 1);
		assertTrue(commands().isEmpty());

		// Button 3, the right button, leaves the screen; the save screen is the expected next
		// scene.
		Screens.click(OWARI_X, OWARI_Y, 3);
		main.frame();
		assertTrue(main.getScene() instanceof SceneSaveSelect);
	}

	@Test
	public void propagationIsRefusedWithoutMoneyOrRoomForBelievers() throws Exception {
		open("<money>3000</money>", "<money>0</money>");
		Screens.click(OWARI_X, OWARI_Y, 1);
		main.frame();
		assertEquals(List.of("布教に必要な金銭が足りません。"), alert.texts);

		// The second open starts from a fresh copy of the save, so the zero money of the first
		// case no longer applies.
		open("<christ>10</christ>", "<christ>99</christ>");
		Screens.click(SURUGA_X, SURUGA_Y, 1);
		main.frame();
		assertEquals(List.of("この国ではこれ以上信者を増やすことが出来ません。"), alert.texts);
		Screens.click(YES_X, YES_Y, 1);
		assertTrue(commands().isEmpty());
	}
}
