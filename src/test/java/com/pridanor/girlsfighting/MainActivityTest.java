package com.pridanor.girlsfighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void savedScreenshotIsHandedToTheMediaScanner() {
		// the activity is not created: libGDX's AndroidApplication needs the phone's GL
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		activity.new Pay().refreshPNG("/sdcard/atmpk/atmpk3.png");
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/atmpk/atmpk3.png")), scan.getData());
	}
}
