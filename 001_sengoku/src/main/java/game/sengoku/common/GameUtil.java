package game.sengoku.common;

import java.util.List;
import java.util.Random;

/**
 * ゲームの汎用ユーティリティ
 */
public class GameUtil {

	/**
	 * One generator for all calls; it is not seeded here, so runs differ.
	 */
	private static final Random RANDOM = new Random();

	private GameUtil() {
	}

	/**
	 * @return one element of the list, each with the same chance; the list must not be empty
	 */
	public static <T> T getRandom(List<T> list) {
		// On an empty list nextInt(0) throws IllegalArgumentException.
		return list.get(RANDOM.nextInt(list.size()));
	}
}
