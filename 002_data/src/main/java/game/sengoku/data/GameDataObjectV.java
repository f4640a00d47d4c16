package game.sengoku.data;

/**
 * 状態を持つゲームデータの基底クラス
 */
public abstract class GameDataObjectV extends GameDataObject {

	/** ゲームデータ(状態) */
	protected GameDataV gameDataV;

	/** AIデータ */
	protected GameAIData gameAIData;

	public GameDataV getGameDataV() {
		return gameDataV;
	}

	/**
	 * Subclass lookups dereference this field without a null check, so it must be set before
	 * setReference is called.
	 */
	public void setGameDataV(GameDataV gameDataV) {
		this.gameDataV = gameDataV;
	}

	/**
	 * DaimyoV.getAiType reads the AI data set here.
	 */
	public void setGameAIData(GameAIData gameAIData) {
		this.gameAIData = gameAIData;
	}

	/**
	 * Runs after the game data, the AI data and the state are set: resolves ids to objects.
	 */
	public void setReference() {
	}

	/**
	 * 更新処理
	 */
	public void update() {
	}
}
