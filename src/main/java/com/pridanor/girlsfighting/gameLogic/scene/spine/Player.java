/*
 * Spine model built from a named skeleton asset. The model remembers its atlas name so it can
 * release that atlas when freed.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

import com.pridanor.girlsfighting.core.util.GAssetsManager;
import com.pridanor.girlsfighting.core.util.GRes;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;

public class Player extends SkeletonModel {
	
	private String textureName;
	public Player(SkeletonData skeletonData, AnimationStateData stateData) {
		super(skeletonData, stateData);
	}
	/**
	 * Builds skeleton data at scale 1, sets canFinished before setAnimation because setAnimation
	 * reads that flag for non-looping tracks, then stores the atlas name as textName plus ".atlas"
	 * for unLoad.
	 */
	public static Player createPlayer(String textName,final boolean isLoop,State state,boolean canFinished) {
		SkeletonData skeletonData = SkeletonTools.createSkeletonData(textName, 1);
		AnimationStateData stateData = SkeletonTools.createAnimationStateData(skeletonData);
		Player player = new Player(skeletonData, stateData);
		player.setCanFinished(canFinished);
		player.setAnimation(state, isLoop);
		player.setTextureName(textName+".atlas");
		return player;
	}
	/**
	 * No skeleton events are handled.
	 */
	@Override
	public void skeletonEvent() {
	}

	@Override
	public void free() {
		// Frees the model state before releasing the atlas.
		super.free();
		unLoad();
	}
	public void unLoad(){
		// Unloads only when the asset manager reports the spine path as loaded.
		if (GAssetsManager.isLoaded(GRes.getSpinePath(textureName))) {
			GAssetsManager.unloadSpineTexturleAtlas(textureName);
		}
	}
	public String getTextureName() {
		return textureName;
	}
	public void setTextureName(String textureName) {
		this.textureName = textureName;
	}

}
