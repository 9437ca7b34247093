// Stand-in for com.google.android.gms.analytics.Tracker (Google Play services analytics, not
// served here): takes the settings and hits, and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void send(Map<String, String> params) {
    }

    @Override
    public String toString() {
        return "Tracker{" + trackingId + "}";
    }
}
