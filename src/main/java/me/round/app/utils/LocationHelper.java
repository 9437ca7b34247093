package me.round.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.LocationListener;

/**
 * Finds the device location for the nearby search and the map's my-location button. Callers check
 * isLocationPermissionGranted first; request code 144 is the one they use for PERMISSIONS.
 */
public class LocationHelper {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final int PERMISSION_REQUEST_CODE = 144;

    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Either permission is enough; the coarse one gives network locations only.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the result belongs to a PERMISSIONS request and at least one of them was granted.
     */
    public static boolean isLocationPermissionGranted(int requestCode, int[] grantResults) {
        // A result for any other request code is false, even when permissions were granted. An
        // empty grantResults, as from a cancelled request, is false as well.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delivers the newest last-known fix of the enabled providers at once. Without one, it asks
     * the first enabled provider for a single update and delivers that when it comes; with no
     * enabled provider nothing is delivered. Needs a location permission.
     */
    @SuppressWarnings("MissingPermission")
    public void getLastKnownLocation(final LocationListener listener) {
        // getSystemService may return null, and in that case nothing is delivered.
        if (locationManager == null) {
            return;
        }
        Location best = null;
        String enabledProvider = null;
        // Only enabled providers are listed.
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider's last fix is still considered, but it is never picked for a
            // fresh request.
            if (enabledProvider == null && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                enabledProvider = provider;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            // The newest fix wins, whatever its accuracy. On equal times the earlier provider
            // keeps it.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            listener.onLocationChanged(best);
        } else if (enabledProvider != null) {
            // Delivered once on the main thread.
            locationManager.requestSingleUpdate(enabledProvider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        }
    }
}
