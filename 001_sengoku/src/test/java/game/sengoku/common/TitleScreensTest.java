/*
 * Runs the load and save screens through simulated clicks over a temporary saves folder seeded
 * with the sample save. Each test starts on the load screen. Loading switches the client to the
 * game, a save request opens the save screen, and right clicks cancel. Saved files are compared
 * with the client's data by serializing both with the same Persister.
 */
package game.sengoku.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.sengoku.client.PlayerClient;
import game.sengoku.data.CommandV;
import game.sengoku.data.SaveData;
import game.sengoku.main.KessenMain;
import game.sengoku.title.SceneLoadSelect;
import game.sengoku.title.SceneSaveSelect;
import game.sengoku.window.TextContext;
import game.sengoku.window.WindowMessage;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.simpleframework.xml.core.Persister;

/**
 * The load and save screens, driven by the mouse as the program runs them.
 */
public class TitleScreensTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final KessenMain main = KessenMain.getInstance();
	private final Persister persister = new Persister();
	private File saves;
	private PlayerClient client;

	@Before
	public void connect() throws Exception {
		saves = folder.getRoot();
		// Screens.start writes sample.xml into this folder before connecting the server to it.
		client = Screens.start(saves);
	}

	/**
	 * Serializes any data object to XML text, so two objects are compared by their written form
	 * rather than by equals.
	 */
	private String write(Object value) throws Exception {
		StringWriter out = new StringWriter();
		persister.write(value, out);
		return out.toString();
	}

	@Test
	public void loadScreenLoadsTheChosenSave() {
		assertTrue(main.getScene() instanceof SceneLoadSelect);
		Screens.click(45, 45, 1);
		assertEquals(PlayerClient.STATUS_GAME, client.getStatus());
		assertEquals(1, client.getPlayer().getDaimyo().getId());
		assertEquals("本願寺", client.getGameDataV().getCountries().get(5).getDaimyo().getName());
	}

	@Test
	public void loadScreenCancelEndsTheGame() {
		// A right click on the load screen cancels it, which ends the client.
		Screens.click(400, 300, 3);
		assertEquals(PlayerClient.STATUS_END, client.getStatus());
	}

	@Test
	public void saveScreenWritesNewFileAndOverwrites() throws Exception {
		Screens.click(45, 45, 1);
		client.gameSaveDataRequest();
		main.frame();
		SceneSaveSelect scene = (SceneSaveSelect) main.getScene();
		TextContext alert = new TextContext(scene.messageWindow);

		// Clicking the first slot writes a new file, named save001.xml by the notice. The two
		// frames let the write finish and the notice be drawn.
		Screens.click(45, 45, 1);
		main.frame();
		main.frame();
		assertEquals(PlayerClient.STATUS_SAVE_END, client.getStatus());
		assertTrue(alert.texts.contains("ファイル名はsave001.xmlです。"));
		SaveData saved = persister.read(SaveData.class, new File(saves, "save001.xml"));
		assertEquals(write(client.getGameDataV()), write(saved.getData()));

		// OK on the notice returns the client to the game.
		Screens.click(WindowMessage.X + WindowMessage.LEFT_BUTTON_X + 5, WindowMessage.Y + WindowMessage.BUTTON_Y + 5, 1);
		assertEquals(PlayerClient.STATUS_GAME, client.getStatus());

		// A queued command of kind 18 makes the overwrite recognizable: the slot at x 105 holds
		// sample.xml, and the file must then contain that command.
		client.getPlayer().getCommands().add(new CommandV(18, 200, 3));
		client.gameSaveDataRequest();
		main.frame();
		Screens.click(105, 45, 1);
		assertEquals("sample.xml", client.getSavedFileName());
		Path sample = saves.toPath().resolve("sample.xml");
		assertTrue(Files.readString(sample).contains("<commandV kind=\"18\">"));
	}

	@Test
	public void saveScreenCancelGoesBackToTheGame() {
		Screens.click(45, 45, 1);
		client.gameSaveDataRequest();
		main.frame();
		Screens.click(400, 300, 3);
		assertEquals(PlayerClient.STATUS_GAME, client.getStatus());
	}
}
