/*
 * Image button that also carries the SaveData it stands for, so click and hover handlers can read
 * the entry back from the sprite they receive.
 */
package game.sengoku.window;

import game.base.graphic.Texture;
import game.sengoku.data.SaveData;

public class SaveDataSprite extends ImageButtonSprite {
    SaveData saveData;

    public SaveDataSprite(int x, int y, int z, int width, int height, Texture normalTexture, Texture hoverTexture,
            SaveData saveData) {
        super(x, y, z, width, height, normalTexture, hoverTexture);
        this.saveData = saveData;
    }

    public SaveData getSaveData() {
        return saveData;
    }
}
