/*
 * Runs one global scene2d Stage and the frame loop around it, all through static state. init must
 * come first: it builds the batch, a stretched viewport with a y-down camera, one group per GLayer
 * value and a debug overlay actor. Each render call clears the screen, runs the registered update
 * services with the previous frame's delta, computes a new capped delta, acts and draws the stage,
 * then adds that delta to the game clock. getIndex and isUpdate turn the clock into whole ticks of
 * sleepTime seconds.
 */
package com.pridanor.girlsfighting.core.util;

import com.pridanor.girlsfighting.core.exSprite.particle.GParticleSprite;
import com.pridanor.girlsfighting.gameLogic.scene.MyRank;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.Comparator;

public final class GStage {

	/**
	 * 在MyRank.slow时用于逐帧放慢的步长
	 */
	public static float delayTime, bossDeathDelta;
	public static ShaderProgram shader;
	static private Stage stage;
	static private float delta;
	static private SpriteBatch batch;
	private static BitmapFont font;
	private static Color clearColor = Color.BLACK;
	/**
	 * About 1/30 second; it both caps each frame's delta in render and sets the tick length used
	 * by getIndex.
	 */
	private static float sleepTime = 0.033333335f;
	/**
	 * Tick index seen by the previous isUpdate call.
	 */
	private static long lastIndex = 0;
	/**
	 * Sum of the capped deltas, not wall time, so a slow or stalled frame advances it by at most
	 * one cap.
	 */
	private static double gameTime;
	/**
	 * Keyed by name; registering a service under a name already present replaces the old one.
	 */
	private static ObjectMap<String, GUpdateService> updateServices = new ObjectMap<String, GUpdateService>();
	private static boolean pauseUpdateServices = false;

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void clearAllLayers() {
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; i++) {
			clearLayer(layers[i]);
		}
	}

	public static void clearLayer(GLayer layer) {
		SnapshotArray<Actor> children = getLayer(layer).getChildren();
		// Each child goes back to its pool, particle sprites through their own free; the group is
		// emptied only after the loop, so every child in the snapshot is freed first.
		Actor[] begin = children.begin();

		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = begin[i];
			if (actor.getClass() == GParticleSprite.class) {
				((GParticleSprite) actor).free();
			} else {
				Pools.free(actor);
			}
		}
		children.end();
		getLayer(layer).clear();
	}

	public static void clearListeners() {
		// Listeners are copied to arrays before removal so the live listener lists are not changed
		// while being walked.
		for (EventListener listener : getStageLayer().getCaptureListeners().toArray(EventListener.class)) {
			stage.removeCaptureListener(listener);
		}
		for (EventListener listener : getStageLayer().getListeners().toArray(EventListener.class)) {
			stage.removeListener(listener);
		}
	}

	public static void clearStage() {
		// This also detaches every layer group from the stage, so new empty layers and the debug
		// actor, with a new font, are added back.
		stage.clear();
		// The old debug font is released here because initDebug loads a new one.
		font.dispose();
		initAllLayers();
		initDebug();
	}

	private static void createLayer(GLayer layer) {
		GLayerGroup group = new GLayerGroup();
		// The layer keeps its group, which getLayer reads back; groups are added in GLayer order,
		// so later values draw above earlier ones.
		layer.init(group);
		stage.addActor(group);
	}

	public static void dispose() {
		stage.dispose();
		batch.dispose();
		shader.dispose();
		font.dispose();
		GUI.dispose();
	}

	public static Actor getActorAtLayer(GLayer layer, String name) {
		return getLayer(layer).findActor(name);
	}

	public static SpriteBatch getBatch() {
		// The cast holds because initStage builds the stage with a SpriteBatch.
		return (SpriteBatch) stage.getBatch();
	}

	public static OrthographicCamera getCamera() {
		return (OrthographicCamera) stage.getCamera();
	}

	public static float getDelta() {
		return delta;
	}

	public static int getHeight() {
		return (int) stage.getHeight();
	}

	public static int getIndex() {
		// Truncates elapsed game time into whole ticks, e.g. gameTime 0.07 with sleepTime 0.0333
		// gives index 2.
		return (int) (gameTime / sleepTime);
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layer.getGroup();
	}

	public static float getSleepTime() {
		return sleepTime;
	}

	public static Stage getStage() {
		return stage;
	}

	public static float getStageHeight() {
		return stage.getHeight();
	}

	public static Group getStageLayer() {
		return stage.getRoot();
	}

	public static float getStageWidth() {
		return stage.getWidth();
	}

	public static int getWidth() {
		return (int) stage.getWidth();
	}

	public static void init(int width, int height) {
		initStage(width, height);
		initAllLayers();
		initDebug();
	}

	private static void initAllLayers() {
		GLayer[] values = GLayer.values();
		for (int i = 0; i < values.length; i++) {
			createLayer(values[i]);
		}
	}

	private static void initDebug() {
		font = GRes.loadDefaultFont();
		font.setColor(Color.GREEN);
		Actor actor = new Actor() {

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Draws fps, batch counters and heap sizes in kilobytes at the origin, which the
			// y-down camera puts at the top-left; above 40000 KB of Java heap it also requests a
			// garbage collection.
			int fps = Gdx.graphics.getFramesPerSecond();
				int maxSpritesInBatch = GStage.getBatch().maxSpritesInBatch;
				int renderCalls = GStage.getBatch().renderCalls;
				int totalRenderCalls = GStage.getBatch().totalRenderCalls;

				long javaHeap = Gdx.app.getJavaHeap() / 1024;
				long nativeHeap = Gdx.app.getNativeHeap() / 1024;

				com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
				builder.append("fps : " + fps + "\r\n");
				builder.append("maxSpritesInBatch : " + maxSpritesInBatch + "\r\n");
				builder.append("renderCalls : " + renderCalls + "\r\n");
				builder.append("totalRenderCalls : " + totalRenderCalls + "\r\n\r\n");

				builder.append("javaHeap : " + javaHeap + " k\r\n");
				builder.append("nativeHeap : " + nativeHeap + " k\r\n\r\n");

			if (javaHeap > 40000) {
				System.gc();
			}
				font.draw(batch, builder, 0, 0);
			}
		};
		actor.setName("debugActor");
		// Added after all layer groups, so it draws on top of them.
		stage.addActor(actor);
	}

	private static void initStage(int width, int height) {
		shader = SpriteBatch.createDefaultShader();

		// The batch holds up to 1000 sprites before it must flush.
		batch = new SpriteBatch(1000);
		stage = new Stage(new ScalingViewport(Scaling.stretch, width, height), batch);
		// Passing true flips the y axis, so y grows downward from the top-left corner.
		getCamera().setToOrtho(true, width, height);
		Gdx.input.setInputProcessor(stage);
	}

	public static boolean isUpdate() {
		// True once at least one full tick has passed since the last call; each call moves
		// lastIndex forward, so a second call in the same tick returns false. Example: lastIndex
		// 3, index 5 gives true and lastIndex becomes 5.
		boolean update = getIndex() - lastIndex >= 1;
		lastIndex = getIndex();
		return update;
	}

	public static boolean isUpdateServicesPause() {
		return pauseUpdateServices;
	}

	public static void registerUpdateService(String name, GUpdateService service) {
		if (service != null) {
			updateServices.put(name, service);
		} else {
			updateServices.remove(name);
		}
	}

	public static void removeActor(GLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Services get the delta from the previous frame, which is 0 on the very first frame.
		updateServices(delta);

		if (!MyRank.slow) {
			// Caps a hitch, e.g. a 0.1 s frame still gives delta 0.0333.
			delta = Math.min(Gdx.graphics.getDeltaTime(), sleepTime);
		} else {
			// Each slow frame raises delayTime by 0.00001 and bossDeathDelta by delayTime, so the
			// cap grows faster each frame: starting from 0, it is 0.00001, then 0.00003, then
			// 0.00006.
			delayTime += 0.00001f;
			bossDeathDelta += delayTime;
			delta = Math.min(Gdx.graphics.getDeltaTime(), bossDeathDelta);
		}

		stage.act(delta);
		stage.draw();

		gameTime += delta;
	}

	public static void setClearColor(Color color) {
		clearColor = color;
	}

	public static void setSleepTime(float sleepTime) {
		GStage.sleepTime = sleepTime;
	}

	public static void setUpdateServicesPause(boolean pause) {
		pauseUpdateServices = pause;
	}

	protected static void setViewport(int width, int height) {
		// false leaves the camera where it is instead of centring it.
		stage.getViewport().update(width, height, false);
	}

	public static void sort(GLayer layer) {
		sort(getLayer(layer), layer.getComparator());
	}

	public static void sort(Group group, Comparator comparator) {
		// Sorts the children array in place, which changes their draw order.
		Sort.instance().sort(group.getChildren(), comparator);
	}

	private static void sortLayers() {
		GLayer[] layers = GLayer.values();
		for (int i = 0; i < layers.length; i++) {
			if (layers[i].getComparator() != null) {
				sort(layers[i]);
			}
		}
	}

	public static void updateServices(float delta) {
		if (pauseUpdateServices) {
			return;
		}

		// A copy of the values, so removing a finished service skips or repeats none of the others.
		for (GUpdateService part : updateServices.values().toArray()) {
			if (part.update(delta)) {
				// Returning true unregisters the service; the key is found by identity, so only
				// the first name mapped to that object is removed.
				updateServices.remove(updateServices.findKey(part, true));
			}
		}
	}

	public interface GUpdateService {
		/**
		 * @return 是否从GStage中注销
		 */
		boolean update(float delta);
	}

	public TextureRegion getScreenSnapshot() {
		// Copies the current framebuffer into a new texture region.
		return ScreenUtils.getFrameBufferTexture();
	}

}
