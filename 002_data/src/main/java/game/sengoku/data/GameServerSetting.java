package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * ゲームサーバー設定
 */
public class GameServerSetting {

	/** サーバー名 */
	@Element(required = false, name = "name")
	private String name = "";
}
