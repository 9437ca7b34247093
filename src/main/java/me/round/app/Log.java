/*
 * Debug logger that joins a list of values into one line and writes it to the Android debug log.
 * Instances carry their own tag and Config list, while the static that() uses the shared tag and
 * CONFIGS. Both paths go through thatInternal, which prints a one-time banner, applies an optional
 * rate limit kept in static state shared by every logger, and builds the text with of(), which
 * adds timestamp and index prefixes and formats each item through parse().
 */
package me.round.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Useful for debug logging, use in following manner:
 * static Log rlog = new Log(Log.Config.TIMESTAMP);
 * ...
 * rlog.it("SWITCHED TO SPECTATOR MODE:", mode);
 */
public class Log {

    private static final String TAG = "_debug_";

    /**
     * Shared by all instances and the static path: the banner prints once per process, and
     * lastMessageTime holds the time of the last message accepted by the rate limit.
     */
    private static volatile boolean isFirstMessage = true;
    private static volatile long lastMessageTime;

    private static final List<Config> CONFIGS = new ArrayList<>();

    /**
     * Static initializers run in textual order, so this is evaluated before the static block below
     * adds to CONFIGS.
     */
    private static final boolean ENABLED = CONFIGS.contains(Config.DISABLED) ? false : true;

    static {
        //configure printing:
        CONFIGS.add(Config.TIMESTAMP);
    }

    private boolean enabled;
    private final String tag;
    private final List<Config> configs;

    public static final Representer SIMPLE = new Representer() {
        @Override
        public String of(Object obj) {
            return obj != null ? obj.getClass().getSimpleName() + "@" + obj.hashCode():null;
        }
    };
    /**
     * Example: Pair(3, 4) gives "75% (3/4)"; the ratio is truncated toward zero by the int cast.
     */
    public static final Representer<Pair<? extends Number, ? extends Number>> PERCENTAGE = new Representer<Pair<? extends Number, ? extends Number>>() {
        @Override
        public String of(Pair<? extends Number, ? extends Number> pair) {
            return pair != null ? ((int) ((pair.first.floatValue() / pair.second.floatValue()) * 100) + "%" +
                    " (" + pair.first.intValue() + "/" + pair.second.intValue() + ")") : null;
        }
    };
    public static final Representer<View> VIEW_POSITION = new Representer<View>() {
        @Override
        public String of(View obj) {
            return obj != null ? ("{x="+obj.getX()+" y="+obj.getY() + "(" + obj.getWidth() +
                    "x" + obj.getHeight()+")}") : null;
        }
    };

    /**
     * creates a logger with the default tag and the given configs
     */
    public Log(Config... configs) {
        this(TAG, configs);
    }

    /**
     * creates a logger with the given tag and configs
     */
    public Log(String tag, Config... configs) {
        // Calling with no configs passes an empty array, not null, so the shared CONFIGS list is
        // used only when null is passed explicitly.
        this.configs = configs != null ? Arrays.asList(configs) : CONFIGS;
        enabled = this.configs.contains(Config.DISABLED) ? false : true;
        this.tag = tag;
        if(enabled)
        log(TAG, "WARNING!!!! Logging by " + tag);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * prints log
     */
    public Log it(Object... items) {
        if(enabled) thatInternal(tag, configs, items);
        return this;
    }

    /** prints log */
    public static String that(Object... items) {
        if(!ENABLED) return "";
        return thatInternal(TAG, CONFIGS, items);
    }

    @NonNull
    private static String thatInternal(String TAG, List<Config> configs, Object... items) {
        boolean spam = false;
        if(isFirstMessage) {
            log(TAG, "♪ღ♪*•.¸¸¸.•*¨¨*•.¸¸¸.•*•♪ღ♪¸.•*¨¨*•.¸¸¸.•*•♪ღ♪•* ♪ღ♪ ░L░O░G░♪░S░T░A░R░T░!░♪ღ♪ *•♪ღ♪*•.¸¸¸.•*¨¨*•.¸¸¸.•*•♪¸.•*¨¨*•.¸¸¸.•*•♪ღ♪•* (╯°□°）╯︵ ┻━┻ ");
            isFirstMessage = false;
        }
        // SPAM PROTECTION:
        if(Config.LIMIT_MSG_PER_SECOND.getInt() > 0 && configs.contains(Config.LIMIT_MSG_PER_SECOND) && !isFirstMessage) {
            long time = System.currentTimeMillis();
            if(time - lastMessageTime >= (1000/Config.LIMIT_MSG_PER_SECOND.getInt())) {
                spam = true;
                lastMessageTime = time;
            }
        } else {
            spam = true; // no spam process
        }
        if(spam) {
            log(TAG, of(configs, items));
        }
        return "";
    }

    /**
     * returns string representation
     */
    public static String of(Object... items) {
        return of(null, items);
    }

    /**
     * returns string representation.
     */
    private static String of(@Nullable List<Config> configs, Object... items) {
        String str = "";
        int i = 0;
        for(Object object : items) {
            // With NUMERATE, items "a" and 7 build "0: a 1: 7 "; every item is followed by a
            // space, including the last.
            str += (configs != null && configs.contains(Config.NUMERATE) ? (i+": "):"")
                    + parse(object) + " ";
            i++;
        }
        // TIMESTAMP prepends the wall-clock time, for example "14:03:09: ". The public of() passes
        // null configs, so it gets neither prefix.
        return (configs != null && configs.contains(Config.TIMESTAMP)
        ? (dateFormat.format(Calendar.getInstance().getTime())+": ") : "")
                + str;
    }

    private static DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private static DecimalFormat decimalFormat;

    private static String parse(Object object) {
        String result;
        if(object != null) {
            // Checks the global CONFIGS, not the logger's own list. The format is built lazily
            // once; with pattern 00.000, 3.14159 prints as 03.142.
            if(CONFIGS.contains(Config.DECIMAL_FORMAT) && object instanceof Number) {
                if(decimalFormat == null) decimalFormat = new DecimalFormat(Config.DECIMAL_FORMAT.getString());
                result = decimalFormat.format(object);
            } else {
                result = String.valueOf(object);
            }
        } else {
            result = "(null)";
        }
        return result;
    }

    private static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public enum Config {

        DISABLED,

        TIMESTAMP,

        /** index */
        NUMERATE,

        /** slows down outputting */
        LIMIT_MSG_PER_SECOND(5),

        /** example: 00.000 */
        DECIMAL_FORMAT("00.000");

        private final String spec;

        Config() {
            spec = null;
        }

        Config(String spec) {
            this.spec = spec;
        }

        Config(int spec) {
            this.spec = String.valueOf(spec);
        }

        /**
         * Only LIMIT_MSG_PER_SECOND carries a number; on a constant without one, parseInt receives
         * null and throws NumberFormatException.
         */
        int getInt() {
            return Integer.parseInt(spec);
        }

        String getString() {
            return spec;
        }
    }

    public interface Representer<T> {
        String of(T obj);
    }
}
