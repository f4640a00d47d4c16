// Stand-in for the maker's engine (game.base), which nobody serves: an image to draw.
package game.base.graphic;

import java.awt.image.BufferedImage;

public class Texture {
	private final BufferedImage image;

	public Texture(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getImage() {
		return image;
	}
}
