// Stand-in for the maker's engine (game.base), which nobody serves: a size of the sans-serif font,
// which Java maps to a font of the system that shows Japanese where one is installed.
package game.base.font;

public class Font {
	private final java.awt.Font awtFont;

	public Font(int size) {
		awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, size);
	}

	public java.awt.Font getAwtFont() {
		return awtFont;
	}
}
