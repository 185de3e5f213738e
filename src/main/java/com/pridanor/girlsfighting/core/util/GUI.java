/*
 * Builds scene2d buttons and labels from bare texture regions and colours. All labels share one
 * lazily created font, which GStage.dispose frees through dispose.
 */
package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {

	/**
	 * Shared by every label until GStage.dispose.
	 */
	private static BitmapFont font;

	public static Button creatButton(final TextureRegion... defaultRegion) {

		// The first region fills all three states (up, down, checked) and later regions override
		// their own slot, e.g. two regions give up r0, down r1, checked r0; extra regions are
		// ignored and none leaves every state null.
		TextureRegionDrawable[] drawable = new TextureRegionDrawable[3];
		if (defaultRegion != null) {
			for (int i = 0; i < Math.min(3, defaultRegion.length); i++) {
				drawable[i] = new TextureRegionDrawable(defaultRegion[i]);
				if (i == 0) {
					drawable[1] = drawable[2] = drawable[0];
				}
			}
		}
		final ButtonStyle style = new ButtonStyle(drawable[0], drawable[1],
				drawable[2]);
		return new Button(style);
	}

	/**
	 * Clearing the field makes the next creatLabel build a fresh font.
	 */
	static void dispose() {
		if (font != null) {
			font.dispose();
			font = null;
		}
	}

	public static Label creatLabel(CharSequence text, Color color) {
		// Labels share one flipped font to match the y-down camera.
		if (font == null) {
			font = new BitmapFont(true);
		}
		LabelStyle style = new LabelStyle(font, color);
		return new Label(text, style);
	}

}
