/*
 * Shows the research progress of one entry from GameDataV's giants, looked up by giantId, or the
 * default message when no entry is found. The setters ask for a redraw, and the id setter does so
 * only when the id changes.
 */
package game.sengoku.window;

import game.base.font.Font;
import game.sengoku.common.GameFontUtil;
import game.sengoku.data.GameDataV;
import game.sengoku.data.GiantV;

public class WindowGiantProgress extends WindowBase {
    private static final int INTERVAL = 22;

    private Font font = GameFontUtil.FONT16;
    private int fontColor = 0xECF0F1FF;
    /**
     * 表示対象のID
     */
    private int giantId;
    /**
     * 表示対象がないとき表示するメッセージ
     */
    private String defaultMessage;
    private GameDataV datav;
    public WindowGiantProgress(int x, int y, int z, int width, int height, String defaultMessage, GameDataV datav) {
        super(width, height);
        setX(x);
        setY(y);
        setZ(z);
        setBgColor(0x34495ECC);
        // Starts at id 0, so the first draw shows whichever entry is stored under 0, if any,
        // before setGiantId is called.
        this.giantId = 0;
        this.defaultMessage = defaultMessage;
        this.datav = datav;
    }

    public int getGiantId() {
        return giantId;
    }

    public void setGiantId(int giantId) {
        if (this.giantId != giantId) {
            this.giantId = giantId;
            needUpdate();
        }
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
        needUpdate();
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        GiantV giant = datav.getGiants().get(giantId);
        if (giant != null) {
            int line = 1;
            content.drawText(giant.getGiant().getType() + "　" + giant.getFullName(), font, fontColor, 6, 6 + INTERVAL * line);
            line++;
            // Remaining months are the entry's culture months minus its elapsed months: 12 and 5
            // give 7.
            content.drawText("研究完了まで " + (giant.getGiant().getCultureMonths() - giant.getMonth()) + "ヶ月", font, fontColor, 6, 6 + INTERVAL * line);
            line++;
            // Optional lines appear only for a non-zero technology or culture id or a present
            // treasure; each line drawn pushes the next one down a 22-pixel row, so skipped lines
            // leave no gaps.
            if (giant.getGiant().getTechnologyId() != 0) {
                content.drawText("研究中の技術   " + giant.getTechnology().getName(), font, fontColor, 6, 6 + INTERVAL * line);
                line++;
            }
            if (giant.getGiant().getCultureId() != 0) {
                content.drawText("研究中の文化   " + giant.getCulture().getName(), font, fontColor, 6, 6 + INTERVAL * line);
                line++;
            }
            if (giant.getTreasure() != null) {
                content.drawText("開発中の家宝   " + giant.getTreasure().getName(), font, fontColor, 6, 6 + INTERVAL * line);
                line++;
            }
        } else {
            // The fallback text sits on the first row, at y = 28.
            content.drawText(defaultMessage, font, fontColor, 6, 6 + INTERVAL * 1);
        }
    }

}
