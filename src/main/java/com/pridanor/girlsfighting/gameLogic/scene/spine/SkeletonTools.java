/*
 * Static helpers that load Spine skeleton data from the game's asset manager, share one renderer,
 * map animation names to State constants, and set up blending between two animations.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

import com.pridanor.girlsfighting.core.util.GAssetsManager;
import com.pridanor.girlsfighting.core.util.GRes;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class SkeletonTools {
	/**
	 * Set once in the static block to premultiplied alpha and shared by every model's draw call.
	 */
	public static SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
	static {
		skeletonRenderer.setPremultipliedAlpha(true);
	}

	public static AnimationStateData createAnimationStateData(SkeletonData skeletonData) {
		return new AnimationStateData(skeletonData);
	}

	/**
	 * The atlas must already be available from GAssetsManager. The scale multiplies all skeleton
	 * coordinates, and Player passes 1.
	 */
	public static SkeletonData createSkeletonData(String textAtlasName,
			float scale) {
		SkeletonJson json = new SkeletonJson(GAssetsManager
				.getSpineTextureAtlas(textAtlasName));
		json.setScale(scale);
		return json.readSkeletonData(GRes.loadSpineJsonData(textAtlasName));
	}
	public static void drawSkeleton(Batch batch, Skeleton skeleton) {
		// The renderer changes the batch's blend function while drawing, so the standard alpha
		// blend is set back for whatever the batch draws next.
		skeletonRenderer.draw(batch, skeleton);
		// restore the default blend function
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Searches the enum for an exact, case-sensitive name match and returns null instead of
	 * throwing, unlike State.valueOf.
	 */
	public static State findState(String name) {
		State[] states = State.values();
		for (int i = 0; i < states.length; i++) {
			if (states[i].toString().equals(name)) {
				return states[i];
			}
		}
		return null;
	}
	
	public static void setMix(AnimationStateData stateData,String fromAnimation,String toAnimation,float duration){	
		Animation begin = stateData.getSkeletonData().findAnimation(fromAnimation);
		Animation end = stateData.getSkeletonData().findAnimation(toAnimation);
		// The call does nothing if either animation name is not found.
		if(begin  != null && end != null){
			stateData.setMix(begin, end, duration);
		}
		
	}
	
}
