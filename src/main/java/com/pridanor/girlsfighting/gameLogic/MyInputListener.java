/*
 * scene2d sends touchUp only to a listener that accepted the touchDown, so subclasses override
 * touchUp to react to taps.
 */
package com.pridanor.girlsfighting.gameLogic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The game's touch listener. It takes every touch-down, so that touchUp follows.
 */
public class MyInputListener extends InputListener {

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
}
