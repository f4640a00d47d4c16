/*
 * A command to carry out: a kind, its money cost and integer arguments, in a form Simple XML can
 * save and load.
 */
package game.sengoku.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * コマンド
 */
public class CommandV {

	/** 種別 */
	@Attribute(required = true, name = "kind")
	private int kind = 0;

	/** 必要な金銭 */
	@Element(required = false, name = "cost")
	private int cost = 0;

	/** 引数 */
	@ElementList(required = false, name = "args")
	private List<Integer> args = new ArrayList<>();

	/**
	 * No-argument constructor for Simple XML, which creates the object and then fills its fields.
	 */
	public CommandV() {
	}

	/**
	 * Arguments keep their order: new CommandV(2, 50, 7, 9) holds args [7, 9]; with no arguments
	 * the list stays empty.
	 */
	public CommandV(int kind, int cost, Integer... args) {
		this.kind = kind;
		this.cost = cost;
		this.args.addAll(Arrays.asList(args));
	}

	public int getKind() {
		return kind;
	}

	public int getCost() {
		return cost;
	}

	public List<Integer> getArgs() {
		return args;
	}

}
