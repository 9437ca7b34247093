/*
 * Receives the throwables that CrashReporter.report forwards once it is registered with setLogger.
 */
package me.round.panview.util;

public interface ExceptionLogger {

    void log(Throwable exception);
}
