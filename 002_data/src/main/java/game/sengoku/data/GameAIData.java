/*
 * Root of the AI data: maps an AI type id, written as the key attribute of each entry, to its
 * AIType; DaimyoV.getAiType reads it.
 */
package game.sengoku.data;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;

/**
 * AIデータ
 */
public class GameAIData {

	@ElementMap(required = false, name = "ai_types", attribute = true, key = "key")
	private Map<Integer, AIType> aiTypes = new HashMap<>();

	public Map<Integer, AIType> getAiTypes() {
		return aiTypes;
	}

}
