/*
 * Source of the current time, as a Calendar and as milliseconds, read through Clock.
 */
package me.round.panview.util;

import java.util.Calendar;

public interface TimeSource {
	public Calendar getCalendar();

	public long currentTimeMillis();
}
