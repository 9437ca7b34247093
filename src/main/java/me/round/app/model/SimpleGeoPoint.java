/*
 * Stores a latitude and longitude as doubles, converts to and from the Maps LatLng type, and
 * measures distances through GeoUtils. It is parcelled as two doubles.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import me.round.app.utils.GeoUtils;

public class SimpleGeoPoint implements Parcelable {
    public static final Parcelable.Creator<SimpleGeoPoint> CREATOR = new ClassLoaderCreator<SimpleGeoPoint>() {

        @Override
        public SimpleGeoPoint createFromParcel(Parcel source) {
            return new SimpleGeoPoint(source);
        }

        @Override
        public SimpleGeoPoint[] newArray(int size) {
            return new SimpleGeoPoint[size];
        }

        @Override
        public SimpleGeoPoint createFromParcel(Parcel source, ClassLoader loader) {
            return new SimpleGeoPoint(source);
        }
    };
    /**
     * Built on the first getLatLng call. setLat and setLng do not clear it, so a point changed
     * after that keeps returning the earlier LatLng.
     */
    private transient LatLng latLng;
    private double lat;
    private double lon;

    public SimpleGeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public SimpleGeoPoint(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public SimpleGeoPoint(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lon = latLng.longitude;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lon;
    }

    public void setLng(double lon) {
        this.lon = lon;
    }

    public LatLng getLatLng() {
        if (latLng == null) {
            latLng = new LatLng(lat, lon);
        }
        return latLng;
    }

    public float distanceBetween(double lat, double lng) {
        // Distance from this point to the given coordinates, in whatever unit
        // GeoUtils.distanceBetween returns.
        return GeoUtils.distanceBetween(getLat(), getLng(), lat, lng);
    }

    public float distanceTo(SimpleGeoPoint point) {
        // A null point gives 0 rather than an error.
        return point != null ? GeoUtils.distanceBetween(getLat(), getLng(), point.getLat(), point.getLng()) : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude then longitude, matching the Parcel constructor's read order; the cached LatLng
        // is not written.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    @Override
    public String toString() {
        return "SimpleGeoPoint{" +
            lat +
            ", " + lon +
            '}';
    }
}
