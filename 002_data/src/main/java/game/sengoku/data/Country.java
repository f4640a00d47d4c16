/*
 * Master record of a country's x and y on the minimap, read from XML; CountryV.getCountry finds it
 * in Japan's countries by the same id.
 */
package game.sengoku.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * 国(マスター): ミニマップ上の位置
 */
public class Country {

	@Attribute(required = true, name = "id")
	private int id = 0;

	@Element(required = false, name = "x")
	private int x = 0;

	@Element(required = false, name = "y")
	private int y = 0;

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
