package game.sengoku.client;

import game.sengoku.data.GameDataV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SaveData;
import game.sengoku.server.GameServer;
import game.sengoku.server.entity.GameDataResponse;
import game.sengoku.server.entity.GameMessagePayload;
import game.sengoku.server.entity.GameSaveDataResponse;
import game.sengoku.server.entity.GameSaveEndResponse;
import game.sengoku.server.entity.SelectLoadRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * プレイヤーのクライアント: keeps what the server sent, and its status tells which screen shows.
 */
public class PlayerClient {

	/** 状態:サーバー待ち */
	public static final int STATUS_NONE = 0;
	/** 状態:ロードするデータの選択 */
	public static final int STATUS_LOAD_SELECT = 10;
	/** 状態:ゲーム中 */
	public static final int STATUS_GAME = 20;
	/** 状態:セーブするデータの選択 */
	public static final int STATUS_SAVE_SELECT = 30;
	/** 状態:セーブ完了 */
	public static final int STATUS_SAVE_END = 35;
	/** 状態:終了 */
	public static final int STATUS_END = 99;

	private final GameServer server;
	private int status = STATUS_NONE;
	private List<SaveData> saveDatas = new ArrayList<>();
	private String savedFileName;
	private GameDataV gameDataV;
	private PlayerV player;

	public PlayerClient(GameServer server) {
		this.server = server;
	}

	/**
	 * サーバーからのメッセージを受信します。
	 */
	public void receive(GameMessagePayload payload) {
		// Each known payload replaces its part of the state and moves the status; a payload of
		// another kind changes nothing.
		if (payload instanceof SelectLoadRequest) {
			saveDatas = ((SelectLoadRequest) payload).getSaveDatas();
			status = STATUS_LOAD_SELECT;
		} else if (payload instanceof GameSaveDataResponse) {
			saveDatas = ((GameSaveDataResponse) payload).getSaveDatas();
			status = STATUS_SAVE_SELECT;
		} else if (payload instanceof GameDataResponse) {
			SaveData saveData = ((GameDataResponse) payload).getSaveData();
			gameDataV = saveData.getData();
			// Only the first player of the save is this client's player.
			player = saveData.getPlayers().get(0);
			status = STATUS_GAME;
		} else if (payload instanceof GameSaveEndResponse) {
			savedFileName = ((GameSaveEndResponse) payload).getFileName();
			status = STATUS_SAVE_END;
		}
	}

	/**
	 * Sends the chosen save, or the cancel, which ends the game.
	 */
	public void selectLoadResponse(boolean cancel, SaveData saveData) {
		// The status is set after the server call returns, so on cancel STATUS_END wins over any
		// status set during the call.
		server.selectLoadResponse(cancel, saveData);
		if (cancel) {
			status = STATUS_END;
		}
	}

	/**
	 * Asks the server for the saves to save over.
	 */
	public void gameSaveDataRequest() {
		server.gameSaveDataRequest();
	}

	/**
	 * Sends the save to make: a new file, over the given save, or the cancel, which goes back to the
	 * game.
	 */
	public void gameSaveRequest(boolean newFile, boolean cancel, SaveData saveData) {
		// As with loading, a cancel sets STATUS_GAME after the call, over whatever the server set
		// meanwhile.
		server.gameSaveRequest(newFile, cancel, saveData);
		if (cancel) {
			status = STATUS_GAME;
		}
	}

	/**
	 * Leaves the save-finished state: the game goes on.
	 */
	public void gameSaveEnd() {
		// Only local: the server is not told.
		status = STATUS_GAME;
	}

	public int getStatus() {
		return status;
	}

	public List<SaveData> getSaveDatas() {
		return saveDatas;
	}

	public String getSavedFileName() {
		return savedFileName;
	}

	public GameDataV getGameDataV() {
		return gameDataV;
	}

	public PlayerV getPlayer() {
		return player;
	}
}
