// Stand-in for the maker's engine library (game.base), which nobody serves: a plain triple of values.
package game.base.common;

public class Tuple<A, B, C> extends Pair<A, B> {
	private final C third;

	public Tuple(A first, B second, C third) {
		super(first, second);
		this.third = third;
	}

	public C getThird() {
		return third;
	}
}
