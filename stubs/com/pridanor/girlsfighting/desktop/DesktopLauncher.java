/*
 * Stand-in for the phone: starts the game in an 848x480 desktop window (LWJGL3) and hands it a
 * plain PayInterface. No billing service is joined, so nothing is ever paid for.
 */
package com.pridanor.girlsfighting.desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pridanor.girlsfighting.GMain;
import com.pridanor.girlsfighting.core.util.PayInterface;

public class DesktopLauncher {

	public static void main(String[] args) {
		run(new GMain(new DesktopPay()));
	}

	/**
	 * Returns when the game exits.
	 */
	public static void run(ApplicationListener game) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("girlsfighting");
		config.setWindowedMode(848, 480);
		config.disableAudio(true);
		new Lwjgl3Application(game, config);
	}

	public static class DesktopPay implements PayInterface {

		/**
		 * The last screenshot the game reported.
		 */
		public String png;

		@Override
		public void refreshPNG(String path) {
			png = path;
			Gdx.app.log("refreshPNG", path);
		}

		@Override
		public void updateSpend(String value) {
		}

		@Override
		public boolean canSendAgain() {
			return false;
		}

		@Override
		public void FriendsRank() {
		}

		@Override
		public void exit() {
		}

		@Override
		public void pause() {
		}

		@Override
		public void WDJAdvertisement(int number) {
		}

		@Override
		public void about() {
		}

		@Override
		public void moreGame() {
		}

		@Override
		public void loading360() {
		}

		@Override
		public void TencentSDK(int index) {
		}

		@Override
		public void updateScore() {
		}

		@Override
		public void send(int payIndex) {
		}

		@Override
		public void goToForum(int index) {
		}

		@Override
		public String getVersion() {
			return null;
		}

		@Override
		public long getAvailMemory() {
			return 0;
		}

		@Override
		public void getName() {
		}

		@Override
		public void Compensation() {
		}
	}
}
