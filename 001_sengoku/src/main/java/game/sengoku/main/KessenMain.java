package game.sengoku.main;

import game.base.main.GameMain;

/**
 * ゲーム本体
 */
public class KessenMain extends GameMain {

	private static KessenMain instance;

	private KessenMain() {
	}

	public static KessenMain getInstance() {
		if (instance == null) {
			instance = new KessenMain();
		}
		return instance;
	}
}
