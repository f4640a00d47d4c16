/*
 * Shows the expected effect of a propagation in one country, together with the daimyo's money. It
 * uses WindowBase's cached content, so the text is rebuilt only when setDaimyoId or
 * setTargetCountryId changes an id. updateContent looks up both ids in the game data and draws
 * either the default message or four rows from GameCommandUtil.calcMission.
 */
package game.sengoku.window;

import game.base.font.Font;
import game.sengoku.common.GameFontUtil;
import game.sengoku.data.CountryV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.GameDataV;
import game.sengoku.game.GameCommandUtil;

/**
 * 布教の見込みを表示するウィンドウ: the figures of a propagation in the target country, and the money of
 * the daimyo.
 */
public class WindowPropagateInfo extends WindowBase {
    private static final int INTERVAL = 22;

    private Font font = GameFontUtil.FONT16;
    private int fontColor = 0xECF0F1FF;
    /** 布教する大名のID */
    private int daimyoId = -1;
    /** 布教先の国のID(-1はなし) */
    private int targetCountryId;
    /** 表示対象がないとき表示するメッセージ */
    private String defaultMessage;
    private GameDataV datav;

    public WindowPropagateInfo(int x, int y, int z, int width, int height, int targetCountryId,
            String defaultMessage, GameDataV datav) {
        super(width, height);
        setX(x);
        setY(y);
        setZ(z);
        setBgColor(0x34495ECC);
        this.targetCountryId = targetCountryId;
        this.defaultMessage = defaultMessage;
        this.datav = datav;
    }

    /**
     * Redraws only on a change of id.
     */
    public void setDaimyoId(int daimyoId) {
        // Comparing first avoids repainting the surface when a caller sets the same id again.
        if (this.daimyoId != daimyoId) {
            this.daimyoId = daimyoId;
            needUpdate();
        }
    }

    public void setTargetCountryId(int targetCountryId) {
        if (this.targetCountryId != targetCountryId) {
            this.targetCountryId = targetCountryId;
            needUpdate();
        }
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        CountryV country = datav.getCountries().get(targetCountryId);
        DaimyoV daimyo = datav.getDaimyos().get(daimyoId);
        // When either lookup gives null, only the default message is drawn, on the same first row
        // the country name would use.
        if (country == null || daimyo == null) {
            content.drawText(defaultMessage, font, fontColor, 6, 6 + INTERVAL);
            return;
        }
        // The rows read the result by position: 0 and 2 are shown as believers before and after, 1
        // and 3 as the rate before and after, and 4 as the cost.
        int[] mission = GameCommandUtil.calcMission(country);
        // Row n is drawn at y = 6 + 22·n, so the four rows sit at 28, 50, 72 and 94.
        content.drawText(country.getName() + "国", font, fontColor, 6, 6 + INTERVAL);
        content.drawText("信者数  " + mission[0] + " → " + mission[2], font, fontColor, 6, 6 + INTERVAL * 2);
        content.drawText("布教率  " + mission[1] + " → " + mission[3] + " ％", font, fontColor, 6, 6 + INTERVAL * 3);
        content.drawText("費用  " + mission[4] + "　　所持金  " + daimyo.getMoney(), font, fontColor, 6,
                6 + INTERVAL * 4);
    }
}
