/*
 * Bridges libGDX's lifecycle to the game. The constructor stores the platform's PayInterface.
 * create sets up GStage at 848 by 480 and loads the pay-guide atlas, render hands every frame to
 * GStage, and dispose frees both. Anything that reads MyMainMenu.kengdieAtlas needs create to have
 * run first.
 */
package com.pridanor.girlsfighting;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pridanor.girlsfighting.core.util.GStage;
import com.pridanor.girlsfighting.core.util.PayInterface;
import com.pridanor.girlsfighting.gameLogic.scene.MyMainMenu;

/**
 * The game. The platform starts it and hands in its PayInterface.
 */
public class GMain implements ApplicationListener {

	/**
	 * Static, so any code can reach the platform without a GMain; each new GMain replaces it.
	 */
	public static PayInterface payInter;

	public GMain(PayInterface payInter) {
		GMain.payInter = payInter;
	}

	@Override
	public void create() {
		GStage.init(848, 480);
		MyMainMenu.kengdieAtlas = new TextureAtlas(Gdx.files.internal("menu/kengdie.atlas"));
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		GStage.render();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Both the atlas and the stage must have been made by create, or this fails.
		MyMainMenu.kengdieAtlas.dispose();
		GStage.dispose();
	}
}
