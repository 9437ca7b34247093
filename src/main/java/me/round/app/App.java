/*
 * Application class. On startup it sets up Fabric with Crashlytics and Twitter, keeps itself in a
 * static instance and creates a main-thread Handler. It then initialises Stetho, dependency
 * injection and analytics, and routes CrashReporter logging to Crashlytics.
 */
package me.round.app;

import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import me.round.app.utils.AnalyticsSender;
import me.round.app.utils.StethoExt;
import me.round.panview.util.CrashReporter;
import me.round.panview.util.ExceptionLogger;

public class App extends BaseApplication {

    private static App instance;

    protected Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        TwitterAuthConfig authConfig = new TwitterAuthConfig(App.this.getString(R.string.twitter_key),
                App.this.getString(R.string.twitter_secret));

        Fabric.with(this, new Crashlytics(), new Twitter(authConfig));
        // scheduleThrowFatalException dereferences both instance and handler, so both must be set
        // before it is called.
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        StethoExt.initialize(this);
        DiRepository.initialize(this);
        AnalyticsSender.initialize(this);
        CrashReporter.setLogger(new ExceptionLogger() {
            @Override
            public void log(Throwable e) {
                Crashlytics.logException(e);
            }
        });
    }

    /**
     * Posts the throw to the main looper, so the exception escapes outside the caller's stack as
     * an uncaught error on the main thread.
     */
    public static void scheduleThrowFatalException(final RuntimeException e) {
        instance.handler.post(new Runnable() {

            @Override
            public void run() {
                if (e instanceof RuntimeException) {
                    throw e;
                }
            }
        });
    }

    /**
     * Reports the throwable through CrashReporter without crashing the app.
     */
    public static void handleSilentException(Throwable t) {
        CrashReporter.report(t);
    }
}
