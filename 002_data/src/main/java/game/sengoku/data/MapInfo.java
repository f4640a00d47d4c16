/*
 * Holds the mini-map image's resource name, which is empty when the element is absent.
 */
package game.sengoku.data;

import org.simpleframework.xml.Element;

/**
 * 地図画像の情報
 */
public class MapInfo {

	/** ミニマップ画像のリソース名 */
	@Element(required = false, name = "image_mini")
	private String imageMini = "";

	public String getImageMini() {
		return imageMini;
	}

}
