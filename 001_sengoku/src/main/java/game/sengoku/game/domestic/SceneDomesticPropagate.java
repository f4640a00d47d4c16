/*
 * Lets the player choose a country in which to queue a propagation command. One selection button
 * is built per country on each load. Hovering a button points the info window at that country.
 * Clicking either offers to cancel an already queued command for that country, or checks cost and
 * limits and then offers to queue a new one. Commands are only added to or removed from the
 * player's command list once an alert is confirmed.
 */
package game.sengoku.game.domestic;

import game.base.graphic.GraphicPool;
import game.base.graphic.Texture;
import game.sengoku.common.GameCommandCreator;
import game.sengoku.common.SceneCommon;
import game.sengoku.data.CommandV;
import game.sengoku.data.CountryV;
import game.sengoku.game.GameCommandUtil;
import game.sengoku.main.KessenMain;
import game.sengoku.window.CountrySelectButton;
import game.sengoku.window.WindowPropagateInfo;

import java.util.ArrayList;
import java.util.List;

public class SceneDomesticPropagate extends SceneCommon{


	private Texture minimap;

	/** 国の情報ボタン */
	private List<CountrySelectButton> countryInfoButtons;

	/** 国の情報を表示するためのウィンドゥ */
	private WindowPropagateInfo countryInfoWindow;

	public SceneDomesticPropagate() {
		GraphicPool gp = KessenMain.getInstance().getGraphicPool();
		backGraund = gp.getResource("title00.jpg");
		minimap = gp.getResource(getGameData().getMap().getImageMini());
		countryInfoButtons = new ArrayList<>();
		countryInfoWindow  = new WindowPropagateInfo(
				50, 450, 10, 700, 140, 0, "布教を行う国を選択して下さい。", getGameDataV()
		);
	}

	@Override
	public void load() {
		super.load();
		// Resets the window's daimyo before the buttons are rebuilt; updateVisible then sets it to
		// the player's daimyo.
		countryInfoWindow.setDaimyoId(-1);
		setReceiveNotice(true);
		setMiddleWindow(null);
		createCountryInfo();
		updateVisible();
	}

	private void updateVisible() {
		countryInfoButtons.forEach(button -> button.setVisible(true));
		countryInfoWindow.setVisible(true);
		countryInfoWindow.setDaimyoId(getPlayer().getDaimyoId());
	}

	private int getColor(CountryV country) {
		return country.getDaimyo().getColor();
	}

	private void createCountryInfo() {
		// Cleared first so that reloading the scene does not stack a second set of buttons.
		countryInfoButtons.clear();
		for (CountryV country : getGameDataV().getCountries().values()) {
			int color = getColor(country);
			CountrySelectButton button = new CountrySelectButton(country.getCountry(), getGameDataV(), color, color);
			button.setMouseEnter(c -> {
				CountryV countryV = ((CountrySelectButton)c).getCountryV();
				countryInfoWindow.setTargetCountryId(countryV.getId());
			});
			// Setting -1 clears the window's target when the pointer leaves a button.
			button.setMouseExit(c -> countryInfoWindow.setTargetCountryId(-1));
			button.setPrimaryClicked(c -> {
				CountryV countryV = ((CountrySelectButton)c).getCountryV();
				if (countryV != null)
					countryClicked(countryV);
			});
			countryInfoButtons.add(button);
		}
	}

	private void countryClicked(CountryV country) {
		// 種別18は布教コマンド
		if (getPlayer().getCommands().stream()
				.filter(c -> c.getKind() == GameCommandCreator.COMMAND_PROPAGATE)
				.anyMatch(c -> ((int)c.getArgs().get(0)) == country.getId())
		) {
			alert(1, () -> cancelPropagate(country), null, country.getName() + "国での布教活動を中止しますか？");
			return;

		}

		// Reads the result by position: believers, rate, new believers, new rate and cost, in that
		// order.
		int[] mission = GameCommandUtil.calcMission(country);
		int believers	= mission[0];
		int rate		= mission[1];
		int newBelievers= mission[2];
		int newRate		= mission[3];
		int cost		= mission[4];

		if (getDaimyo().getMoney() < cost) {
			//金が足りない
			alert(0, "布教に必要な金銭が足りません。");
			return;
		} else if (newRate + country.getChrist() > 100) {
			alert(0, "この国ではこれ以上信者を増やすことが出来ません。");
			return;
		}

		// The money shown is only a preview of money minus cost; nothing is subtracted in this
		// scene.
		alert(1, () -> {
				CommandV command = GameCommandCreator.commandPropagate(cost, country.getId(), believers, rate, newBelievers, newRate);
				getPlayer().getCommands().add(command);
			}, null,
			country.getName() + "国で布教活動を行いますか？",
			"布教率  " + rate + " → " + newRate,
			"信者数  " + believers + " → " + newBelievers,
			"金銭  " + getDaimyo().getMoney() + " → " + (getDaimyo().getMoney() - cost)
		);
	}

	private void cancelPropagate(CountryV country) {
		// Removes every queued propagation command whose first argument equals this country's id.
		getPlayer().getCommands().removeIf(c ->
			   c.getKind() == GameCommandCreator.COMMAND_PROPAGATE
			&& ((int)c.getArgs().get(0)) == country.getId()
		);
	}

	@Override
	protected void exit() {
		// Sub-scene id 0 is the value this scene sets when it exits.
		getGameTemp().setSubSceneId(0);
	}
	@Override
	public void unLoad() {
		super.unLoad();
		countryInfoButtons.clear();
	}
	@Override
	public void update() {
		super.update();
		countryInfoButtons.forEach(button -> button.update());
		countryInfoWindow.update();
	}

	@Override
	protected void updateContent() {
		super.updateContent();
		bcontext.drawImage(backGraund, 0, 0,  -100);
		bcontext.drawImage(minimap, 150, 10,  10);
		countryInfoButtons.forEach(button -> button.draw(bcontext));
		countryInfoWindow.draw(bcontext);
	}


}
