/*
 * Tests spine Player actors and the pay-guide overlay in a running game. The first test makes
 * three players from the girl skeleton in frame 0 and lets the game draw them once. It then drives
 * act by hand to check looping, completion callbacks, animation changes, pause, time scale, mixes
 * and reference-counted atlas unloading. The second builds a menu with a gift button and checks
 * that MyKengBg adds its two actors only under MyMainMenu.isCaseB, and that taps reach its
 * listener.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.esotericsoftware.spine.AnimationStateData;
import com.pridanor.girlsfighting.GameRun;
import com.pridanor.girlsfighting.core.util.GAssetsManager;
import com.pridanor.girlsfighting.core.util.GGroupEx;
import com.pridanor.girlsfighting.core.util.GLayer;
import com.pridanor.girlsfighting.core.util.GRes;
import com.pridanor.girlsfighting.core.util.GStage;
import com.pridanor.girlsfighting.gameLogic.MyImgButton;
import com.pridanor.girlsfighting.gameLogic.MyInputListener;
import com.pridanor.girlsfighting.gameLogic.scene.MyMainMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SpineSceneTest {

	@Test
	public void playersPlayLoopFinishPauseAndFree() throws Throwable {
		new GameRun() {
			Player walker, jumper, held;
			// Completion counts for jumper and held.
			int[] completes = new int[2];

			@Override
			protected boolean frame(int n) {
				if (n == 0) {
					// All three load the same atlas, and the free calls below count that load
					// down.
					walker = Player.createPlayer("girl", true, State.walk, true);
					jumper = Player.createPlayer("girl", false, State.jump, true);
					held = Player.createPlayer("girl", false, State.jump, false);
					jumper.setcListner(() -> completes[0]++);
					held.setcListner(() -> completes[1]++);
					GStage.addToLayer(GLayer.sprite, walker);
					GStage.addToLayer(GLayer.sprite, jumper);
					GStage.addToLayer(GLayer.sprite, held);
					// Returning false lets the game render the players once before the test takes
					// over the clock.
					return false;
				}
				// drawn once; now the clock is ours
				walker.act(0.2f);
				jumper.act(0.2f);
				held.act(0.2f);
				// 0.2 s is still short of jump's 0.3 s, so nothing has completed yet.
				assertArrayEquals(new int[] { 0, 0 }, completes);
				for (int i = 0; i < 3; i++) {
					walker.act(0.2f);
					jumper.act(0.2f);
					held.act(0.2f);
				}
				// jump lasts 0.3 s: it finished once; held may never finish
				assertArrayEquals(new int[] { 1, 0 }, completes);
				// walk is still playing on track 0, with looping on.
				assertEquals("walk", walker.getAnimationState().getCurrent(0).getAnimation().getName());
				assertTrue(walker.getAnimationState().getCurrent(0).getLoop());

				// Asking for the animation that is already playing returns false and changes
				// nothing.
				assertFalse(walker.setAnimation(State.walk, true));
				// A different animation is set and returns true.
				assertTrue(walker.setAnimation(State.jump, false));
				// The new jump's track time is kept to show that pausing stops the clock.
				float time = walker.getAnimationState().getCurrent(0).getTrackTime();
				walker.setPause(true);
				walker.act(0.1f);
				// While paused, 0.1 s of act leaves the track time where it was.
				assertEquals(time, walker.getAnimationState().getCurrent(0).getTrackTime(), 1e-6f);
				walker.setPause(false);
				walker.setTimeScale(2);
				walker.act(0.1f);
				// Time scale 2 doubles the step: 0.1 s of act adds 0.2 s.
				assertEquals(time + 0.2f, walker.getAnimationState().getCurrent(0).getTrackTime(), 1e-6f);

				AnimationStateData data = walker.getAnimationState().getData();
				SkeletonTools.setMix(data, "walk", "jump", 0.25f);
				// fly is not an animation of this skeleton, and setMix still doesn't throw.
				SkeletonTools.setMix(data, "walk", "fly", 0.5f);
				// Mixes are stored by Animation objects, so the check looks them up the same way.
				assertEquals(0.25f, data.getMix(data.getSkeletonData().findAnimation("walk"),
						data.getSkeletonData().findAnimation("jump")), 0);

				walker.free();
				jumper.free();
				assertNull(walker.getParent());
				// With held still alive, the atlas stays loaded.
				assertTrue(GAssetsManager.isLoaded(GRes.getSpinePath("girl.atlas")));
				held.free();
				// The last free drops the count to zero and unloads the atlas.
				assertFalse(GAssetsManager.isLoaded(GRes.getSpinePath("girl.atlas")));
				// Calling unLoad after that doesn't throw.
				held.unLoad();
				return true;
			}
		}.run();
	}

	@Test
	public void payGuideOnlyInCaseBAndTouchesReachTheListener() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				final List<Object> touched = new ArrayList<Object>();
				MyInputListener listener = new MyInputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						touched.add(event.getListenerActor());
					}
				};
				GGroupEx menu = new GGroupEx();
				GStage.addToLayer(GLayer.ui, menu);
				// Both states use the same region of kengdieAtlas, which GMain.create has loaded
				// by now.
				MyImgButton gift = new MyImgButton(MyMainMenu.kengdieAtlas.findRegion("xiaoshou"),
						MyMainMenu.kengdieAtlas.findRegion("xiaoshou"), 600, 300, "gift", 0);
				MyKengBg.setMyKengBg(menu, listener, gift);
				// With isCaseB false, the overlay adds nothing.
				assertEquals(0, menu.getChildren().size);

				MyMainMenu.isCaseB = true;
				MyKengBg.setMyKengBg(menu, listener, gift);
				// Reset at once so the static flag doesn't leak into other tests.
				MyMainMenu.isCaseB = false;
				assertEquals(2, menu.getChildren().size);
				// Child 1 is the hand button; child 0 is the actor behind it.
				MyImgButton hand = (MyImgButton) menu.getChildren().get(1);
				// The hand sits 48 right of and 32 below the gift at 600, 300.
				assertEquals(648, hand.getX(), 0);
				assertEquals(332, hand.getY(), 0);
				assertTrue(hand.isVisible() && menu.getChildren().get(0).isVisible());
				hand.act(0.5f);
				// After half a second of pulsing, the hand is at its full 1.15 scale.
				assertEquals(1.15f, hand.getScaleX(), 1e-4f);

				// A tap 20 units inside the hand reaches the hand.
				tap(hand.getX() + 20, hand.getY() + 20);
				// A tap far from the hand reaches child 0, so that actor's bounds cover the point.
				tap(100, 100);
				// One listener sits on both actors; getListenerActor tells them apart.
				assertArrayEquals(new Object[] { hand, menu.getChildren().get(0) }, touched.toArray());
				return true;
			}
		}.run();
	}

	/**
	 * Goes through the stage's own touchDown and touchUp, so hit-testing runs as it would for a
	 * real press.
	 */
	private static void tap(float x, float y) {
		GStage.getStage().touchDown((int) x, (int) y, 0, 0);
		GStage.getStage().touchUp((int) x, (int) y, 0, 0);
	}
}
