/*
 * Boots the real game on the desktop backend so that a subclass can check state frame by frame.
 * render draws through GMain, then calls frame with a counter starting at 0. Returning true, or
 * throwing, asks the app to exit, and run rethrows the stored error once DesktopLauncher.run has
 * returned.
 */
package com.pridanor.girlsfighting;

import com.badlogic.gdx.Gdx;
import com.pridanor.girlsfighting.desktop.DesktopLauncher;

/**
 * Runs GMain through the desktop launcher and calls frame(n) after each frame until it returns
 * true. What frame throws comes out of run.
 */
public abstract class GameRun extends GMain {

	public final DesktopLauncher.DesktopPay pay;
	private int n;
	private Throwable error;

	public GameRun() {
		// The same DesktopPay goes to GMain and stays reachable as pay, so tests can read what the
		// game sent the platform.
		this(new DesktopLauncher.DesktopPay());
	}

	private GameRun(DesktopLauncher.DesktopPay pay) {
		super(pay);
		this.pay = pay;
	}

	protected abstract boolean frame(int n) throws Exception;

	@Override
	public void render() {
		// The frame is drawn first, so each check sees GStage after a full render.
		super.render();
		try {
			if (frame(n++)) {
				Gdx.app.exit();
			}
		} catch (Throwable t) {
			// Catching Throwable keeps failed assertions out of the backend's loop until run
			// rethrows them.
			error = t;
			Gdx.app.exit();
		}
	}

	public void run() throws Throwable {
		DesktopLauncher.run(this);
		if (error != null) {
			throw error;
		}
	}
}
