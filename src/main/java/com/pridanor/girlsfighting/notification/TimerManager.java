/*
 * Calls a listener once a day at a fixed clock time. The constructor works out the first run, and
 * begin() schedules a java.util.Timer from that date, repeating every PERIOD_DAY milliseconds.
 * setListener must be called before the first run, since the task calls the listener without a
 * null check.
 */
package com.pridanor.girlsfighting.notification;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

	private static final int PERIOD_DAY = 24 * 60 * 60 * 1000;

	private TimerTask task = new TimerTask() {

		@Override
		public void run() {
			System.out.println("calendarNow:" + calendarNow.getTime());
			tl.toDO();
		}
	};

	private static TimerListener tl;

	public interface TimerListener {
		public void toDO();
	}

	private Timer timer = new Timer();
	private Calendar calendarNow = Calendar.getInstance();
	private Calendar calendarOrder = (Calendar) calendarNow.clone();
	private Date date;

	public TimerManager(int hour, int min, int sec) {
		calendarOrder.set(calendarNow.get(Calendar.YEAR), calendarNow
				.get(Calendar.MONTH), calendarNow.get(Calendar.DATE), hour,
				min, sec);

		// If the target time has already passed, the first run moves to tomorrow. For example,
		// built at 19:30 with hour 18, the first run is tomorrow at 18:00; an exactly equal time
		// stays today.
		if (calendarNow.after(calendarOrder)) {
			calendarOrder.add(Calendar.DATE, 1);
		}
		// 设定计划执行的时间
		date = calendarOrder.getTime();
		System.out.println("calendarNow:" + calendarNow.getTime());
		System.out.println("calendarOrder:" + calendarOrder.getTime());
		System.out.println("time:" + date);
	}

	public void begin() {
		System.out.println("begin schedule");
		timer.schedule(task, date, PERIOD_DAY);
	}

	public void setListener(TimerListener t) {
		TimerManager.tl = t;
	}
}
