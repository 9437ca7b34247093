package me.round.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.Interceptor;

/**
 * Stetho debugging bridge, started only in debuggable builds. Once it runs, HTTP clients get its
 * network interceptor so their traffic shows in the inspector.
 */
public class StethoExt {

    private static boolean initialized;

    public static void initialize(Context context) {
        // Release builds without the debuggable flag never start Stetho, so initialized stays
        // false.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initializeWithDefaults(context);
            initialized = true;
        }
    }

    /**
     * Null when Stetho was not started; callers then add no interceptor.
     */
    public static Interceptor getNetworkInterceptor() {
        // A new interceptor on each call.
        return initialized ? new StethoInterceptor() : null;
    }
}
