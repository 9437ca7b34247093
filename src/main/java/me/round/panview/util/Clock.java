/*
 * Gives static access to the current time, as a Calendar or as milliseconds, both read from one
 * shared TimeSource that defaults to the system clock.
 */
package me.round.panview.util;

import java.util.Calendar;

public final class Clock {

	private static TimeSource source = new SystemTimeSource();

	public static Calendar getCalendar() {
		return source.getCalendar();
	}

	public static long currentTimeMillis() {
		return source.currentTimeMillis();
	}
}
