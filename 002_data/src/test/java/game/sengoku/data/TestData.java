package game.sengoku.data;

import org.simpleframework.xml.core.Persister;

/**
 * Reads the test fixtures: three daimyos, three countries, five spots (see master.xml and
 * save.xml).
 */
public class TestData {

	static <T> T read(Class<T> type, String text) throws Exception {
		return new Persister().read(type, text);
	}

	static String resource(String name) throws Exception {
		// The leading slash looks the resource up from the classpath root. The text is read as
		// UTF-8 because the fixtures hold Japanese names.
		return new String(TestData.class.getResourceAsStream("/" + name).readAllBytes(), "UTF-8");
	}

	/**
	 * @param replacements pairs of text in save.xml and the text that replaces it
	 * @return the save, its state joined to the master data as the game joins it
	 */
	static SaveData save(String... replacements) throws Exception {
		String text = resource("save.xml");
		for (int i = 0; i < replacements.length; i += 2) {
			// Every occurrence is replaced, not only the first; an odd-length array throws
			// ArrayIndexOutOfBoundsException.
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		SaveData save = read(SaveData.class, text);
		join(save.getData());
		return save;
	}

	static GameDataV load(String... replacements) throws Exception {
		return save(replacements).getData();
	}

	static void join(GameDataV data) throws Exception {
		data.setGameData(read(GameData.class, resource("master.xml")));
		data.setGameAIData(read(GameAIData.class, resource("ai.xml")));
		// Links are resolved only after both master sets are attached.
		data.setReference();
	}
}
