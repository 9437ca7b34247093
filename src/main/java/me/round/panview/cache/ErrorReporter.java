/*
 * Runs on the main handler: it stamps lastErrorTime, which reportError reads for its three-second
 * throttle, then hands the exception to the engine.
 */
package me.round.panview.cache;

import me.round.panview.util.Clock;

class ErrorReporter implements Runnable {
    final ResourceManager manager;
    final Exception exception;

    ErrorReporter(ResourceManager manager, Exception e) {
        this.manager = manager;
        exception = e;
    }

    @Override
    public void run() {
        manager.lastErrorTime = Clock.currentTimeMillis();
        manager.engine.reportException(exception);
    }
}
