/*
 * Starts libGDX on Android. onCreate builds a GMain around an inner Pay object, and from then on
 * libGDX drives the game loop. Pay passes only refreshPNG on to the activity; every other platform
 * call does nothing or returns a fixed value.
 */
package com.pridanor.girlsfighting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pridanor.girlsfighting.core.util.PayInterface;

import java.io.File;

/**
 * Starts the game on the phone and gives it the phone's PayInterface.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GMain's constructor stores Pay statically before libGDX gets round to calling create, so
		// the game can use it from its first frame.
		initialize(new GMain(new Pay()), new AndroidApplicationConfiguration());
	}

	/**
	 * Asks the media scanner to add a saved screenshot to the gallery.
	 */
	public void refreshPNG(String path) {
		// sendBroadcast returns at once; the path goes out exactly as given, wrapped as a file
		// Uri, and the scan happens outside the game.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

	/**
	 * The activity cannot be the PayInterface itself, because libGDX's Application already has an
	 * int getVersion(). No billing service is joined, so nothing is ever paid for.
	 */
	class Pay implements PayInterface {

		@Override
		public void refreshPNG(String path) {
			MainActivity.this.refreshPNG(path);
		}

		@Override
		public void updateSpend(String value) {
		}

		@Override
		public boolean canSendAgain() {
			// Always false, whatever has been sent before.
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
			// Callers get null here, not a version string, so any use must cope with null.
			return null;
		}

		@Override
		public long getAvailMemory() {
			// Always reports zero available memory.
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
