package game.sengoku.common;

import game.base.graphic.BufferedContext;
import game.base.graphic.Texture;
import game.base.main.GameMain;
import game.base.main.Scene;
import game.sengoku.client.PlayerClient;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameData;
import game.sengoku.data.GameDataV;
import game.sengoku.data.PlayerV;
import game.sengoku.game.Notice;
import game.sengoku.main.KessenMain;
import game.sengoku.window.WindowBase;
import game.sengoku.window.WindowMessage;

import java.awt.event.MouseEvent;
import java.util.List;

/**
 * 画面の基底クラス: the message window with its alerts and notices, the popup window, and a right
 * click or Esc calling exit() when no alert is open.
 */
public abstract class SceneCommon implements Scene {

	/** 画面の描画先 */
	protected BufferedContext bcontext = new BufferedContext(GameMain.WIDTH, GameMain.HEIGHT);
	/** 背景画像 */
	protected Texture backGraund;
	/** メッセージウィンドウ */
	protected WindowMessage messageWindow = new WindowMessage();
	/** ポップアップウィンドウ */
	private WindowBase middleWindow;
	/** お知らせを表示するか */
	private boolean receiveNotice = false;

	/**
	 * 画面に入る時の処理
	 */
	public void load() {
		messageWindow.setVisible(false);
	}

	/**
	 * 画面から出る時の処理
	 */
	public void unLoad() {
		// The popup does not outlive its screen.
		setMiddleWindow(null);
	}

	@Override
	public void update() {
		// Runs before anything else in the frame so that this frame's claims are checked against
		// the last frame's layers.
		MouseSymbolLayerManager.nextFrame();
		GameMain main = KessenMain.getInstance();
		List<Notice> messages = getGameTemp().getMessages();
		// While the message window shows, no notice opens and exit is not called.
		if (!messageWindow.isVisible()) {
			if (receiveNotice && !messages.isEmpty()) {
				// Notices show one at a time, in order, as OK alerts, and only while receiveNotice
				// is set.
				alert(0, messages.remove(0).getLines());
			} else if (main.isClicked(MouseEvent.BUTTON3) || main.isEscape()) {
				exit();
			}
		}
		messageWindow.update();
		if (middleWindow != null) {
			middleWindow.update();
		}
	}

	@Override
	public Texture draw() {
		// Clear, draw, render: skipping the clear would leave the last frame's drawing.
		bcontext.clear();
		updateContent();
		bcontext.render();
		return bcontext.getTexture();
	}

	/**
	 * 毎フレームの描画: the scenes draw on what this draws.
	 */
	protected void updateContent() {
		// Subclasses that override this call it to keep both windows drawn.
		messageWindow.draw(bcontext);
		if (middleWindow != null) {
			middleWindow.draw(bcontext);
		}
	}

	/**
	 * 中止(右クリック、Esc)
	 */
	protected void exit() {
	}

	/**
	 * @param kind 0: OK, 1: Yes/No
	 */
	public void alert(int kind, String... lines) {
		alert(kind, null, null, lines);
	}

	/**
	 * @param kind 0: OK, whose close runs yes; 1: Yes/No
	 */
	public void alert(int kind, Runnable yes, Runnable no, String... lines) {
		messageWindow.open(kind, yes, no, lines);
	}

	public void setReceiveNotice(boolean receiveNotice) {
		this.receiveNotice = receiveNotice;
	}

	/**
	 * @param window the popup window, or null for none
	 */
	public void setMiddleWindow(WindowBase window) {
		this.middleWindow = window;
	}

	public PlayerClient getPlayerClient() {
		return KessenMain.getInstance().getPlayerClient();
	}

	public GameTemp getGameTemp() {
		return KessenMain.getInstance().getGameTemp();
	}

	/**
	 * @return the master data
	 */
	public GameData getGameData() {
		// Works only once the client has received a game; before that getGameDataV returns null.
		return getGameDataV().getGameData();
	}

	public GameDataV getGameDataV() {
		return getPlayerClient().getGameDataV();
	}

	public PlayerV getPlayer() {
		return getPlayerClient().getPlayer();
	}

	public DaimyoV getDaimyo() {
		return getPlayer().getDaimyo();
	}
}
