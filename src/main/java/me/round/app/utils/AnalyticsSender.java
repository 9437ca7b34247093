/*
 * Wraps a Google Analytics Tracker in a single static instance. initialize(Context) creates the
 * instance, and getInstance() returns null until it has run. sendPanorama reports a panorama view
 * as an analytics event.
 */
package me.round.app.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

import me.round.app.R;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;

public class AnalyticsSender {

    private Tracker tracker;

    private static AnalyticsSender instance;

    public static AnalyticsSender getInstance() {
        return instance;
    }

    private static final String PANORAMA_VIEW_CATEGORY = "Panorama_View_Test";

    public Tracker getTracker() {
        return tracker;
    }

    public static void initialize(Context context) {
        // Each call replaces the static instance with a new one that has its own tracker.
        instance = new AnalyticsSender(context);
    }

    private AnalyticsSender(Context context) {
        // The tracking id comes from a string resource; exception reporting, advertising id
        // collection and automatic activity tracking are then switched on.
        tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_trackingId));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    public void sendPanorama(Tour tour, Panorama panorama) {
        // The event uses the tour id as category, the panorama id as action and the panorama's
        // toString as label; it is silently skipped if either object is null.
        if (tour != null && panorama != null) {
            // Build and send an Event.
            EventBuilder builder = new EventBuilder()
                    .setCategory(String.valueOf(tour.getId()))
                    .setAction(String.valueOf(panorama.getId()))
                    .setLabel(panorama.toString());
            tracker.send(builder.build());
        }
    }
}
