// Stand-in for the maker's engine library (game.base), which nobody serves: a map keyed by a pair of keys.
package game.base.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table of values: the first key names the column and the second the row.
 */
public class PairKeyMap<K1, K2, V> {
	private final Map<K1, Map<K2, V>> map = new HashMap<>();
	private final Set<K2> rows = new HashSet<>();

	public V get(K1 key1, K2 key2) {
		Map<K2, V> column = map.get(key1);
		return column == null ? null : column.get(key2);
	}

	public void put(K1 key1, K2 key2, V value) {
		map.computeIfAbsent(key1, k -> new HashMap<>()).put(key2, value);
		rows.add(key2);
	}

	/**
	 * @return the number of rows, that is of distinct second keys
	 */
	public int size() {
		return rows.size();
	}
}
