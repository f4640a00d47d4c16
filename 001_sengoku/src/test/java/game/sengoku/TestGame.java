package game.sengoku;

import game.sengoku.data.GameAIData;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.SaveData;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.simpleframework.xml.core.Persister;

/**
 * The sample save joined to the shipped master data, as the game joins it.
 */
public class TestGame {

	/**
	 * @param replacements pairs of text in saves/sample.xml and the text that replaces it
	 */
	public static String text(String... replacements) throws Exception {
		// Relative to the working directory: the save folder sits one level above the module.
		String text = Files.readString(Paths.get("../saves/sample.xml"));
		// Odd indices are the replacements, so an odd count throws on the last pair.
		// String.replace changes every occurrence, not only the first.
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		return text;
	}

	public static SaveData load(String... replacements) throws Exception {
		Persister persister = new Persister();
		SaveData save = persister.read(SaveData.class, text(replacements));
		GameDataV data = save.getData();
		// The save holds no master data; it is read from the test classpath.
		data.setGameData(persister.read(GameData.class, TestGame.class.getResourceAsStream("/gamedata.xml")));
		data.setGameAIData(persister.read(GameAIData.class, TestGame.class.getResourceAsStream("/aidata.xml")));
		// References are set only after both master files are in, and the players' after the
		// data's.
		data.setReference();
		save.getPlayers().forEach(p -> p.setReference(data));
		return save;
	}
}
