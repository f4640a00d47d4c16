/*
 * Draws a detail panel for one country, looked up by countryId in the GameDataV data, with current
 * and maximum values, monthly changes, troop, mission and construction figures. Some rows depend
 * on the viewing player: the usable troop count and the construction status appear only for the
 * player's own country, and mission figures only when isCanHongan holds for the player's daimyo.
 * Paging is kept in pageIndex, with the next and previous buttons changing it and update tinting
 * each button by whether paging that way is possible; only page 0 draws country data. A close
 * button is created here, but its click action is supplied later through onClose.
 */
package game.sengoku.window;

import game.base.font.Font;
import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;
import game.sengoku.common.GameCommandCreator;
import game.sengoku.common.GameFontUtil;
import game.sengoku.common.MouseSymbolLayerManager;
import game.sengoku.data.Build;
import game.sengoku.data.BuildPlan;
import game.sengoku.data.CommandV;
import game.sengoku.data.CountryV;
import game.sengoku.data.GameDataV;
import game.sengoku.data.PlayerV;
import game.sengoku.game.GameCommandUtil;
import game.sengoku.main.KessenMain;

import java.util.List;
import java.util.function.Consumer;

public class WindowCountryDetailInfo extends WindowBase {
    /**
     * Fixed button and layout sizes: BUTTON_WIDTH also places the previous and close buttons,
     * INTERVAL is the row height, and INTERVAL_X and VALUE_X are the x offsets of the right column
     * and of the values.
     */
    private static final int BUTTON_WIDTH = 32;
    private static final int BUTTON_HEIGHT = 20;
    private static final int CLUMN_MAX = 4;
    private static final int ROW_MAX = 15;
    private static final int INTERVAL = 25;
    private static final int INTERVAL_X = 300;
    private static final int VALUE_X = 160;

    private Font font = GameFontUtil.FONT20;
    private int fontColor = 0xEFF0F1FF;
    private int countryId;
    private GameDataV datav;
    private PlayerV player;
    private int pageIndex = 0;
    protected ButtonSprite nextButton;
    protected ButtonSprite prevButton;
    private ImageButtonSprite close;

