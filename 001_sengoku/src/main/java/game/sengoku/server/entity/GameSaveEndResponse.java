package game.sengoku.server.entity;

/**
 * Tells the client that the game was saved, and under which file name.
 */
public class GameSaveEndResponse extends GameMessagePayload {
    private String fileName;

    public GameSaveEndResponse(String fileName) {
        // The client keeps it for getSavedFileName.
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "GameSaveEndResponse [fileName=" + fileName + "]";
    }
}
