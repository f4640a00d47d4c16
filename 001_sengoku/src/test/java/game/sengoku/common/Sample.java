package game.sengoku.common;

import game.sengoku.data.GameAIData;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.SaveData;

import java.nio.file.Files;
import java.nio.file.Path;

import org.simpleframework.xml.core.Persister;

/**
 * Reads saves/sample.xml with the shipped master and AI data, joined as the game joins them.
 */
class Sample {

	/**
	 * @param replacements pairs of text in the save and the text that replaces it
	 */
	static SaveData load(String... replacements) throws Exception {
		String text = Files.readString(Path.of("../saves/sample.xml"));
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		Persister persister = new Persister();
		SaveData save = persister.read(SaveData.class, text);
		GameDataV v = save.getData();
		v.setGameData(persister.read(GameData.class, Sample.class.getResourceAsStream("/gamedata.xml")));
		v.setGameAIData(persister.read(GameAIData.class, Sample.class.getResourceAsStream("/aidata.xml")));
		v.setReference();
		save.getPlayers().get(0).setReference(v);
		return save;
	}
}
