/*
 * Message payload wrapping a list of SaveData, set only through the constructor and read through
 * getSaveDatas; the no-argument constructor leaves it null and toString omits it.
 */
package game.sengoku.server.entity;

import game.sengoku.data.SaveData;

import java.util.List;

public class SelectLoadRequest extends GameMessagePayload {
    private List<SaveData> saveDatas;

    public SelectLoadRequest() {
    }

    public SelectLoadRequest(List<SaveData> saveDatas) {
        this.saveDatas = saveDatas;
    }

    public List<SaveData> getSaveDatas() {
        return saveDatas;
    }

    @Override
    public String toString() {
        return "SelectLoadRequest []";
    }
}
