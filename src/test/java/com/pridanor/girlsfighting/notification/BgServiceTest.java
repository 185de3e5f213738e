/*
 * Robolectric tests of the background reminder service. A boot broadcast must start BgService. A
 * TimerManager due in two seconds must post a notification that opens MainActivity, and destroying
 * the service must start it again.
 */
package com.pridanor.girlsfighting.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pridanor.girlsfighting.MainActivity;
import com.pridanor.girlsfighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BgServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootBroadcastStartsTheService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it is idled before looking for the
		// started service.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new ComponentName(app, BgService.class), shadowOf(app).getNextStartedService().getComponent());
	}

	@Test
	public void reminderOpensTheGameAndTheServiceComesBack() throws Exception {
		// startCommand passes no flags and start id 1.
		ServiceController<BgService> controller = Robolectric.buildService(BgService.class).create().startCommand(0, 1);
		BgService service = controller.get();
		// the four reminders share TimerManager's listener: a timer due in two seconds runs it
		Calendar soon = Calendar.getInstance();
		soon.add(Calendar.SECOND, 2);
		// Set two seconds from now so the timer fires during the wait below.
		new TimerManager(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE), soon.get(Calendar.SECOND)).begin();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls at most 50 times, 100 ms apart, so it gives up after five seconds.
		for (int i = 0; i < 50 && shadowOf(manager).size() == 0; i++) {
			Thread.sleep(100);
		}
		Notification notification = shadowOf(manager).getNotification(0);
		String title = notification.extras.getString(Notification.EXTRA_TITLE);
		// Title and text are picked from the service's lists, so only membership can be checked.
		assertTrue(Arrays.asList(service.nameList).contains(title));
		assertEquals(title, notification.tickerText);
		assertTrue(Arrays.asList(service.contentList).contains(notification.extras.getString(Notification.EXTRA_TEXT)));
		assertEquals(R.drawable.icon, notification.icon);
		// Exactly auto-cancel and no other flag, so tapping clears the notification.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags);
		// The saved intent is the one the pending intent would start.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(new ComponentName(app, MainActivity.class), open.getComponent());
		assertEquals(Intent.ACTION_MAIN, open.getAction());
		assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
		// Exactly these two flags: a new task, or the existing one brought forward and reset.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, open.getFlags());

		// Cleared so the next started service can only come from destroying this one.
		shadowOf(app).clearStartedServices();
		controller.destroy();
		// Destroying the service starts it again.
		assertEquals(new ComponentName(app, BgService.class), shadowOf(app).getNextStartedService().getComponent());
	}
}
