/*
 * End-to-end tests of GStage and its helpers, each run in a real desktop game through GameRun.
 * Most tests check everything in frame 0 and return true to stop; the timing and update-service
 * tests spread their work over several frames. They cover layers and camera, adding, finding,
 * sorting and clearing actors, listener and stage resets, frame timing, update services, GUI
 * widgets and screenshots. GStage's state is static, so whatever one test leaves is seen by the
 * next in the same JVM.
 */
package com.pridanor.girlsfighting.core.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pools;
import com.pridanor.girlsfighting.GameRun;
import com.pridanor.girlsfighting.core.exSprite.particle.GParticleSprite;
import com.pridanor.girlsfighting.gameLogic.scene.MyRank;

import org.junit.Test;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GStageTest {

	@Test
	public void gameStartsWithEveryLayerAndTheDebugOverlay() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				// GMain.create set this virtual size; it doesn't follow the window.
				assertEquals(848, GStage.getWidth());
				assertEquals(480, GStage.getHeight());
				GLayer[] layers = GLayer.values();
				for (int i = 0; i < layers.length; i++) {
					// Every layer group sits directly on the stage root, with a z-index equal to
					// its ordinal, so later layers draw in front.
					assertSame(GStage.getStageLayer(), GStage.getLayer(layers[i]).getParent());
					assertEquals(i, GStage.getLayer(layers[i]).getZIndex());
				}
				// y-down: the camera looks at the stage's centre with y growing downwards
				assertEquals(240, GStage.getCamera().position.y, 0);
				assertEquals(-1, GStage.getCamera().up.y, 0);
				// the overlay's green text lies in the window's top-left corner
				Pixmap corner = Pixmap.createFromFrameBuffer(0, Gdx.graphics.getHeight() - 100, 200, 100);
				// More than 50 strongly green pixels in a 200 by 100 block counts as the overlay's
				// text being drawn.
				assertTrue(greenPixels(corner, 0) > 50);
				// A Pixmap holds native memory, so each one is disposed.
				corner.dispose();
				return true;
			}
		}.run();
	}

	/**
	 * Scans a 200-wide, 100-tall block starting at row y0; the pixmap must be at least 200 wide
	 * and y0 + 100 tall.
	 */
	private static int greenPixels(Pixmap pixmap, int y0) {
		int green = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = y0; y < y0 + 100; y++) {
				// getPixel returns an RGBA8888 int, which this Color constructor unpacks.
				Color c = new Color(pixmap.getPixel(x, y));
				// A pixel counts only if green is above 0.5 and red below 0.3, so white and yellow
				// don't count.
				green += c.g > 0.5f && c.r < 0.3f ? 1 : 0;
			}
		}
		return green;
	}

	/**
	 * A bare actor at height y, used for the sort checks.
	 */
	private static Actor actorAt(float y) {
		Actor actor = new Actor();
		actor.setY(y);
		return actor;
	}

	@Test
	public void layersAddFindRemoveAndSort() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				Actor hero = new Actor();
				hero.setName("hero");
				GStage.addToLayer(GLayer.sprite, hero);
				assertSame(hero, GStage.getActorAtLayer(GLayer.sprite, "hero"));
				// Lookup searches only the named layer, so an actor in sprite is not found through
				// ui.
				assertNull(GStage.getActorAtLayer(GLayer.ui, "hero"));
				GStage.removeActor(GLayer.sprite, hero);
				// Once removed, the name no longer resolves.
				assertNull(GStage.getActorAtLayer(GLayer.sprite, "hero"));

				Actor low = actorAt(300), high = actorAt(10), middle = actorAt(150);
				GStage.addToLayer(GLayer.sprite, low);
				GStage.addToLayer(GLayer.sprite, high);
				GStage.addToLayer(GLayer.sprite, middle);
				// Insertion order was 300, 10, 150; the sprite comparator reorders them by y.
				GStage.sort(GLayer.sprite);
				// y-down: the actor lowest on the screen is drawn last, in front
				assertArrayEquals(new Actor[] { high, middle, low },
						GStage.getLayer(GLayer.sprite).getChildren().toArray(Actor.class));
				return true;
			}
		}.run();
	}

	@Test
	public void clearingLayersFreesPooledActors() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				// The pool starts with no free effects, so getFree reaching 1 proves clearing gave
				// the effect back.
				ParticleEffectPool effects = new ParticleEffectPool(new ParticleEffect(), 1, 4);
				Actor pooled = Pools.obtain(Actor.class);
				// The assertion after clearing expects exactly one more free Actor than this.
				int free = Pools.get(Actor.class).getFree();
				GStage.addToLayer(GLayer.map, new GParticleSprite(effects.obtain()));
				GStage.addToLayer(GLayer.map, pooled);
				GStage.addToLayer(GLayer.ui, new Actor());
				// Clearing map must free the particle effect and pool the pooled actor, and leave
				// ui alone.
				GStage.clearLayer(GLayer.map);
				assertEquals(0, GStage.getLayer(GLayer.map).getChildren().size);
				assertEquals(1, GStage.getLayer(GLayer.ui).getChildren().size);
				assertEquals(1, effects.getFree());
				assertEquals(free + 1, Pools.get(Actor.class).getFree());

				GStage.addToLayer(GLayer.map, new Actor());
				// The groups themselves survive clearAllLayers, since getLayer still returns them
				// below.
				GStage.clearAllLayers();
				for (GLayer layer : GLayer.values()) {
					assertEquals(0, GStage.getLayer(layer).getChildren().size);
				}
				return true;
			}
		}.run();
	}

	@Test
	public void clearStageAndListeners() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				GStage.addToLayer(GLayer.sprite, new Actor());
				for (int i = 0; i < 4; i++) {
					// Stage.addListener attaches to the root, the same group getStageLayer
					// returns, so the counts below see these.
					GStage.getStage().addListener(new InputListener());
					GStage.getStage().addCaptureListener(new InputListener());
				}
				GStage.clearListeners();
				assertEquals(0, GStage.getStageLayer().getListeners().size);
				assertEquals(0, GStage.getStageLayer().getCaptureListeners().size);

				// The layers are emptied, but the root keeps the debug overlay actor.
				GStage.clearStage();
				assertNotNull(GStage.getStageLayer().findActor("debugActor"));
				assertEquals(0, GStage.getLayer(GLayer.sprite).getChildren().size);
				Actor later = new Actor();
				GStage.addToLayer(GLayer.sprite, later);
				// Proves the layer groups are still attached to the stage after clearStage.
				assertSame(GStage.getStage(), later.getStage());
				return true;
			}
		}.run();
	}

	@Test
	public void frameTimingCapsDeltaSlowsDownAndCountsTicks() throws Throwable {
		new GameRun() {
			int index;

			@Override
			protected boolean frame(int n) throws Exception {
				if (n == 0) {
					// This first call takes up any pending tick, so counting starts clean.
					GStage.isUpdate();
					index = GStage.getIndex();
					// Sleeping 100 ms makes the next frame's real delta about 0.1 s, which GStage
					// must cap.
					Thread.sleep(100);
				} else if (n == 1) {
					// a 0.1 s frame advances the game by one tick only
					assertEquals(GStage.getSleepTime(), GStage.getDelta(), 0);
					assertEquals(1, GStage.getIndex() - index);
					// isUpdate is true once for a tick and false when asked again within the same
					// frame.
					assertTrue(GStage.isUpdate());
					assertFalse(GStage.isUpdate());
					// Zeroing both makes the slow-motion growth easy to measure.
					GStage.delayTime = GStage.bossDeathDelta = 0;
					// frame runs after render, so only the renders of frames 2 and 3 see slow set,
					// and the step grows twice.
					MyRank.slow = true;
				} else if (n == 3) {
					MyRank.slow = false;
					// two slow frames: the step grows 0.00001 a frame and the cap is their sum
					assertEquals(0.00002f, GStage.delayTime, 1e-9f);
					assertEquals(0.00003f, GStage.getDelta(), 1e-9f);
					// Returning true at frame 3 ends the run.
					return true;
				}
				return false;
			}
		}.run();
	}

	@Test
	public void updateServicesAreReplacedRemovedAndPaused() throws Throwable {
		final List<String> calls = new ArrayList<String>();
		// Registered before the game starts. && false still records the call but returns false,
		// which keeps the service registered.
		GStage.registerUpdateService("a", delta -> calls.add("a1") && false);
		// Registering under the same name replaces the first service, so a1 is never recorded.
		GStage.registerUpdateService("a", delta -> calls.add("a2") && false);
		// Returns true, which removes the service after its first run, so once appears a single
		// time.
		GStage.registerUpdateService("once", delta -> calls.add("once"));
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				// Set after each render, so it takes effect a frame later: only frame 1 is
				// skipped.
				GStage.setUpdateServicesPause(n == 0);
				if (n == 2) {
					// A null service unregisters the name, so frame 3 records nothing.
					GStage.registerUpdateService("a", null);
				}
				return n == 3;
			}
		}.run();
		// frame 0 runs both, frame 1 is paused, frame 2 runs "a" and then it is unregistered
		Collections.sort(calls);
		assertEquals(Arrays.asList("a2", "a2", "once"), calls);
	}

	@Test
	public void buttonsTakeOneToThreeRegionsAndLabelsAFlippedFont() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				TextureRegion up = new TextureRegion(), down = new TextureRegion(), checked = new TextureRegion();
				// A single region serves as up, down and checked.
				assertRegions(GUI.creatButton(up), up, up, up);
				// With two regions, checked reuses up.
				assertRegions(GUI.creatButton(up, down), up, down, up);
				// Only the first three regions reach the style.
				assertRegions(GUI.creatButton(up, down, checked, new TextureRegion()), up, down, checked);
				// With no regions, the button has no up drawable at all.
				assertNull(GUI.creatButton().getStyle().up);

				Label label = GUI.creatLabel("win", Color.RED);
				// Flipped to match the y-down camera.
				assertTrue(label.getStyle().font.isFlipped());
				assertEquals(Color.RED, label.getStyle().fontColor);
				assertEquals("win", label.getText().toString());
				// labels share one font, so a further label loads no texture
				int textures = Texture.getNumManagedTextures();
				GUI.creatLabel("lose", Color.RED);
				assertEquals(textures, Texture.getNumManagedTextures());
				return true;
			}
		}.run();
	}

	/**
	 * Each drawable must be a TextureRegionDrawable holding exactly the given region, compared by
	 * identity.
	 */
	private static void assertRegions(Button button, TextureRegion up, TextureRegion down, TextureRegion checked) {
		assertSame(up, ((TextureRegionDrawable) button.getStyle().up).getRegion());
		assertSame(down, ((TextureRegionDrawable) button.getStyle().down).getRegion());
		assertSame(checked, ((TextureRegionDrawable) button.getStyle().checked).getRegion());
	}

	@Test
	public void screenshotsAreSavedTopDownUnderTheNextFreeNumber() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				// The saved path reaches the test through the desktop Pay's png field.
				GScreenshotFactory.saveScreenshot();
				FileHandle first = new FileHandle(pay.png);
				assertEquals(new FileHandle(Gdx.files.getExternalStoragePath() + "atmpk"), first.parent());
				// k is the number after "atmpk" in the first file's name.
				int k = Integer.parseInt(first.nameWithoutExtension().substring("atmpk".length()));
				// Taking k + 1 forces the next save to skip ahead to k + 2.
				first.sibling("atmpk" + (k + 1) + ".png").writeString("taken", false);
				GScreenshotFactory.saveScreenshot();
				assertEquals(first.sibling("atmpk" + (k + 2) + ".png").toString(), pay.png);

				Pixmap png = new Pixmap(first);
				// Saved at the stage's 848 by 480.
				assertEquals(848, png.getWidth());
				assertEquals(480, png.getHeight());
				// the overlay is at the top of the picture, not the bottom
				assertTrue(greenPixels(png, 0) > 50);
				// Rows 380 to 479 are the bottom 100 rows of the picture.
				assertEquals(0, greenPixels(png, 380));
				png.dispose();

				// A fresh GStage's snapshot is as tall as the stage.
				assertEquals(480, new GStage().getScreenSnapshot().getRegionHeight());
				return true;
			}
		}.run();
	}
}
