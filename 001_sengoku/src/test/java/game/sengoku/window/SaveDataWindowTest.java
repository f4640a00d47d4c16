/*
 * Checks the texts SaveDataWindow draws for a save and for no save, recorded through a
 * TextContext.
 */
package game.sengoku.window;

import static org.junit.Assert.assertEquals;

import game.sengoku.data.SaveData;

import java.util.List;

import org.junit.Test;

public class SaveDataWindowTest {

    @Test
    public void showsTheSaveWithTheScenarioInRowsOf24() {
        SaveDataWindow window = new SaveDataWindow(50, 400, "ロードするデータを選択して下さい");
        TextContext content = new TextContext(window);
        // 49 characters, so the scenario is shown in rows of 24, 24 and 1.
        String scenario = "あ".repeat(24) + "い".repeat(24) + "う";
        window.setSaveData(new SaveData("名前", "2026/12/12", 0, "説明", scenario, null, null));
        window.update();
        assertEquals(List.of("名前", "説明", "2026/12/12", "あ".repeat(24), "い".repeat(24), "う"), content.texts);

        window.setSaveData(null);
        window.update();
        assertEquals(List.of("ロードするデータを選択して下さい"), content.texts);
    }
}
