/*
 * Country button on the minimap. It sits at the country's master x and y, offset by the minimap
 * origin, at depth 50 on the default mouse layer. The name it shows is read from the country's
 * state in the GameDataV on every draw.
 */
package game.sengoku.window;

import game.base.graphic.BufferedContext;
import game.sengoku.common.GameFontUtil;
import game.sengoku.common.MouseSymbolLayerManager;
import game.sengoku.data.Country;
import game.sengoku.data.CountryV;
import game.sengoku.data.GameDataV;

/**
 * ミニマップ上の国の選択ボタン, placed at the country's place on the minimap (drawn at 150, 10).
 */
public class CountrySelectButton extends WindowClickable {
    public static final int MINIMAP_X = 150;
    public static final int MINIMAP_Y = 10;
    public static final int WIDTH = 56;
    public static final int HEIGHT = 24;

    private Country country;
    private GameDataV datav;
    private int color;
    private int hoverColor;

    public CountrySelectButton(Country country, GameDataV datav, int color, int hoverColor) {
        // A country at 40, 30 gets its corner at 190, 40.
        super(MINIMAP_X + country.getX(), MINIMAP_Y + country.getY(), 50, WIDTH, HEIGHT,
                MouseSymbolLayerManager.LAYER_DEFAULT);
        this.country = country;
        this.datav = datav;
        this.color = color;
        this.hoverColor = hoverColor;
    }

    /**
     * @return the state of the country, or null
     */
    public CountryV getCountryV() {
        // Looked up by id on each call, so a renamed country shows its new name on the next draw.
        return datav.getCountries().get(country.getId());
    }

    @Override
    public void draw(BufferedContext context) {
        if (isVisible()) {
            // Draws at its own x and y, not at getScreenX and getScreenY as ButtonSprite does.
            context.fillRect(x, y, width, height, isHover() ? hoverColor : color, z);
            if (isHover()) {
                // While hovered, a second rectangle in a fixed colour, inset 2 from each edge, is
                // laid over the hoverColor fill.
                context.fillRect(x + 2, y + 2, width - 4, height - 4, 0xFFFFFF66, z);
            }
            // The name starts 6 right of and 18 below the corner, in FONT16.
            context.drawText(getCountryV().getName(), GameFontUtil.FONT16, -1, x + 6, y + 18, z);
        }
    }
}
