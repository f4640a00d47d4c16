/*
 * Checks what WindowCountryDetailInfo shows for a country, depending on the viewing player, and
 * that its close button runs the close action. show builds a fresh window on the given save,
 * records its texts with a TextContext and returns them after one update.
 */
package game.sengoku.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.sengoku.TestGame;
import game.sengoku.data.CommandV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.SaveData;
import game.sengoku.main.KessenMain;

import java.util.List;

import org.junit.Test;

public class WindowCountryDetailInfoTest {

    private static List<String> show(SaveData save, PlayerV player, int countryId) {
        WindowCountryDetailInfo window = new WindowCountryDetailInfo(0, 0, 100, 600, 500, save.getData(), player);
        TextContext content = new TextContext(window);
        window.setCountryId(countryId);
        window.update();
        return content.texts;
    }

    @Test
    public void ownerSeesUsableArmyAndBelievers() throws Exception {
        SaveData save = TestGame.load();
        List<String> texts = show(save, save.getPlayers().get(0), 1);
        assertTrue(texts.containsAll(List.of("摂津国", "本願寺", "300/600", "+5", "2000/3000", "本願寺信者数", "12000")));
    }

    @Test
    public void othersSeeNoUsableArmyAndNoBelieversWithoutHongan() throws Exception {
        SaveData save = TestGame.load();
        // Country 2 hides its usable army as ????. With the save's player moved from daimyo 1 to 2
        // and no player passed, the 本願寺 believer row is also absent.
        assertTrue(show(save, save.getPlayers().get(0), 2).contains("????/4000"));
        List<String> texts = show(TestGame.load("<daimyo_id>1</daimyo_id><commands/>",
                "<daimyo_id>2</daimyo_id><commands/>"), null, 2);
        assertTrue(texts.contains("????/4000"));
        assertFalse(texts.contains("本願寺信者数"));
    }

    @Test
    public void buildRowsCountTheMonthsLeft() throws Exception {
        // Inserts a build plan for build 1 into the entry whose capital spot is 1; the expected
        // rows say one month remains.
        SaveData save = TestGame.load("<capital_spot_id>1</capital_spot_id>",
                "<capital_spot_id>1</capital_spot_id><build_plans><buildPlan><build_id>1</build_id>"
                        + "<amount_power>30</amount_power></buildPlan></build_plans>");
        PlayerV player = save.getPlayers().get(0);
        assertTrue(show(save, player, 1).containsAll(List.of("田畑を建設中", "残り1ヶ月")));

        // A queued command of kind 2 with cost 150 and arguments 5 and 2 makes country 5 show a
        // market build with two months left.
        player.getCommands().add(new CommandV(2, 150, 5, 2));
        assertTrue(show(save, player, 5).containsAll(List.of("市場を建設中", "残り2ヶ月")));
    }

    @Test
    public void closeButtonRunsTheCloseAction() throws Exception {
        SaveData save = TestGame.load();
        WindowCountryDetailInfo window = new WindowCountryDetailInfo(100, 50, 100, 600, 500, save.getData(), null);
        int[] closed = { 0 };
        window.onClose(button -> closed[0]++);
        KessenMain main = KessenMain.getInstance();
        // Window x 100 plus width 600, less 32 and a margin of 6, gives 662, and 5 more gives 667;
        // y is 50 + 6 + 5 = 61.
        main.moveMouse(100 + 600 - 32 - 6 + 5, 50 + 6 + 5);
        main.pressMouse(1);
        main.frame();
        // The mouse button stays pressed through two frame-and-update rounds, yet the count of 1
        // shows the action fires only once.
        window.update();
        main.frame();
        window.update();
        assertEquals(1, closed[0]);
    }
}
