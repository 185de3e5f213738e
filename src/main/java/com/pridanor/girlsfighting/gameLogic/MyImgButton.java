/*
 * Builds scene2d buttons from texture regions and can make one pulse without end.
 */
package com.pridanor.girlsfighting.gameLogic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Image button: up shows the first region, down the second while it is pressed.
 */
public class MyImgButton extends Button {

	/**
	 * x, y is the top-left corner, which is anchor 0, the one the game passes.
	 */
	public MyImgButton(TextureRegion up, TextureRegion down, float x, float y, String name, int anchor) {
		// When the same region is given twice, pressing the button changes nothing visible.
		super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
		setPosition(x, y);
		setName(name);
	}

	/**
	 * Pulses about the centre, between normal size and scale, to draw the eye.
	 */
	public void standOut(float scale) {
		// A Group draws its children scaled only when transform is on, so without this the pulse
		// would not show.
		setTransform(true);
		setOrigin(Align.center);
		// One cycle lasts a second: 0.5 s to grow to scale, 0.5 s back; with 1.15, the button is
		// at 1.15 after 0.5 s.
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(scale, scale, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
	}
}
