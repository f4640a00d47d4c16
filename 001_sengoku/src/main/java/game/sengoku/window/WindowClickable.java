/*
 * Base for rectangular sprites that poll the mouse on each update instead of receiving events.
 * update converts the mouse position to local coordinates and asks MouseSymbolLayerManager to
 * claim the sprite's layer. It fires enter or exit when hover changes, and fires the click
 * callback while hovered; each callback receives the sprite itself. Subclasses supply only draw.
 */
package game.sengoku.window;

import game.base.graphic.BufferedContext;
import game.base.main.GameMain;
import game.sengoku.common.MouseSymbolLayerManager;
import game.sengoku.main.KessenMain;

import java.awt.event.MouseEvent;
import java.util.function.Consumer;

/**
 * クリックできるスプライトの基底クラス: polls the mouse in update() and calls its callbacks with
 * itself.
 */
public abstract class WindowClickable {

    protected int x;
    protected int y;
    protected int z;
    protected int width;
    protected int height;
    private int layer;
    /**
     * Null means x and y are screen coordinates; otherwise they are offsets from the parent
     * window's position.
     */
    private WindowBase parent;
    private boolean visible = true;
    private boolean hover = false;
    private Consumer<WindowClickable> primaryClicked;
    private Consumer<WindowClickable> mouseEnter;
    private Consumer<WindowClickable> mouseExit;

    protected WindowClickable(int x, int y, int z, int width, int height, int layer) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.layer = layer;
    }

    /**
     * Places this sprite relative to the window.
     */
    public void setParent(WindowBase parent) {
        this.parent = parent;
    }

    public void setPrimaryClicked(Consumer<WindowClickable> action) {
        this.primaryClicked = action;
    }

    public void setMouseEnter(Consumer<WindowClickable> action) {
        this.mouseEnter = action;
    }

    public void setMouseExit(Consumer<WindowClickable> action) {
        this.mouseExit = action;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    protected boolean isVisible() {
        return visible;
    }

    protected boolean isHover() {
        return hover;
    }

    protected int getScreenX() {
        return parent == null ? x : parent.getX() + x;
    }

    protected int getScreenY() {
        return parent == null ? y : parent.getY() + y;
    }

    public void update() {
        GameMain main = KessenMain.getInstance();
        int mx = main.getMouseX() - getScreenX();
        int my = main.getMouseY() - getScreenY();
        // The bounds are half-open: with x 10 and width 100, mouse x 10 to 109 counts as over.
        // Because && short-circuits, claim is called only for a visible sprite with the mouse
        // inside it.
        boolean over = visible && 0 <= mx && mx < width && 0 <= my && my < height
                && MouseSymbolLayerManager.claim(layer);
        // Enter and exit fire only on a change, not on every update while the mouse stays over or
        // away.
        if (over != hover) {
            hover = over;
            call(over ? mouseEnter : mouseExit);
        }
        if (hover && main.isClicked(MouseEvent.BUTTON1)) {
            call(primaryClicked);
        }
    }

    private void call(Consumer<WindowClickable> action) {
        if (action != null) {
            action.accept(this);
        }
    }

    public abstract void draw(BufferedContext context);
}
