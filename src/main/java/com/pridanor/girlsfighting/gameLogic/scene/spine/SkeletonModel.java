/*
 * Wraps a Spine skeleton in a scene2d Actor. The constructor builds the skeleton and its animation
 * state, and maps each animation whose name matches a State constant. Each act call, unless
 * paused, copies the actor's position, scale, rotation and color onto the skeleton, advances track
 * 0, and fires the completion listener once per setAnimation. Drawing goes through the shared
 * SkeletonTools renderer. After free, the skeleton, animation state and map are null, so most
 * methods on this model throw NullPointerException.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;

public abstract class SkeletonModel extends Actor {

	private Skeleton skeleton;
	private SkeletonData skeletonData;
	/**
	 * Holds only animations whose names equal a State constant. A state with no matching animation
	 * maps to null.
	 */
	private ObjectMap<State, Animation> stateMap = new ObjectMap<State, Animation>();
	private AnimationState animationState;
	private State state;
	private boolean pause;
	/**
	 * Reset by setAnimation and set after the listener fires, so the listener runs at most once
	 * per setAnimation call.
	 */
	private boolean isFinished;
	// 是否允许播放结束
	private boolean canFinished;

	public SkeletonModel(SkeletonData skeletonData, AnimationStateData stateData) {
		this.skeletonData = skeletonData;
		this.skeleton = new Skeleton(skeletonData);
		this.animationState = new AnimationState(stateData);
		createStateMap(skeletonData);
		// Applies the initial pose before the first frame, then flips the skeleton on Y.
		animationState.apply(skeleton);
		skeleton.setFlipY(true);
	}

	private void createStateMap(SkeletonData skeletonData) {
		Array<Animation> array = skeletonData.getAnimations();
		for (int i = 0; i < array.size; i++) {
			String name = array.get(i).toString();
			State state = SkeletonTools.findState(name);
			if (state != null) {
				Animation animation = skeletonData.findAnimation(name);
				stateMap.put(state, animation);
			}
		}
	}

	public abstract void skeletonEvent();

	/**
	 * Copies the actor's transform onto the skeleton before advancing time, so the skeleton pose
	 * matches the actor's position, scale and rotation in the same frame.
	 */
	private void update(float delta) {
		skeleton.setX(getX());
		skeleton.setY(getY());
		skeleton.getRootBone().setScale(getScaleX(), getScaleY());
		skeleton.getRootBone().setRotation(getRotation());
		skeleton.getColor().set(getColor());
		
		animationState.update(delta);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
		updateFinish();
	}
	private CompleteListner cListner;
	
	/**
	 * If no listener is set when the track completes, isFinished stays false. A listener set later
	 * therefore still fires on the next frame while the track remains complete.
	 */
	private void updateFinish() {
		if(animationState.getCurrent(0) != null && 
				animationState.getCurrent(0).isComplete() && 
				!isFinished && cListner != null){
			cListner.complete();
			isFinished = true;
		}
	}
	@Override
	public void act(float delta) {
		// While paused, neither animation time nor the actor's actions advance.
		if (!pause) {
			update(delta);
			super.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// parentAlpha is not used. Color reaches the skeleton only through the copy in update.
		SkeletonTools.drawSkeleton(batch, skeleton);
	}

	public Bone findBone(String boneName) {
		return skeleton.findBone(boneName);
	}
	public EventData findEvent(String event) {
		return skeletonData.findEvent(event);
	}
	public void free() {
		skeleton = null;
		animationState = null;
		skeletonData = null;
		stateMap.clear();
		stateMap = null;
		cListner = null;
		remove();
		clear();

	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public boolean getPause() {
		return pause;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public Skin getSkin() {
		return skeleton.getSkin();
	}

	public State getState() {
		return state;
	}

	public float getTimeScale() {
		return animationState.getTimeScale();
	}
	public CompleteListner getcListner() {
		return cListner;
	}
	public boolean isCanFinished() {
		return canFinished;
	}

	/**
	 * Returns true when the requested animation differs from the one on track 0; otherwise it does
	 * not restart, even if isLoop differs. When the track is empty, the animation is set once
	 * directly. Because oldAni is then null, a non-null animation is set again with its time reset
	 * to 0.
	 */
	public boolean setAnimation(State curState, boolean isLoop) {
		boolean isSet = false;
		isFinished = false;
		setState(curState);
		Animation curAni = stateMap.get(curState);
		AnimationState.TrackEntry curEntry = animationState.getCurrent(0);
		if (curEntry == null) {
			animationState.setAnimation(0, curAni, isLoop);
		}
		Animation oldAni = curEntry == null ? null : curEntry.getAnimation();
		
		if (oldAni != curAni) {

			if (curAni != null) {
				AnimationState.TrackEntry entry = animationState.setAnimation(0, curAni, isLoop);
				entry.setTrackTime(0f);
				if (!isLoop) {
					// 不允许结束时把结束时间推到极大值
					if (!canFinished) {
						// Because the track end is pushed out this far, isComplete stays false, so
						// the completion listener does not fire.
						entry.setAnimationEnd(Integer.MAX_VALUE);
					} else {
						// Leaves the end value unchanged.
						entry.setAnimationEnd(entry.getAnimationEnd());
					}
				}
			}
			isSet = true;
		}
		return isSet;
	}

	public void setCanFinished(boolean canFinished) {
		this.canFinished = canFinished;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void setSkin(String name) {
		skeleton.setSkin(name);
	}

	public void setState(State state) {
		if (this.state != state) {
			this.state = state;
		}
	}

	public void setTimeScale(float timeScale) {
		animationState.setTimeScale(timeScale);
	}

	public void setcListner(CompleteListner cListner) {
		this.cListner = cListner;
	}
	/**
	 * Called from updateFinish once track 0 reports completion.
	 */
	public static interface CompleteListner{
		void complete();
	}
}
