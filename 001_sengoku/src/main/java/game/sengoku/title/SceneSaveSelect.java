/*
 * Shows a save-slot grid: a fixed new-file button first, then one button per save entry the player
 * client holds, each sending a gameSaveRequest with its own flag pattern when clicked. load runs
 * the base load and then loadFile, and unLoad empties the list so positions restart on the next
 * load. Hover events fill or clear the shared detail window as on the load screen. update also
 * watches the client status and, once it reads STATUS_SAVE_END, raises a completion alert whose
 * callback calls gameSaveEnd.
 */
package game.sengoku.title;

import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;
import game.sengoku.client.PlayerClient;
import game.sengoku.common.SceneCommon;
import game.sengoku.data.SaveData;
import game.sengoku.main.KessenMain;
import game.sengoku.window.SaveDataSprite;
import game.sengoku.window.SaveDataWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * データセーブ時の、データ選択画面
 */
public class SceneSaveSelect extends SceneCommon {
    // TODO 背景画像
    private Texture backGraund = KessenMain.getInstance().getGraphicPool().getResource("title00.jpg");
    // 名前表記ボタンを10×10で載せるリスト
    private List<SaveDataSprite> buttons = new ArrayList<SaveDataSprite>();
    // ボタン上にマウスホバー時にセーブデータの詳細を表示するウィンドウ
    private SaveDataWindow saveDataWindow = new SaveDataWindow(50, 400, "セーブするデータを選択して下さい");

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
        // TODO 背景画像
        GraphicPool graphicPool = KessenMain.getInstance().getGraphicPool();
        this.backGraund = graphicPool.getResource("title00.jpg");
        // ボタン画像を指定
        Texture normalTexture = graphicPool.getResource("save01.png");
        Texture hoverTexture = graphicPool.getResource("save02.png");
        Texture newGameTexture = graphicPool.getResource("save03.png");

        // クライアントが受信したリストから、セーブデータの表記ボタンを生成
        final List<SaveData> saveDatas = getPlayerClient().getSaveDatas();
        // This placeholder entry only fills the detail window on hover; the new-file click handler
        // passes null instead of it.
        final SaveData newSaveData = new SaveData("新しいセーブファイル", "", 0, "", "", null, null);
        final SaveDataSprite newSaveSprite = new SaveDataSprite(40, 40, 50, 25, 25, newGameTexture, newGameTexture,
                newSaveData);
        newSaveSprite.setPrimaryClicked(sprite -> {
            // ボタンをクリックしたら、
            // 新しいファイルにセーブする場合は、gameSaveRequest(true, false, null)で、サーバ側に開始を通知
            getPlayerClient().gameSaveRequest(true, false, null);
        });
        // ボタン上にマウスが載った場合に、ボタン上に載っているセーブデータを表示
        newSaveSprite.setMouseEnter(sprite -> {
            saveDataWindow.setSaveData(newSaveData);

        });
        // ボタンからマウスが離れた場合に、未選択状態を表示
        newSaveSprite.setMouseExit(sprite -> {
            saveDataWindow.setSaveData(null);
        });
        // Adding the new-file button first makes it index 0 at (40, 40), so the first existing
        // save gets index 1 and sits at x = 40 + 1*60 = 100 on the top row.
        buttons.add(newSaveSprite);

        saveDatas.forEach(savedData -> {
            int no = buttons.size();
            final SaveDataSprite savedSprite = new SaveDataSprite(40 + (no % 10) * 60, 40 + (no / 10) * 60, 50, 25,
                    25, normalTexture, hoverTexture, savedData);
            savedSprite.setPrimaryClicked(sprite -> {
                // ボタンをクリックしたら、
                // 既存のセーブデータを塗り替える場合は、gameSaveRequest(false, false, 既存のセーブデータ)で、サーバ側に開始を通知
                // 既存のセーブデータにセーブすることになる
                // TODO ここでサーバに送信するセーブデータ、詳細ウィンドウで表記されるセーブデータとの整合が取れないとおかしくなる
                getPlayerClient().gameSaveRequest(false, false, savedSprite.getSaveData());
            });
            // ボタン上にマウスが載った場合に、ボタン上に載っているセーブデータを表示
            savedSprite.setMouseEnter(sprite -> {
                saveDataWindow.setSaveData(((SaveDataSprite) sprite).getSaveData());

            });
            // ボタンからマウスが離れた場合に、未選択状態を表示
            savedSprite.setMouseExit(sprite -> {
                saveDataWindow.setSaveData(null);
            });
            buttons.add(savedSprite);
        });
    }

    @Override
    public void update() {
        super.update();
        // セーブ完了状態になった場合、完了を通知するアラートを表示
        if (getPlayerClient().getStatus() == PlayerClient.STATUS_SAVE_END && getGameTemp().getMessages().isEmpty()
                && !messageWindow.isVisible()) {
            alert(0, () -> {
                getPlayerClient().gameSaveEnd();
            }, null, new String[] { "セーブが完了しました。", "ファイル名は" + getPlayerClient().getSavedFileName() + "です。" });
        }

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
        // セーブを中止し、gameSaveRequest(false, true, null)で、サーバ側に中止を通知
        getPlayerClient().gameSaveRequest(false, true, null);
    }
}
