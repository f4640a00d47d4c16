// Stand-in for the maker's engine (game.base), which nobody serves: a drawing surface. Draws are
// recorded with a depth z and painted with Java2D by render(), lowest z first, so a higher z lies on
// top. Colours are 0xRRGGBBAA.
package game.base.graphic;

import game.base.font.Font;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class BufferedContext {
	private final BufferedImage image;
	private final List<Draw> draws = new ArrayList<>();

	private static class Draw {
		final int z;
		final Consumer<Graphics2D> paint;

		Draw(int z, Consumer<Graphics2D> paint) {
			this.z = z;
			this.paint = paint;
		}
	}

	public BufferedContext(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public static Color color(int rgba) {
		return new Color(rgba >>> 24, (rgba >> 16) & 0xFF, (rgba >> 8) & 0xFF, rgba & 0xFF);
	}

	public void drawImage(Texture texture, int x, int y, int z) {
		draws.add(new Draw(z, g -> g.drawImage(texture.getImage(), x, y, null)));
	}

	/**
	 * Text lies above every image; y is the baseline.
	 */
	public void drawText(String text, Font font, int rgba, int x, int y) {
		drawText(text, font, rgba, x, y, Integer.MAX_VALUE);
	}

	public void drawText(String text, Font font, int rgba, int x, int y, int z) {
		draws.add(new Draw(z, g -> {
			g.setFont(font.getAwtFont());
			g.setColor(color(rgba));
			g.drawString(text, x, y);
		}));
	}

	public void fillRect(int x, int y, int width, int height, int rgba, int z) {
		draws.add(new Draw(z, g -> {
			g.setColor(color(rgba));
			g.fillRect(x, y, width, height);
		}));
	}

	/**
	 * Makes the surface transparent again and forgets what was not rendered.
	 */
	public void clear() {
		draws.clear();
		Graphics2D g = image.createGraphics();
		g.setComposite(AlphaComposite.Clear);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
	}

	/**
	 * Paints the recorded draws in order of depth, and forgets them.
	 */
	public void render() {
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		draws.sort(Comparator.comparingInt(d -> d.z));
		draws.forEach(d -> d.paint.accept(g));
		draws.clear();
		g.dispose();
	}

	public Texture getTexture() {
		return new Texture(image);
	}
}
