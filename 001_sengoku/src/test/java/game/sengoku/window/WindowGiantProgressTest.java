/*
 * Checks the rows WindowGiantProgress draws for a giant in the sample save, where only the rows
 * that are set appear, and the default message for an id with no match.
 */
package game.sengoku.window;

import static org.junit.Assert.assertEquals;

import game.sengoku.TestGame;

import java.util.List;

import org.junit.Test;

public class WindowGiantProgressTest {

    @Test
    public void showsProgressAndOnlyTheRowsThatAreSet() throws Exception {
        // 千宗易 researches a technology and develops a treasure, but no culture.
        WindowGiantProgress window = new WindowGiantProgress(0, 0, 10, 400, 200, "文化人を選択して下さい",
                TestGame.load("<full_name>千宗易</full_name>", "<full_name>千宗易</full_name><month>5</month>").getData());
        TextContext content = new TextContext(window);
        window.setGiantId(1);
        window.update();
        assertEquals(List.of("茶人　千宗易", "研究完了まで 7ヶ月", "研究中の技術   鉄砲", "開発中の家宝   九十九髪茄子"), content.texts);

        // Id 9 matches no giant in the sample save, so only the default message is drawn.
        window.setGiantId(9);
        window.update();
        assertEquals(List.of("文化人を選択して下さい"), content.texts);
    }
}
