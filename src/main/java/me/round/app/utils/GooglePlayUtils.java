package me.round.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks for usable Google Play services and opens their store page for an update.
 */
public class GooglePlayUtils {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Any result other than SUCCESS counts as unavailable, including when an update is
        // required.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Opens the Play Store app on the services page, or the store web page when no store app is
     * installed.
     */
    public static void openGooglePlayServices(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the store.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // If no browser handles the web link either, that ActivityNotFoundException is not
            // caught here and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
