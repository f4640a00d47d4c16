package game.sengoku.window;

import game.base.graphic.BufferedContext;
import game.base.main.GameMain;
import game.sengoku.common.GameFontUtil;
import game.sengoku.common.MouseSymbolLayerManager;

/**
 * メッセージウィンドウ: an OK box (kind 0) or a Yes/No box (kind 1). While it shows, it takes the
 * mouse from everything under it.
 */
public class WindowMessage extends WindowBase {
    public static final int X = 100;
    public static final int Y = 220;
    public static final int WIDTH = 600;
    public static final int HEIGHT = 160;
    /** the buttons: OK and Yes at the left place, No at the right one */
    public static final int BUTTON_Y = HEIGHT - 40;
    /**
     * LEFT_BUTTON_X is 190 and RIGHT_BUTTON_X 310; with 100-wide buttons they span 190 to 289 and
     * 310 to 409, around the centre 300.
     */
    public static final int LEFT_BUTTON_X = WIDTH / 2 - 110;
    public static final int RIGHT_BUTTON_X = WIDTH / 2 + 10;

    private String[] lines = {};
    private Runnable yes;
    private Runnable no;
    private final ButtonSprite okButton;
    private final ButtonSprite yesButton;
    private final ButtonSprite noButton;

    public WindowMessage() {
        super(WIDTH, HEIGHT);
        setX(X);
        setY(Y);
        // The buttons sit at z 1010, above the box's own 1000.
        setZ(1000);
        setBgColor(0x2C3E50EE);
        // Hidden at first, so none of its sprites update or take the mouse until open().
        setVisible(false);
        // Covers the screen under the buttons, so that no sprite below takes the mouse.
        WindowClickable modal = new WindowClickable(-X, -Y, 0, GameMain.WIDTH, GameMain.HEIGHT,
                MouseSymbolLayerManager.LAYER_TOP - 1) {
            @Override
            public void draw(BufferedContext context) {
            }
        };
        // Suppliers read yes and no at click time, so the callbacks of the latest open() are the
        // ones run.
        okButton = button(LEFT_BUTTON_X, "OK", () -> yes);
        yesButton = button(LEFT_BUTTON_X, "はい", () -> yes);
        noButton = button(RIGHT_BUTTON_X, "いいえ", () -> no);
        modal.setParent(this);
        children.add(modal);
    }

    private ButtonSprite button(int x, String text, java.util.function.Supplier<Runnable> action) {
        ButtonSprite button = new ButtonSprite(x, BUTTON_Y, 1010, 100, 30, 0x2980B9FF, 0x5DADE2FF,
                GameFontUtil.FONT16, text, true, MouseSymbolLayerManager.LAYER_TOP);
        // close() hides the box before running the action, so the action may open it again and it
        // stays shown.
        button.setPrimaryClicked(b -> close(action.get()));
        button.setParent(this);
        children.add(button);
        return button;
    }

    /**
     * Shows the lines; the box closes on its buttons, and runs yes (OK) or no.
     */
    public void open(int kind, Runnable yes, Runnable no, String... lines) {
        this.lines = lines;
        this.yes = yes;
        this.no = no;
        okButton.setVisible(kind == 0);
        yesButton.setVisible(kind == 1);
        noButton.setVisible(kind == 1);
        setVisible(true);
        // The new lines are drawn only on the next update().
        needUpdate();
    }

    private void close(Runnable action) {
        setVisible(false);
        if (action != null) {
            action.run();
        }
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        for (int i = 0; i < lines.length; i++) {
            content.drawText(lines[i], GameFontUtil.FONT16, -1, 16, 30 + 22 * i);
        }
    }
}
