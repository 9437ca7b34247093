/*
 * Default TimeSource behind Clock, backed by Calendar.getInstance and System.currentTimeMillis.
 */
package me.round.panview.util;

import java.util.Calendar;

final class SystemTimeSource implements TimeSource {
	@Override
	public Calendar getCalendar() {
		return Calendar.getInstance();
	}

	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
