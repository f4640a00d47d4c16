// Stand-in for the game server, which is not part of this project: it runs in the client's process
// and answers the player client with the save files of a folder, read and written with simple-xml.
// It is built with the client (001_sengoku), whose messages it answers.
package game.sengoku.server;

import game.sengoku.client.PlayerClient;
import game.sengoku.data.GameAIData;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.SaveData;
import game.sengoku.server.entity.GameDataResponse;
import game.sengoku.server.entity.GameSaveDataResponse;
import game.sengoku.server.entity.GameSaveEndResponse;
import game.sengoku.server.entity.SelectLoadRequest;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.core.Persister;

public class GameServer {
	private final Persister persister = new Persister();
	private final File savesDir;
	private final GameData gameData;
	private final GameAIData gameAIData;
	private PlayerClient client;
	/** the game in play */
	private SaveData game;

	public GameServer(File savesDir, GameData gameData, GameAIData gameAIData) {
		this.savesDir = savesDir;
		this.gameData = gameData;
		this.gameAIData = gameAIData;
	}

	/**
	 * Takes the client and asks it to choose a save to load.
	 */
	public void connect(PlayerClient client) {
		this.client = client;
		client.receive(new SelectLoadRequest(readSaves()));
	}

	/**
	 * Reads the chosen save and hands the client its game, joined to the master data.
	 */
	public void selectLoadResponse(boolean cancel, SaveData saveData) {
		if (cancel) {
			return;
		}
		game = read(new File(savesDir, saveData.getFileName()));
		GameDataV data = game.getData();
		data.setGameData(gameData);
		data.setGameAIData(gameAIData);
		data.setReference();
		game.getPlayers().forEach(p -> p.setReference(data));
		client.receive(new GameDataResponse(game));
	}

	public void gameSaveDataRequest() {
		client.receive(new GameSaveDataResponse(readSaves()));
	}

	/**
	 * Writes the game in play to a new file or over the given save.
	 */
	public void gameSaveRequest(boolean newFile, boolean cancel, SaveData saveData) {
		if (cancel) {
			return;
		}
		String fileName = newFile ? newFileName() : saveData.getFileName();
		game.setTimestamp(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")));
		try {
			savesDir.mkdirs();
			persister.write(game, new File(savesDir, fileName));
		} catch (Exception e) {
			throw new IllegalStateException("cannot write " + fileName, e);
		}
		client.receive(new GameSaveEndResponse(fileName));
	}

	private String newFileName() {
		int no = 1;
		while (new File(savesDir, String.format("save%03d.xml", no)).exists()) {
			no++;
		}
		return String.format("save%03d.xml", no);
	}

	private List<SaveData> readSaves() {
		List<SaveData> saves = new ArrayList<>();
		File[] files = savesDir.listFiles((dir, name) -> name.endsWith(".xml"));
		if (files != null) {
			Arrays.sort(files);
			Arrays.stream(files).forEach(f -> saves.add(read(f)));
		}
		return saves;
	}

	private SaveData read(File file) {
		try {
			SaveData saveData = persister.read(SaveData.class, file);
			saveData.setFileName(file.getName());
			return saveData;
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}
}
