/*
 * Holds a notice's level, spot, icon and text lines; the constructors set them and nothing changes
 * them afterwards.
 */
package game.sengoku.game;

/**
 * お知らせ
 */
public class Notice {

	/** 重要度(1:他家の出来事 2:当家の日常 3:大事件) */
	private int level;
	/** 出来事の地点ID(0はなし) */
	private int spotId;
	/** アイコン(0はなし) */
	private int icon;
	/** 本文(題と本文、または本文のみ) */
	private String[] lines;

	/**
	 * The shorter constructors chain down and leave spot and icon at 0, the none value.
	 */
	public Notice(int level, String[] lines) {
		this(level, 0, lines);
	}

	public Notice(int level, int icon, String[] lines) {
		this(level, 0, icon, lines);
	}

	public Notice(int level, int spotId, int icon, String[] lines) {
		this.level = level;
		this.spotId = spotId;
		this.icon = icon;
		this.lines = lines;
	}

	public int getLevel() {
		return level;
	}

	public int getSpotId() {
		return spotId;
	}

	public int getIcon() {
		return icon;
	}

	/**
	 * Returns the array itself; SceneCommon passes it straight to alert.
	 */
	public String[] getLines() {
		return lines;
	}
}
