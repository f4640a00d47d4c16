/*
 * Holds a window's position, background and an offscreen content surface that is repainted only
 * when marked dirty, plus child sprites placed relative to the window. update repaints the surface
 * if needed and then polls the children. draw copies the cached surface to the screen and then
 * draws the children on top. Subclasses override updateContent and call needUpdate when the data
 * they show changes.
 */
package game.sengoku.window;

import game.base.graphic.BufferedContext;

import java.util.ArrayList;
import java.util.List;

/**
 * ウィンドウの基底クラス: the content is drawn once into its own surface and again only after
 * needUpdate().
 */
public class WindowBase {

    protected int width;
    protected int height;
    protected int z;
    private int x;
    private int y;
    private int bgColor;
    private boolean visible = true;
    /**
     * Starts true so the first update paints the content.
     */
    private boolean dirty = true;
    protected BufferedContext content;
    /** sprites placed relative to this window */
    protected List<WindowClickable> children = new ArrayList<>();

    public WindowBase(int width, int height) {
        this.width = width;
        this.height = height;
        this.content = new BufferedContext(width, height);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        needUpdate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The next update() draws the content again.
     */
    public void needUpdate() {
        dirty = true;
    }

    /**
     * Paints the background; subclasses draw on it.
     */
    protected void updateContent() {
        content.fillRect(0, 0, width, height, bgColor, Integer.MIN_VALUE);
    }

    public void update() {
        if (dirty) {
            // Cleared before repainting, so a needUpdate called from inside updateContent still
            // schedules another repaint on the next update.
            dirty = false;
            content.clear();
            updateContent();
            content.render();
        }
        // A hidden window skips polling its children, so its buttons neither hover nor fire.
        if (visible) {
            children.forEach(WindowClickable::update);
        }
    }

    public void draw(BufferedContext context) {
        if (visible) {
            context.drawImage(content.getTexture(), x, y, z);
            children.forEach(child -> child.draw(context));
        }
    }
}
