/*
 * Checks against the real clock that a timer whose time of day has already passed does not fire
 * today, while one two seconds ahead fires once.
 */
package com.pridanor.girlsfighting.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class TimerManagerTest {

	/**
	 * Keeps only hour, minute and second, so with now at 10:00:01 and -2 the timer is set for
	 * 09:59:59.
	 */
	private static TimerManager in(Calendar now, int seconds) {
		Calendar at = (Calendar) now.clone();
		at.add(Calendar.SECOND, seconds);
		return new TimerManager(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND));
	}

	@Test
	public void aTimePassedTodayWaitsForTomorrowAndOneAheadRunsToday() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Calendar now = Calendar.getInstance();
		TimerManager passed = in(now, -2);
		TimerManager ahead = in(now, 2);
		// the listener is shared: either timer would count here
		ahead.setListener(runs::incrementAndGet);
		passed.begin();
		ahead.begin();
		Thread.sleep(1000);
		assertEquals(0, runs.get());
		Thread.sleep(2500);
		assertEquals(1, runs.get());
	}
}