    /**
     * initButtons runs last and places its buttons from the window's width and height.
     */
    public WindowCountryDetailInfo(int x, int y, int z, int width, int height, GameDataV datav, PlayerV player) {
        super(width, height);
        setX(x);
        setY(y);
        setZ(z);
        setBgColor(0x34495ECC);
        this.countryId = -1;
        this.datav = datav;
        this.player = player;
        initButtons();
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * A redraw is requested only when the id actually changes, so setting the same country again
     * does not trigger one.
     */
    public void setCountryId(int countryId) {
        if (this.countryId != countryId) {
            this.countryId = countryId;
            needUpdate();
        }
    }

    public PlayerV getPlayer() {
        return player;
    }

    /**
     * Changing the player does not call needUpdate, so the player-dependent rows keep their old
     * state until the next redraw.
     */
    public void setPlayer(PlayerV player) {
        this.player = player;
    }

    /**
     * Returns "+" for positive values and a space otherwise; a negative value already prints its
     * own minus, so 5 shows "+5", 0 shows " 0" and -3 shows " -3".
     */
    private String sgn(int value) {
        return 0 < value ? "+" : " ";
    }

    @Override
    public void update() {
        // Button colors are refreshed on each update before the base update runs; the pale
        // 0xADB5F7FF marks a direction where paging is blocked, and the darker one an open
        // direction.
        if (nextButton != null) {
            if (isLast()) {
                nextButton.setNormalColor(0xADB5F7FF);
            } else {
                nextButton.setNormalColor(0x172DE3DD);
            }
        }
        if (prevButton != null) {
            if (isFirst()) {
                prevButton.setNormalColor(0xADB5F7FF);
            } else {
                prevButton.setNormalColor(0x172DE3DD);
            }
        }
        super.update();
    }

    private void pageChanged() {
    }

    @Override
    protected void updateContent() {
        super.updateContent();
        // Page 0 draws the country data; any other index leaves only what the base drew.
        switch (pageIndex) {
        case 0:
            updateContentBase();
            break;
        default:
            break;
        }
    }

    protected void updateContentBase() {
        super.updateContent();
        // データを取得
        CountryV v = datav.getCountries().get(countryId);
        // With no country under the id, nothing country-specific is drawn.
        if (v == null) {
            return;
        }
        // 荒廃中は月ごとの増減を別の色で表示
        int color = (0 < v.getRuinMonth() ? 0x3498DBFF : fontColor);
        int line = 1;
        content.drawText(v.getName() + "国", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText(v.getDaimyo().getName(), font, fontColor, 156, 6 + INTERVAL * line);
        if (0 < v.getRuinMonth()) {
            content.drawText("荒廃", font, fontColor, 6 + INTERVAL_X, 6 + INTERVAL * line);
        }
        line++;
        line++;
        content.drawText("石高", font, fontColor, 6, 6 + INTERVAL * line);
        // Each stat row puts its label at x 6 and its value at 160, and the monthly label and
        // signed change 300 further right, at 306 and 460.
        content.drawText("" + v.getFood() + "/" + v.getMaxFood(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("石高/月", font, color, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getFoodPlus()) + v.getFoodPlus(), font, color, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        content.drawText("人口", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getPopulation() + "/" + v.getMaxPopulation(), font, fontColor, VALUE_X,
            6 + INTERVAL * line);
        content.drawText("人口/月", font, color, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getPopulationPlus()) + v.getPopulationPlus(), font, color, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        content.drawText("商業", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getCommerce() + "/" + v.getMaxCommerce(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("商業/月", font, color, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getCommercePlus()) + v.getCommercePlus(), font, color, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        content.drawText("文化", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getCulture() + "", font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("文化/月", font, color, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getCulturePlus()) + v.getCulturePlus(), font, color, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        content.drawText("民忠", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getTamichu() + "/" + v.getMaxTamichu(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("民忠/月", font, color, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getTamichuPlus()) + v.getTamichuPlus(), font, color, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        content.drawText("生産力", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getPower(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        line++;
        content.drawText("基督教普及率", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText(
            "" + v.getChrist() + "/"
                + v.getMaxChrist(),
            font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("基督教普及率/月", font, fontColor, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getChristPlus()) + v.getChristPlus(), font, fontColor, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        String soldier = "????";
        // The usable army count is shown only for the player's own country; elsewhere it is masked
        // as ???? while the maximum stays visible.
        if (player != null && player.getDaimyoId() == v.getDaimyoId()) {
            soldier = "" + v.getUsableArmy();
        }
        content.drawText("兵数", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText(soldier + "/" + v.getMaxArmy(),
            font, fontColor, VALUE_X, 6 + INTERVAL * line);
        line++;
        content.drawText("兵士レベル", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getArmyLevel(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        line++;
        content.drawText("兵経験値", font, fontColor, 6, 6 + INTERVAL * line);
        content.drawText("" + v.getArmyExp(), font, fontColor, VALUE_X, 6 + INTERVAL * line);
        content.drawText("兵経験値/月", font, fontColor, 6 + INTERVAL_X, 6 + INTERVAL * line);
        content.drawText(sgn(v.getArmyExpPlus()) + v.getArmyExpPlus(), font, fontColor, VALUE_X + INTERVAL_X,
            6 + INTERVAL * line);
        line++;
        // 本願寺が持っている場合のみ
        if (player != null && player.getDaimyo().isCanHongan()) {
            // calcMission returns the believer count at index 0 and the spread rate in percent at
            // index 1.
            int[] mission = GameCommandUtil.calcMission(v);
            int believers = mission[0];
            int rate = mission[1];
            content.drawText("本願寺信者数", font, fontColor, 6, 6 + INTERVAL * line);
            content.drawText("" + believers, font, fontColor, VALUE_X, 6 + INTERVAL * line);
            content.drawText("布教率", font, fontColor, 6 + INTERVAL_X, 6 + INTERVAL * line);
            content.drawText("" + rate + " ％", font, fontColor, VALUE_X + INTERVAL_X, 6 + INTERVAL * line);
            line++;
        }
        // 建設中
        if (player != null && player.getDaimyoId() == v.getDaimyoId()) {
            List<BuildPlan> buildPlans = v.getBuildPlans();
            // Looks for the first build-plan command the player has issued whose first argument is
            // this country; its second argument is used below as the build id.
            CommandV commandV = getPlayer().getCommands().stream()
                .filter(command -> command.getKind() == GameCommandCreator.COMMAND_BUILD_PLAN)
                // 対象国のところ
                .filter(command -> countryId == command.getArgs().get(0))
                .findFirst()
                .orElse(null);
            // A running plan takes precedence over an issued command, and only the first plan is
            // shown.
            if (!buildPlans.isEmpty()) {
                // 建設中
                BuildPlan plan = buildPlans.get(0);
                line++;
                content.drawText(plan.getBuild().getName() + "を建設中", font, fontColor, 6, 6 + INTERVAL * line);
                // Remaining months use integer division plus one: build power 100, progress 40 and
                // country power 25 give 60/25 + 1 = 3.
                int m = (plan.getBuild().getPower() - plan.getAmountPower()) / v.getPower() + 1;
                line++;
                content.drawText("残り" + m + "ヶ月", font, fontColor, 6, 6 + INTERVAL * line);
            } else if (commandV != null) {
                // コマンド発出済
                Build build = datav.getGameData().getBuilds().get(commandV.getArgs().get(1));
                line++;
                content.drawText(build.getName() + "を建設中", font, fontColor, 6, 6 + INTERVAL * line);
                // With no progress yet, the full build power is used, so power 100 at 25 per month
                // gives 100/25 + 1 = 5.
                int m = build.getPower() / v.getPower() + 1;
                line++;
                content.drawText("残り" + m + "ヶ月", font, fontColor, 6, 6 + INTERVAL * line);
            }
        }
    }

    //　ボタン群
    protected void initButtons() {
        // TODO 画像
        GraphicPool graphicPool = KessenMain.getInstance().getGraphicPool();
        Texture batsuTexture = graphicPool.getResource("batsu.png");
        Texture batsu2Texture = graphicPool.getResource("batsu2.png");

        // Clearing children first means that calling this again replaces the buttons instead of
        // adding duplicates.
        children.clear();
        // Both page buttons sit 28 pixels above the bottom edge, next at width/2 + 15 and previous
        // at width/2 - 52 (32 + 20 to the left of center).
        nextButton = new ButtonSprite(width / 2 + 15, height - 6 - 22, 100, 37, 25, 0x172DE3DD, 0xADB5F7FF, font, "次",
            true, MouseSymbolLayerManager.LAYER_MIDDLE);
        nextButton.setPrimaryClicked(button -> {
            onNextClicked();
        });
        nextButton.setFontColor(0xECF0F1FF);
        nextButton.setParent(this);
        children.add(nextButton);
        prevButton = new ButtonSprite(width / 2 - BUTTON_WIDTH - 20, height - 6 - 22, 100, 37, 25,
            0x172DE3DD, 0xADB5F7FF, font, "戻", true, MouseSymbolLayerManager.LAYER_MIDDLE);
        prevButton.setPrimaryClicked(button -> {
            onPrevClicked();
        });
        prevButton.setFontColor(0xECF0F1FF);
        prevButton.setParent(this);
        children.add(prevButton);
        // The close button is placed 10 above the window's z and gets no click action here;
        // onClose must be called to attach one.
        close = new ImageButtonSprite(width - BUTTON_WIDTH - 6, 6, this.z + 10, 20, 20, batsuTexture, batsu2Texture,
            MouseSymbolLayerManager.LAYER_MIDDLE);
        close.setParent(this);
        children.add(close);
        pageChanged();
    }
    /**
     * 表示を閉じるための閉じるボタンアクションを設定します。
     */
    public void onClose(Consumer<WindowClickable> action) {
        close.setPrimaryClicked(action);
    }

    private void onNextClicked() {
        // Each page move is bounded by isLast or isFirst and, when it happens, calls pageChanged
        // and requests a redraw so that updateContent draws the new page.
        if (!isLast()) {
            pageIndex++;
            pageChanged();
            needUpdate();
        }
    }

    private void onPrevClicked() {
        if (!isFirst()) {
            pageIndex--;
            pageChanged();
            needUpdate();
        }
    }

    private boolean isFirst() {
        return pageIndex == 0;
    }

    private boolean isLast() {
        return pageIndex >= 0;
    }
}
