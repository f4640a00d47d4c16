/*
 * Shared Font constants built from 16 and 20; CountrySelectButton draws its names in FONT16.
 */
package game.sengoku.common;

import game.base.font.Font;

/**
 * フォント
 */
public class GameFontUtil {

	public static final Font FONT16 = new Font(16);
	public static final Font FONT20 = new Font(20);

	private GameFontUtil() {
	}
}
