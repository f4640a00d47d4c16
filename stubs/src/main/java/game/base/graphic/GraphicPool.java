// Stand-in for the maker's engine (game.base), which nobody serves: images loaded from the classpath
// by their file name, each once.
package game.base.graphic;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class GraphicPool {
	private final Map<String, Texture> textures = new HashMap<>();

	public Texture getResource(String fileName) {
		return textures.computeIfAbsent(fileName, name -> {
			try (InputStream in = GraphicPool.class.getResourceAsStream("/" + name)) {
				if (in == null) {
					throw new IllegalArgumentException("no image " + name);
				}
				return new Texture(ImageIO.read(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
