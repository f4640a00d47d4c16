// Stand-in for the maker's engine (game.base), which nobody serves: a screen of the frame loop.
package game.base.main;

import game.base.graphic.Texture;

public interface Scene {

	/**
	 * Runs the screen's logic for one frame.
	 */
	void update();

	/**
	 * @return the picture of this frame
	 */
	Texture draw();
}
