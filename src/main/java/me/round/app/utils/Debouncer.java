/*
 * Limits how often actions run. submit() runs an action at once if at least the interval has
 * passed since the last run. Otherwise, when a Handler is present, it keeps only the latest action
 * and posts itself once to run that action when the interval expires. Without a Handler, early
 * actions are dropped.
 */
package me.round.app.utils;

import android.os.Handler;
import android.support.annotation.Nullable;

public class Debouncer implements Runnable {

    private final long interval;
    @Nullable private final Handler handler;
    /**
     * Wall-clock time, in milliseconds, of the last action that actually ran.
     */
    private volatile long lastHit;
    private volatile boolean eventScheduled;
    private volatile Runnable eventAction;

    public Debouncer(long intervalMs, @Nullable Handler handler) {
        this.interval = intervalMs;
        this.handler = handler;
    }

    public Debouncer(long intervalMs) {
        this.interval = intervalMs;
        this.handler = null; // Disable handler
    }

    public void submit(Runnable action) {
        if (action == null) return;
        long now = System.currentTimeMillis();
        if (now - lastHit >= interval) {
            lastHit = now;
            action.run();
        } else if (handler != null) {
            // Keep only the latest action and schedule a single delayed run
            eventAction = action;
            if (!eventScheduled) {
                eventScheduled = true;
                // The delay is the time left, e.g. an interval of 500 with 200 elapsed posts after
                // 300 ms.
                handler.postDelayed(this, interval - (now - lastHit));
            }
        }
    }

    @Override
    public void run() {
        eventScheduled = false;
        // The stored action goes through submit again, which normally runs it at once because the
        // interval has passed.
        submit(eventAction);
        eventAction = null;
    }
}
