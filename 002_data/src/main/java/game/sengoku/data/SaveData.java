package game.sengoku.data;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * セーブデータ一覧用
 */
public class SaveData {

	/** データ名 */
	@Element(required = true, name = "name")
	private String name = "";

	/** 時刻 */
	@Element(required = false, name = "timestamp")
	private String timestamp = "";

	/** 経過秒数 */
	@Element(required = false, name = "totalsec")
	private long totalsec = 0;

	/** 説明 */
	@Element(required = false, name = "explain")
	private String explain = "";

	/** シナリオ名 */
	@Element(required = false, name = "scenario")
	private String scenario = "";

	/** ゲームデータ */
	@Element(required = true, name = "data")
	private GameDataV data = null;

	/** プレイヤーリスト */
	@ElementList(required = true, name = "players")
	private List<PlayerV> players = null;

	/** ゲームサーバー設定 */
	@Element(required = false, name = "game_server_setting")
	private GameServerSetting gameServerSetting = null;

	/** ファイル名 */
	private String fileName = null;

	/**
	 * コンストラクタ
	 * 
	 */
	public SaveData() {
		super();
		// An empty list, never null, so callers can add players straight after construction.
		this.players = new ArrayList<PlayerV>();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param name   データ名
	 * @param timestamp 時刻
	 * @param totalsec 経過秒数
	 * @param explain   説明
	 * @param scenario シナリオ名
	 * @param data      ゲームデータ
	 * @param gameServerSetting ゲームサーバー設定
	 */
	public SaveData(@Element(name = "name") String name, @Element(name = "timestamp") String timestamp,
			@Element(name = "totalsec") long totalsec, @Element(name = "explain") String explain,
			@Element(name = "scenario") String scenario, @Element(name = "data") GameDataV data,
			@Element(name = "game_server_setting") GameServerSetting gameServerSetting) {
		super();
		this.name = name;
		this.timestamp = timestamp;
		this.totalsec = totalsec;
		this.data = data;
		this.explain = explain;
		this.scenario = scenario;
		this.gameServerSetting = gameServerSetting;
		// The players list is never a constructor parameter; it always starts empty and is filled
		// later.
		this.players = new ArrayList<PlayerV>();
	}

	/**
	 * データ名を取得します。
	 * 
	 * @return データ名
	 */
	public String getName() {
		return name;
	}

	/**
	 * データ名を設定します。
	 * 
	 * @param name 設定する name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * セーブ時刻を取得します。
	 * 
	 * @return セーブ時刻
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * セーブ時刻を設定します。
	 * 
	 * @param timestamp セーブ時刻
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * ゲームデータを取得します。
	 * 
	 * @return ゲームデータ
	 */
	public GameDataV getData() {
		return data;
	}

	/**
	 * ゲームデータを設定します。
	 * 
	 * @param data 設定する data
	 */
	public void setData(GameDataV data) {
		this.data = data;
	}

	/**
	 * シナリオ名を取得します。
	 * 
	 * @return シナリオ名
	 */
	public String getScenario() {
		return scenario;
	}

	/**
	 * シナリオ名を設定します。
	 * 
	 * @param scenario シナリオ名
	 */
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	/**
	 * プレイ時の説明を取得します。
	 * 
	 * @return explain
	 */
	public String getExplain() {
		return explain;
	}

	/**
	 * プレイ時の説明を設定します。
	 * 
	 * @param explain 設定する explain
	 */
	public void setExplain(String explain) {
		this. explain = explain;
	}

	/**
	 * プレイヤーリストを取得します。
	 * 
	 * @return プレイヤーリスト
	 */
	public List<PlayerV> getPlayers() {
		return players;
	}

	/**
	 * プレイヤーリストを設定します。
	 * 
	 * @param players 設定する players
	 */
	public void setPlayers(List<PlayerV> players) {
		this.players = players;
	}

	/**
	 * ゲームサーバー設定を取得します。
	 * 
	 * @return gameServerSetting
	 */
	public GameServerSetting getGameServerSetting() {
		return gameServerSetting;
	}

	/**
	 * ゲームサーバー設定を設定します。
	 * 
	 * @param gameServerSetting 設定する gameServerSetting
	 */
	public void setGameServerSetting(GameServerSetting gameServerSetting) {
		this.gameServerSetting = gameServerSetting;
	}

	/**
	 * 秒数を取得します。
	 * 
	 * @return 秒数
	 */
	public long getTotalsec() {
		return totalsec;
	}

	/**
	 * 秒数を設定します。
	 * 
	 * @param totalsec 設定するtotalsec
	 */
	public void setTotalsec(long totalsec) {
		this.totalsec = totalsec;
	}

	/**
	 * ファイル名を取得します。
	 * 
	 * @return ファイル名
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * ファイル名を設定します。
	 * 
	 * @param fileName 設定する fileName
	 */
	public void setFileName(String fileName) {
		// The file name is not serialized and has to be set after loading.
		this.fileName = fileName;
	}

}
