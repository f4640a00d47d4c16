/*
 * Pairs a technology id with the id of the knight in charge, each 0 when absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 研究
 */
public class Research {

	@Element(required = false, name = "technology_id")
	private int technologyId = 0;

	/** 担当武将ID */
	@Element(required = false, name = "knight_id")
	private int knightId = 0;

	public int getKnightId() {
		return knightId;
	}

}
