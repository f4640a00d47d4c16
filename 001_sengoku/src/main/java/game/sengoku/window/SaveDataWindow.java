/*
 * Fixed 700 by 140 panel that shows the details of one save entry or, when no entry is set, a
 * default prompt; setSaveData requests a redraw on every call, even with the same entry.
 */
package game.sengoku.window;

import game.sengoku.common.GameFontUtil;
import game.sengoku.data.SaveData;

/**
 * セーブデータの情報を表示するウィンドウクラス
 */
public class SaveDataWindow extends WindowBase {

    /**
     * 表示するセーブデータ
     * NULLの場合は defaultMessage で設定されたメッセージのみで表示する
     */
    private SaveData saveData;
    /**
     * セーブデータが表示されていない場合に、代わりに表示するテキスト
     */
    private String defaultMessage;

    public SaveData getSaveData() {
        return saveData;
    }

    public void setSaveData(SaveData saveData) {
        this.saveData = saveData;
        needUpdate();
    }

    public SaveDataWindow(int x, int y, String defaultMessage) {
        super(700, 140);
        setX(x);
        setY(y);
        setZ(100);
        setBgColor(0x34495ECC);
        this.saveData = null;
        this.defaultMessage = defaultMessage;
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        if (saveData != null) {
            // line is post-incremented, so name, explanation and timestamp land at y = 22, 38 and
            // 54, and line ends at 4.
            int line = 1;
            content.drawText(saveData.getName(), GameFontUtil.FONT16, -1, 6, 6 + 16 * line++);
            content.drawText(saveData.getExplain(), GameFontUtil.FONT16, -1, 6, 6 + 16 * line++);
            content.drawText(saveData.getTimestamp(), GameFontUtil.FONT16, -1, 6, 6 + 16 * line++);
            // 24文字毎で折り返し
            String scenario = saveData.getScenario();
            int row = 0;
            // The scenario is cut into 24-character rows starting 8 pixels below the last text
            // line; a 50-character scenario gives rows [0,24), [24,48) and [48,50) at y = 78, 94
            // and 110, and an empty one draws nothing.
            for (int i = 0; i < scenario.length(); i += 24) {
                String substr = scenario.substring(i, Math.min(i + 24, scenario.length()));
                content.drawText(substr, GameFontUtil.FONT16, -1, 6, 6 + 16 * line + 8 + 16 * row);
                row++;
            }
        } else {
            content.drawText(defaultMessage, GameFontUtil.FONT16, -1, 6, 22);
        }
    }

}
