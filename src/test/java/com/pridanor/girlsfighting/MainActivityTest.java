/*
 * Robolectric checks of the Android side that never start libGDX. One test calls Pay.refreshPNG on
 * an activity that was never created and inspects the recorded broadcast. The other checks that
 * the atlas GMain.create needs is packed in the assets.
 */
package com.pridanor.girlsfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void savedScreenshotIsHandedToTheMediaScanner() {
		// the activity is not created: libGDX's AndroidApplication needs the phone's GL
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		// Pay is an inner class, so it needs an outer activity; going through it tests the
		// forwarding as well as the broadcast.
		activity.new Pay().refreshPNG("/sdcard/atmpk/atmpk3.png");
		// Robolectric records broadcasts on the application instead of delivering them, so the
		// first recorded one is the scan.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/atmpk/atmpk3.png")), scan.getData());
	}

	@Test
	public void payGuideArtIsInTheAppsAssets() throws Exception {
		// GMain.create reads menu/kengdie.atlas through Gdx.files.internal, which on a phone opens the assets
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("menu/kengdie.atlas")) {
			// Reading one byte proves the file exists and is not empty.
			assertTrue(in.read() >= 0);
		}
	}
}
