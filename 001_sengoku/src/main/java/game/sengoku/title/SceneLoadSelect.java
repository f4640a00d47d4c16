/*
 * Builds a grid of load buttons, one per save entry the player client holds, and reports the
 * player's choice back through that client. load runs the base load and then loadFile, which
 * fetches the textures and wires each button. unLoad empties the button list, so the next load
 * starts numbering from zero again. Hovering a button fills the shared detail window with its
 * entry and leaving clears it. Each frame update advances the window and the buttons, and
 * updateContent draws the background, then the window, then the buttons.
 */
package game.sengoku.title;

import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;
import game.sengoku.common.SceneCommon;
import game.sengoku.main.KessenMain;
import game.sengoku.window.SaveDataSprite;
import game.sengoku.window.SaveDataWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * データロード時の、データ選択画面
 * クライアントサイドからはSelectLoadRequestを受信した後の処理
 */
public class SceneLoadSelect extends SceneCommon {
    // TODO 背景画像
    private Texture backGraund = KessenMain.getInstance().getGraphicPool().getResource("title00.jpg");
    // 名前表記ボタンを10×10で載せるリスト（100個以上は考慮していない）
    private List<SaveDataSprite> buttons = new ArrayList<SaveDataSprite>();
    // ボタン上にマウスホバー時にロードデータの詳細を表示するウィンドウ
    private SaveDataWindow saveDataWindow = new SaveDataWindow(50, 400, "ロードするデータを選択して下さい");

    @Override
    public void load() {
        super.load();
        loadFile();
    }

    @Override
    public void unLoad() {
        this.buttons.clear();
    }

    private void loadFile() {
        GraphicPool graphicPool = KessenMain.getInstance().getGraphicPool();
        this.backGraund = graphicPool.getResource("title00.jpg");
        // ボタン画像を指定
        Texture normalTexture = graphicPool.getResource("save01.png");
        Texture hoverTexture = graphicPool.getResource("save02.png");

        // SelectLoadRequest(List<SaveData>)でクライアントが受信したリストから、セーブデータの表記ボタンを生成
        getPlayerClient().getSaveDatas().forEach(saveData -> {
            // The index comes from the current list size, so buttons fill rows of ten: entry 13
            // gets x = 40 + 3*60 = 220 and y = 40 + 1*60 = 100, with z 50 and a 25 by 25 size.
            int no = buttons.size();
            SaveDataSprite button = new SaveDataSprite(40 + (no % 10) * 60, 40 + (no / 10) * 60, 50, 25, 25,
                    normalTexture, hoverTexture, saveData);
            // ボタンをクリックしたら、SelectLoadResponse(false, セーブデータ情報)を送信
            button.setPrimaryClicked(sprite -> {
                getPlayerClient().selectLoadResponse(false, saveData);
            });
            // ボタン上にマウスが載った場合に、ボタン上に載っているセーブデータを表示
            button.setMouseEnter(sprite -> {
                // The hovered sprite is cast back to SaveDataSprite to read the entry it was built
                // with.
                saveDataWindow.setSaveData(((SaveDataSprite) sprite).getSaveData());

            });
            // ボタンからマウスが離れた場合に、未選択状態を表示
            button.setMouseExit(sprite -> {
                saveDataWindow.setSaveData(null);
            });
            buttons.add(button);
        });
    }

    @Override
    public void update() {
        super.update();
        saveDataWindow.update();
        buttons.forEach(button -> {
            button.update();
        });
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        bcontext.drawImage(backGraund, 0, 0, -100);
        saveDataWindow.draw(bcontext);
        buttons.forEach(button -> {
            button.draw(bcontext);
        });
    }

    @Override
    protected void exit() {
        // ロードを中止し、SelectLoadResponse(true, null)で、サーバ側に中止を通知
        getPlayerClient().selectLoadResponse(true, null);
    }
}
