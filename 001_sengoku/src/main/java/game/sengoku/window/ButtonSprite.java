/*
 * Clickable text button: each draw fills its rectangle in hoverColor while hovered, otherwise in
 * normalColor, then draws the text in fontColor at the same depth z.
 */
package game.sengoku.window;

import game.base.font.Font;
import game.base.graphic.BufferedContext;

import java.awt.font.FontRenderContext;

/**
 * 色付きの文字ボタン
 */
public class ButtonSprite extends WindowClickable {

    private int normalColor;
    private int hoverColor;
    private int fontColor = -1;
    private Font font;
    private String text;
    /** true: the text is centred in the button */
    private boolean center;

    public ButtonSprite(int x, int y, int z, int width, int height, int normalColor, int hoverColor, Font font,
            String text, boolean center, int layer) {
        super(x, y, z, width, height, layer);
        this.normalColor = normalColor;
        this.hoverColor = hoverColor;
        this.font = font;
        this.text = text;
        this.center = center;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public void draw(BufferedContext context) {
        // A hidden button draws nothing, not even its background.
        if (!isVisible()) {
            return;
        }
        context.fillRect(getScreenX(), getScreenY(), width, height, isHover() ? hoverColor : normalColor, z);
        java.awt.Font awtFont = font.getAwtFont();
        // Text starts 4 in from the left unless centred; centring halves the space left after the
        // measured text width, e.g. width 100 with text 40 gives 30.
        int textX = 4;
        if (center) {
            textX = (width - (int) awtFont.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth()) / 2;
        }
        // The baseline sits at half of height plus font size, less 2: height 24 and size 16 give
        // 40 / 2 - 2 = 18 from the top.
        context.drawText(text, font, fontColor, getScreenX() + textX, getScreenY() + (height + awtFont.getSize()) / 2 - 2, z);
    }
}
