package game.sengoku.data;

import java.util.List;

/**
 * ゲームデータの基底クラス
 */
public abstract class GameDataObject {

	/** マスターデータ */
	private GameData gameData;

	public abstract int getId();

	public abstract String getName();

	/**
	 * データの整合性チェックを行います。 The base holds no rule of its own: it adds no message.
	 * 
	 * @return true if this object is valid
	 */
	public boolean checkValid(List<ValidErrorMessage> errorMessageList) {
		// The base always returns true and leaves the list untouched. Subclasses may override this
		// with their own rules.
		return true;
	}

	public GameData getGameData() {
		return gameData;
	}

	/**
	 * This must be set before any getter that reads master data, such as CountryV.getCountry or
	 * GiantV.getGiant.
	 */
	public void setGameData(GameData gameData) {
		this.gameData = gameData;
	}
}
