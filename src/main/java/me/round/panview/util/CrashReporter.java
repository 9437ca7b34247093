/*
 * Static hook that forwards reported throwables to the ExceptionLogger set through setLogger;
 * until one is set, reports are dropped.
 */
package me.round.panview.util;

public final class CrashReporter {

    private static ExceptionLogger logger;

    public static void report(Throwable ex) {
        if (logger != null) {
            logger.log(ex);
        }
    }

    public static void setLogger(ExceptionLogger logger) {
        CrashReporter.logger = logger;
    }
}
