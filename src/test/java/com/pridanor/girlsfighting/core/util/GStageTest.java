package com.pridanor.girlsfighting.core.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Color;
import com.pridanor.girlsfighting.GameRun;

import org.junit.Test;

public class GStageTest {

	@Test
	public void gameStartsWithEveryLayerAndTheDebugOverlay() throws Throwable {
		new GameRun() {
			@Override
			protected boolean frame(int n) {
				assertEquals(848, GStage.getWidth());
				assertEquals(480, GStage.getHeight());
				GLayer[] layers = GLayer.values();
				for (int i = 0; i < layers.length; i++) {
					assertSame(GStage.getStageLayer(), GStage.getLayer(layers[i]).getParent());
					assertEquals(i, GStage.getLayer(layers[i]).getZIndex());
				}
				// y-down: the camera looks at the stage's centre with y growing downwards
				assertEquals(240, GStage.getCamera().position.y, 0);
				assertEquals(-1, GStage.getCamera().up.y, 0);
				// the overlay's green text lies in the window's top-left corner
				Pixmap corner = Pixmap.createFromFrameBuffer(0, Gdx.graphics.getHeight() - 100, 200, 100);
				int green = 0;
				for (int x = 0; x < 200; x++) {
					for (int y = 0; y < 100; y++) {
						Color c = new Color(corner.getPixel(x, y));
						green += c.g > 0.5f && c.r < 0.3f ? 1 : 0;
					}
				}
				corner.dispose();
				assertTrue(green > 50);
				return true;
			}
		}.run();
	}
}
