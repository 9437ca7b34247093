/*
 * Writes debug lines through android.util.Log under the instance's tag, formatting each argument
 * with toString or "(null)" and joining the results with spaces. The flags given to the
 * constructor decide whether the instance logs, numbers its arguments or prefixes an HH:mm:ss
 * time. The once-per-process banner, the rate limit and the number format are static, so all
 * instances share them.
 */
package me.round.panview.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.View;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DebugLogger {

    public static final ValueHandler anyHandler = new ObjectHandler();
    public static final ValueHandler<Pair<? extends Number, ? extends Number>> pairHandler = new PairHandler();
    public static final ValueHandler<View> viewHandler = new ViewHandler();

    /**
     * Used when the constructor gets a null flag array, and by formatValue for the decimal-format
     * check.
     */
    private static final List<LogOption> defaultFlags = new ArrayList<>();
    private static final boolean enabled;

    static {
        defaultFlags.add(LogOption.TIMESTAMP);
        enabled = defaultFlags.contains(LogOption.DISABLED) == false;
    }

    public boolean isEnabled() {
        return enabledInstance;
    }

    private boolean enabledInstance;
    private static DecimalFormat decimalFormat;
    private final List<LogOption> flags;
    private final String tag;

    public DebugLogger(String tag, LogOption... flags) {
        // A call with no flags passes an empty array, not null, so that logger is enabled and has
        // no timestamp.
        this.flags = flags != null ? Arrays.asList(flags) : defaultFlags;
        enabledInstance = this.flags.contains(LogOption.DISABLED) == false;
        this.tag = tag;
        if (enabledInstance) {
            writeLog("_debug_", "WARNING!!!! Logging by " + tag);
        }
    }

    public DebugLogger log(Object... args) {
        if (enabledInstance) {
            emit(tag, flags, args);
        }

        return this;
    }

    private static volatile boolean bannerShown = true;

    @NonNull
    private static String emit(String tag, List<LogOption> flags, Object... args) {
        // The banner is written once, before the first line from any instance.
        if (bannerShown) {
            writeLog(tag, "\u266a\u10e6\u266a*\u2022.\u00b8\u00b8\u00b8.\u2022*\u00a8\u00a8*\u2022.\u00b8\u00b8\u00b8.\u2022*\u2022\u266a\u10e6\u266a\u00b8.\u2022*\u00a8\u00a8*\u2022.\u00b8\u00b8\u00b8.\u2022*\u2022\u266a\u10e6\u266a\u2022* \u266a\u10e6\u266a \u2591L\u2591O\u2591G\u2591\u266a\u2591S\u2591T\u2591A\u2591R\u2591T\u2591!\u2591\u266a\u10e6\u266a *\u2022\u266a\u10e6\u266a*\u2022.\u00b8\u00b8\u00b8.\u2022*\u00a8\u00a8*\u2022.\u00b8\u00b8\u00b8.\u2022*\u2022\u266a\u00b8.\u2022*\u00a8\u00a8*\u2022.\u00b8\u00b8\u00b8.\u2022*\u2022\u266a\u10e6\u266a\u2022* (\u256f\u00b0\u25a1\u00b0\uff09\u256f\ufe35 \u253b\u2501\u253b ");
            bannerShown = false;
        }
        boolean write = true;
        // Example: LIMIT_MSG_PER_SECOND of 5 allows one line per 200 ms, shared by all loggers
        // with this flag; lines inside that window are dropped.
        if (LogOption.LIMIT_MSG_PER_SECOND.intValue() > 0 && flags.contains(LogOption.LIMIT_MSG_PER_SECOND) && !bannerShown) {
            long time = System.currentTimeMillis();
            if (time - lastLogTime >= 1000 / LogOption.LIMIT_MSG_PER_SECOND.intValue()) {
                lastLogTime = time;
                write = true;
            } else {
                write = false;
            }
        }

        if (write) {
            String msg = formatArgs(flags, args);
            writeLog(tag, msg);
        }

        return "";
    }

    /**
     * Formats like log but without numbering or time, and returns the text instead of writing it.
     */
    public static String format(Object... args) {
        return formatArgs(null, args);
    }

    private static String formatArgs(@Nullable List<LogOption> flags, Object... args) {
        int i = 0;
        String msg = "";
        for (Object arg : args) {
            // Example: with NUMERATE and TIMESTAMP, log("a", 2) writes "HH:mm:ss: 0: a 1: 2 " with
            // the current time, so every value is followed by a space.
            msg += (flags != null && flags.contains(LogOption.NUMERATE) ? i + ": " : "") + formatValue(arg) + " ";
            i++;
        }

        return flags != null && flags.contains(LogOption.TIMESTAMP) ? (timeFormat.format(Calendar.getInstance().getTime()) + ": " + msg) : msg;
    }

    private static volatile long lastLogTime;

    private static String formatValue(Object value) {
        String msg;
        if (value != null) {
            // The choice reads defaultFlags, which the static block fills with TIMESTAMP only, so
            // numbers are written with toString.
            if (defaultFlags.contains(LogOption.DECIMAL_FORMAT) && value instanceof Number) {
                if (decimalFormat == null) {
                    decimalFormat = new DecimalFormat(LogOption.DECIMAL_FORMAT.stringValue());
                }
                msg = decimalFormat.format(value);
            } else {
                msg = value.toString();
            }
        } else {
            msg = "(null)";
        }

        return msg;
    }

    private static DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    private static void writeLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
