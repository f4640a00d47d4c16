package game.sengoku.server.entity;

import game.sengoku.data.SaveData;

/**
 * Carries the game that the server loaded for the client, its references set.
 */
public class GameDataResponse extends GameMessagePayload {
    private SaveData saveData;

    public GameDataResponse(SaveData saveData) {
        // Kept as given; the client takes its data and its first player.
        this.saveData = saveData;
    }

    public SaveData getSaveData() {
        return saveData;
    }

    @Override
    public String toString() {
        // The save data is left out of the text.
        return "GameDataResponse []";
    }
}
