package game.sengoku.common;

import game.sengoku.TestGame;
import game.sengoku.client.PlayerClient;
import game.sengoku.main.KessenMain;

import java.io.File;
import java.nio.file.Files;

/**
 * Runs the program on a copy of the sample save, driven by the mouse.
 */
class Screens {

	/**
	 * @return the client, on the load screen
	 */
	static PlayerClient start(File saves, String... replacements) throws Exception {
		// The save is written into the given folder, so the shared sample file is never changed.
		Files.writeString(saves.toPath().resolve("sample.xml"), TestGame.text(replacements));
		KessenMain main = KessenMain.getInstance();
		main.connect(KessenMain.createServer(saves));
		main.frame();
		return main.getPlayerClient();
	}

	/**
	 * Moves the mouse there, then presses the button.
	 */
	static void click(int x, int y, int button) {
		KessenMain main = KessenMain.getInstance();
		// The frame between move and press sets hover first; a sprite takes a click only while
		// hovered.
		main.moveMouse(x, y);
		main.frame();
		main.pressMouse(button);
		// The press is handled on this frame.
		main.frame();
	}
}
