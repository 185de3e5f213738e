/*
 * Builds resource paths and makes the default font; getSpinePath only prefixes, so "girl.atlas"
 * becomes "spine/girl.atlas".
 */
package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Where the game's resources lie, as internal files (the assets folder, or the class path on the
 * desktop).
 */
public class GRes {

	private static final String SPINE_PATH = "spine/";

	/**
	 * libGDX's own font, flipped to match the y-down camera.
	 */
	public static BitmapFont loadDefaultFont() {
		// Each call makes a new font, and the caller must dispose it.
		return new BitmapFont(true);
	}

	public static String getSpinePath(String fileName) {
		return SPINE_PATH + fileName;
	}

	public static FileHandle loadSpineJsonData(String name) {
		// Returns only a handle; a missing file fails when the handle is read, not here.
		return Gdx.files.internal(getSpinePath(name + ".json"));
	}
}
