package game.sengoku.data;

/**
 * データの値のユーティリティ
 */
public class DataUtil {

	private DataUtil() {
	}

	/**
	 * @return the value clamped into [min, max]
	 */
	public static int checkInteger(int value, int min, int max) {
		// For example, checkInteger(15, 0, 10) is 10 and checkInteger(-3, 0, 10) is 0. If min is
		// greater than max, the result is always min.
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Checks the range only; the caller keeps the value as it is.
	 * 
	 * @return true if the value lies in [min, max]
	 */
	public static boolean assertInteger(int value, int min, int max) {
		// If min is greater than max, this is always false.
		return min <= value && value <= max;
	}
}
