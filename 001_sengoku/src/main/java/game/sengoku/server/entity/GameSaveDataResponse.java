/*
 * Carries a list of SaveData entries as a message payload; the no-argument constructor leaves the
 * list null, and toString prints only the class name, not the list.
 */
package game.sengoku.server.entity;

import game.sengoku.data.SaveData;

import java.util.List;

public class GameSaveDataResponse extends GameMessagePayload {
    private List<SaveData> saveDatas;

    public GameSaveDataResponse() {
    }

    public GameSaveDataResponse(List<SaveData> saveDatas) {
        this.saveDatas = saveDatas;
    }

    public List<SaveData> getSaveDatas() {
        return saveDatas;
    }

    @Override
    public String toString() {
        return "GameSaveDataResponse []";
    }
}
