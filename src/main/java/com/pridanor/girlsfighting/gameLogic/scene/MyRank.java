/*
 * Holds one static flag, read every frame by GStage.render.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

public class MyRank {

	/**
	 * While set, GStage.render slows the game down a little more each frame.
	 */
	public static boolean slow;
}
