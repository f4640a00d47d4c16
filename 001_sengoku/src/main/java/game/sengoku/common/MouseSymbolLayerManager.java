package game.sengoku.common;

/**
 * マウスの層: when sprites of several layers lie under the mouse, only those of the highest layer
 * take it. The layers under the mouse are gathered in one frame and rule the next.
 */
public class MouseSymbolLayerManager {

	/** 通常の層 */
	public static final int LAYER_DEFAULT = 0;
	/** ポップアップウィンドウの層 */
	public static final int LAYER_MIDDLE = 10;
	/** メッセージウィンドウの層 */
	public static final int LAYER_TOP = 20;

	/** the highest layer under the mouse in the last frame, and in this one */
	private static int top = LAYER_DEFAULT;
	private static int next = LAYER_DEFAULT;

	private MouseSymbolLayerManager() {
	}

	/**
	 * Starts a frame.
	 */
	public static void nextFrame() {
		// A layer claimed in this frame rules only from the next, so in the first frame after a
		// popup appears, lower sprites take the mouse too.
		top = next;
		next = LAYER_DEFAULT;
	}

	/**
	 * Called by a sprite under the mouse.
	 * 
	 * @return true if the sprite takes the mouse
	 */
	public static boolean claim(int layer) {
		next = Math.max(next, layer);
		// All sprites of the top layer take the mouse, and so does any of a higher one.
		return layer >= top;
	}
}
