/*
 * Holds shared static state for the main menu: the overlay flag, and the atlas that GMain loads
 * and disposes.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MyMainMenu {

	/**
	 * Turns on the pay-guide overlay (MyKengBg) beside the gift button.
	 */
	public static boolean isCaseB;
	/**
	 * Art of the pay guide; GMain loads it at start.
	 */
	public static TextureAtlas kengdieAtlas;
}
