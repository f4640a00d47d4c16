package game.sengoku.game.domestic;

import game.sengoku.common.GameCommandCreator;
import game.sengoku.data.CommandV;
import game.sengoku.data.DaimyoV;
import game.sengoku.data.KnightV;
import game.sengoku.data.PlayerV;
import game.sengoku.data.Research;

/**
 * 技術研究のユーティリティ
 */
public class DomesticResearchUtil {

	/** 状態:習得済み */
	public static final int STATUS_ACQUIRED = 0;
	/** 状態:研究中 */
	public static final int STATUS_RESEARCHING = 1;
	/** 状態:研究を始められる */
	public static final int STATUS_CAN_START = 2;
	/** 状態:担当武将のいない研究を再開できる */
	public static final int STATUS_CAN_RESUME = 3;
	/** 状態:研究のコマンドを発出済み */
	public static final int STATUS_QUEUED = 4;

	private DomesticResearchUtil() {
	}

	/**
	 * 技術の研究状態を取得します。 Research can start at STATUS_CAN_START and STATUS_CAN_RESUME.
	 * 
	 * @param player the player, its daimyo resolved
	 */
	public static int getStatus(int technologyId, PlayerV player) {
		DaimyoV daimyo = player.getDaimyo();
		// The checks run in order: acquired, then queued, then the research record.
		if (daimyo.getTechnologyIds().contains(technologyId)) {
			return STATUS_ACQUIRED;
		}
		// Argument index 0 is the technology id; Integer is unboxed here, so the ids are compared
		// by value. A queued technology reports STATUS_QUEUED, never a start state.
		if (player.getCommands().stream().filter(c -> c.getKind() == GameCommandCreator.COMMAND_RESEARCH)
				.anyMatch(c -> c.getArgs().get(0) == technologyId)) {
			return STATUS_QUEUED;
		}
		Research research = daimyo.getResearches().get(technologyId);
		if (research == null) {
			return STATUS_CAN_START;
		}
		// A research whose knight no longer serves the house waits for a new one.
		KnightV knight = daimyo.getGameDataV().getKnights().get(research.getKnightId());
		// A knight id missing from getKnights() also counts as gone.
		if (knight == null || knight.getDaimyoId() != daimyo.getId()) {
			return STATUS_CAN_RESUME;
		}
		return STATUS_RESEARCHING;
	}

	/**
	 * 研究を開始します。 Queues the research command on the player; it costs no money.
	 */
	public static void start(int technologyId, int knightId, PlayerV player) {
		// Argument order is technology id, then knight id; GameCommandUtil reads the knight at
		// index 1.
		player.getCommands().add(new CommandV(GameCommandCreator.COMMAND_RESEARCH, 0, technologyId, knightId));
	}
}
