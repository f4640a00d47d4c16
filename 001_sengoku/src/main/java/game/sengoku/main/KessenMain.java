package game.sengoku.main;

import game.base.main.GameMain;
import game.sengoku.client.PlayerClient;
import game.sengoku.common.GameTemp;
import game.sengoku.common.SceneCommon;
import game.sengoku.data.GameAIData;
import game.sengoku.data.GameData;
import game.sengoku.game.domestic.SceneDomesticPropagate;
import game.sengoku.server.GameServer;
import game.sengoku.title.SceneLoadSelect;
import game.sengoku.title.SceneSaveSelect;

import java.io.File;

import org.simpleframework.xml.core.Persister;

/**
 * ゲーム本体: shows the screen that the client's status calls for.
 */
public class KessenMain extends GameMain {

	/** 内政のサブ画面ID:布教 */
	private static final int SUB_SCENE_PROPAGATE = 18;

	private static KessenMain instance;

	private PlayerClient playerClient;
	private GameTemp gameTemp = new GameTemp();
	/** the client status whose screen shows */
	private int shownStatus = PlayerClient.STATUS_NONE;

	private KessenMain() {
	}

	public static KessenMain getInstance() {
		if (instance == null) {
			instance = new KessenMain();
		}
		return instance;
	}

	/**
	 * Starts the game with the saves folder of the setting sengoku.saves (saves/ by default).
	 */
	public static void main(String[] args) throws Exception {
		KessenMain main = getInstance();
		// The setting sengoku.saves replaces the default saves folder.
		main.connect(createServer(new File(System.getProperty("sengoku.saves", "saves"))));
		main.start("戦国");
	}

	/**
	 * @return the server of the saves folder, with the shipped master data and AI data
	 */
	public static GameServer createServer(File savesDir) throws Exception {
		Persister persister = new Persister();
		// Both files are read from the classpath root.
		GameData gameData = persister.read(GameData.class, KessenMain.class.getResourceAsStream("/gamedata.xml"));
		GameAIData gameAIData = persister.read(GameAIData.class, KessenMain.class.getResourceAsStream("/aidata.xml"));
		return new GameServer(savesDir, gameData, gameAIData);
	}

	/**
	 * Makes a new client, with no screen yet, and connects it to the server, which asks it to choose
	 * a save.
	 */
	public void connect(GameServer server) {
		// The screen is cleared and the state reset before connecting, since the server may set a
		// status during connect.
		setScene(null);
		playerClient = new PlayerClient(server);
		gameTemp = new GameTemp();
		// Reset so that the new client's first status shows its screen even if it equals the last
		// one shown.
		shownStatus = PlayerClient.STATUS_NONE;
		server.connect(playerClient);
	}

	/**
	 * Before the frame, shows the screen of a new client status; leaving the propagate screen (sub
	 * scene 0) asks for the saves to save over.
	 */
	@Override
	public void frame() {
		// The request is sent in every frame while this holds, until the status changes and
		// another screen replaces this one.
		if (getScene() instanceof SceneDomesticPropagate && gameTemp.getSubSceneId() == 0) {
			playerClient.gameSaveDataRequest();
		}
		// Before connect there is no client, and no screen is shown.
		int status = playerClient == null ? PlayerClient.STATUS_NONE : playerClient.getStatus();
		if (status != shownStatus) {
			shownStatus = status;
			switch (status) {
			case PlayerClient.STATUS_LOAD_SELECT:
				show(new SceneLoadSelect());
				break;
			case PlayerClient.STATUS_GAME:
				// Set before showing; left at 0, the check above would ask for the saves at once.
				gameTemp.setSubSceneId(SUB_SCENE_PROPAGATE);
				show(new SceneDomesticPropagate());
				break;
			case PlayerClient.STATUS_SAVE_SELECT:
				show(new SceneSaveSelect());
				break;
			case PlayerClient.STATUS_END:
				end();
				break;
			// STATUS_NONE and STATUS_SAVE_END keep the current screen.
			default:
				break;
			}
		}
		// Runs after the switch, so a new scene already gets this frame.
		super.frame();
	}

	private void show(SceneCommon scene) {
		// The old scene unloads before the new one loads.
		if (getScene() instanceof SceneCommon) {
			((SceneCommon) getScene()).unLoad();
		}
		scene.load();
		setScene(scene);
	}

	public PlayerClient getPlayerClient() {
		return playerClient;
	}

	public GameTemp getGameTemp() {
		return gameTemp;
	}
}
