/*
 * Picks one of two textures for a clickable sprite. Hover detection, layers and callbacks all come
 * from WindowClickable, and draw only reads the hover flag that update last set.
 */
package game.sengoku.window;

import game.base.graphic.BufferedContext;
import game.base.graphic.Texture;
import game.sengoku.common.MouseSymbolLayerManager;

/**
 * 画像のボタン: the hover texture shows while the mouse is over it.
 */
public class ImageButtonSprite extends WindowClickable {

    private Texture normalTexture;
    private Texture hoverTexture;

    public ImageButtonSprite(int x, int y, int z, int width, int height, Texture normalTexture,
            Texture hoverTexture) {
        this(x, y, z, width, height, normalTexture, hoverTexture, MouseSymbolLayerManager.LAYER_DEFAULT);
    }

    public ImageButtonSprite(int x, int y, int z, int width, int height, Texture normalTexture,
            Texture hoverTexture, int layer) {
        super(x, y, z, width, height, layer);
        this.normalTexture = normalTexture;
        this.hoverTexture = hoverTexture;
    }

    @Override
    public void draw(BufferedContext context) {
        if (isVisible()) {
            // Draws at the screen position, which adds the parent window's offset, so the sprite
            // moves with its window.
            context.drawImage(isHover() ? hoverTexture : normalTexture, getScreenX(), getScreenY(), z);
        }
    }
}
