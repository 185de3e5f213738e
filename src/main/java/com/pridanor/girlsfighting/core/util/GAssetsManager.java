/*
 * Loads spine atlases synchronously through one static AssetManager and unloads them by file name.
 * AssetManager's reference count decides when a texture really goes.
 */
package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The one AssetManager for the spine atlases. Paths come from GRes.getSpinePath.
 */
public class GAssetsManager {

	private static AssetManager assetManager = new AssetManager();

	/**
	 * Loads "name.atlas" and waits for it. Each call counts one more user, and each
	 * unloadSpineTexturleAtlas one less.
	 */
	public static TextureAtlas getSpineTextureAtlas(String name) {
		String path = GRes.getSpinePath(name + ".atlas");
		assetManager.load(path, TextureAtlas.class);
		// Blocks until just this asset is ready; other queued assets are left alone.
		return assetManager.finishLoadingAsset(path);
	}

	public static boolean isLoaded(String path) {
		return assetManager.isLoaded(path);
	}

	public static void unloadSpineTexturleAtlas(String fileName) {
		// Takes the full file name with ".atlas", unlike getSpineTextureAtlas, which adds the
		// extension itself.
		assetManager.unload(GRes.getSpinePath(fileName));
	}
}
