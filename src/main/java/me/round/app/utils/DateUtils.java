/*
 * Converts between Date and the API's date-time text through one shared SimpleDateFormat:
 * "yyyy-MM-dd HH:mm:ss" plus a time zone field. It also builds relative time labels. A parse
 * failure is reported once per process and is then rethrown to the caller.
 */
package me.round.app.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.round.app.App;
import me.round.app.R;

/**
 * Date-time handling.
 */
public final class DateUtils {
    static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    static final String ISO_8601_TIMEZONE = "X";
    static final String RFC_822_TIMEZONE = "Z";
    /**
     * Created once when the class loads; createDefaultDateFormat picks its pattern.
     */
    static final SimpleDateFormat DEFAULT_DATE_FORMAT = createDefaultDateFormat();

    private static SimpleDateFormat createDefaultDateFormat() {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.US);
        // The ISO 8601 zone letter X is used when the US locale's pattern characters include it;
        // otherwise it falls back to the RFC 822 letter Z.
        String pattern = symbols != null && symbols.getLocalPatternChars().contains(ISO_8601_TIMEZONE)
                ? DATE_PATTERN + ISO_8601_TIMEZONE
                : DATE_PATTERN + RFC_822_TIMEZONE;
        SimpleDateFormat result;
        try {
            result = new SimpleDateFormat(pattern, Locale.US);
        } catch (IllegalArgumentException ex) {
            // If the pattern is rejected, the format parses and prints without any zone field.
            result = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        }
        return result;
    }

    /**
     * A process-wide flag, volatile so that a failure reported on one thread is seen on others.
     */
    private static volatile boolean dateExceptionLogged = false;

    private DateUtils() {
    }

    public static Date parseApiDateTime(final String dateText) throws ParseException {
        try {
            return DEFAULT_DATE_FORMAT.parse(dateText);
        } catch (ParseException e) {
            // The stack trace is printed on every failure, while the silent report below is sent
            // only once.
            e.printStackTrace();

            // Report only the first parse failure.
            if (!dateExceptionLogged) {
                dateExceptionLogged = true;
                String msg = String.format(Locale.US,
                        "Failed to parse date '%s' with pattern '%s'",
                        dateText,
                        DEFAULT_DATE_FORMAT.toLocalizedPattern()
                );
                App.handleSilentException(new RuntimeException(msg, e));
            }

            // The original exception is rethrown, so the caller still has to handle bad input.
            throw e;
        }
    }

    public static String toApiDateTime(Date date) {
        return DEFAULT_DATE_FORMAT.format(date);
    }


    public static String getTimeText(Context context, Date date, boolean shorterFormat) {
        Calendar now = Calendar.getInstance(), dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        // Elapsed time in whole seconds. A future date gives a negative value and falls into the
        // first branch.
        long elapsed = (now.getTimeInMillis() - dateCal.getTimeInMillis()) / 1000;

        String text;
        if (elapsed < 60) { //less than 1m
            text = context.getString(R.string.universal_time_seconds_ago);
        } else if (elapsed < 60 * 60) { //less than 1h
            // Integer division, e.g. 150 seconds gives 2 minutes.
            text = context.getString(shorterFormat
                    ? R.string.universal_time_elapsed_short_min
                    : R.string.universal_time_elapsed_min, elapsed / 60);
        } else if (elapsed < 60 * 60 * 24) { //less than 1d
            // E.g. 5400 seconds gives 1 hour.
            text = context.getString(shorterFormat
                    ? R.string.universal_time_elapsed_short_hour
                    : R.string.universal_time_elapsed_hour, elapsed / 3600);
        } else if (elapsed < 60 * 60 * 24 * 60) { //less than 60d
            // Applies below 5,184,000 seconds, i.e. up to 59 days, e.g. 200,000 seconds gives 2
            // days.
            text = context.getString(shorterFormat
                    ? R.string.universal_time_elapsed_short_day
                    : R.string.universal_time_elapsed_day, elapsed / 86400);
        } else {
            // Older dates show an absolute day and US English month name, such as "3 March"; the
            // year is added only when it differs from the current year.
            text = dateCal.get(Calendar.DAY_OF_MONTH)
                    + " " + dateCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);

            if (now.get(Calendar.YEAR) != dateCal.get(Calendar.YEAR)) {
                text += " " + dateCal.get(Calendar.YEAR);
            }
        }
        return text;
    }
}
