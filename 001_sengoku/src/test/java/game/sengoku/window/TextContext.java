/*
 * Replaces a window's content surface and records each text drawn on it, so tests can read what
 * the window shows. clear empties the record, so after an update it holds only the texts of the
 * last repaint.
 */
package game.sengoku.window;

import game.base.font.Font;
import game.base.graphic.BufferedContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A window's content that also keeps the texts drawn since it was cleared.
 */
public class TextContext extends BufferedContext {
    public final List<String> texts = new ArrayList<>();

    public TextContext(WindowBase window) {
        super(window.width, window.height);
        window.content = this;
    }

    @Override
    public void drawText(String text, Font font, int rgba, int x, int y) {
        texts.add(text);
        super.drawText(text, font, rgba, x, y);
    }

    @Override
    public void clear() {
        texts.clear();
        super.clear();
    }
}
