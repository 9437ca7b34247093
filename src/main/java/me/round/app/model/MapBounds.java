/*
 * Rectangle on the map, stored as a top-left (north, west) and a bottom-right (south, east)
 * SimpleGeoPoint. It converts to and from LatLngBounds, caching the converted form, and it clamps
 * points, compares areas and builds itself from located items or from a centre and radius. Both
 * corners are written to a Parcel and read back in the same order.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.util.List;

public class MapBounds implements Parcelable {
    private final SimpleGeoPoint topLeft;
    private final SimpleGeoPoint bottomRight;

    private LatLngBounds latLngBounds;

    public MapBounds(SimpleGeoPoint topLeft, SimpleGeoPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * Northeast latitude with southwest longitude gives the north-west corner; southwest latitude
     * with northeast longitude gives the south-east corner.
     */
    public MapBounds(LatLngBounds latLngBounds) {
        this.topLeft = new SimpleGeoPoint(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude);
        this.bottomRight = new SimpleGeoPoint(latLngBounds.southwest.latitude, latLngBounds.northeast.longitude);
    }

    public MapBounds(Parcel parcel) {
        this.topLeft = parcel.readParcelable(SimpleGeoPoint.class.getClassLoader());
        this.bottomRight = parcel.readParcelable(SimpleGeoPoint.class.getClassLoader());
    }

    /**
     * Distance along the diagonal, from the north-west corner to the south-east corner.
     */
    public float getTotalDistance() {
        return this.topLeft.distanceTo(this.bottomRight);
    }

    public double[] toArray() {
        return new double[] { topLeft.getLat(), topLeft.getLng(), bottomRight.getLat(), bottomRight.getLng() };
    }

    /**
     * Built once and reused, since both corners are final.
     */
    public LatLngBounds toBounds() {
        if (latLngBounds == null) {
            LatLng sw = new LatLng(bottomRight.getLat(), topLeft.getLng());
            LatLng ne = new LatLng(topLeft.getLat(), bottomRight.getLng());
            latLngBounds = new LatLngBounds(sw, ne);
        }
        return latLngBounds;
    }

    /**
     * Clamps latitude to the north and south edges and longitude to the west and east edges;
     * returns null when the point is already inside, so callers move it only on a non-null result.
     */
    public LatLng moveInside(LatLng latLng) {
        toBounds();
        double lat = latLng.latitude;
        double lng = latLng.longitude;

        if (lat > topLeft.getLat()) {
            lat = topLeft.getLat();
        } else if (lat < bottomRight.getLat()) {
            lat = bottomRight.getLat();
        }

        if (lng > bottomRight.getLng()) {
            lng = bottomRight.getLng();
        } else if (lng < topLeft.getLng()) {
            lng = topLeft.getLng();
        }
        if (Double.compare(lat, latLng.latitude) == 0 && Double.compare(lng, latLng.longitude) == 0)
            return null;
        return new LatLng(lat, lng);
    }

    /**
     * Returns 0 for identical bounds, -1 when both corners of self lie within another, and 1
     * otherwise, including partial overlap.
     */
    public static int compareIntersection(LatLngBounds self, LatLngBounds another) {
        if(self.southwest.equals(another.southwest) && self.northeast.equals(another.northeast)) {
            return 0;
        }

        if(another.contains(self.northeast) && another.contains(self.southwest)) {
            return -1;
        }

        return 1;
    }

    /**
     * Counts only items with a location and returns null unless at least two have one, so a single
     * point never yields a zero-area box.
     */
    @Nullable
    public static MapBounds from(List<? extends GeoLocated> offlineEntities) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int withLocation = 0;
        for (GeoLocated offline : offlineEntities) {
            if (offline.getGeoLocation() != null) {
                withLocation++;
                builder.include(offline.getGeoLocation().getLatLng());
            }
        }

        if (withLocation > 1) {
            return new MapBounds(builder.build());
        } else {
            return null;
        }
    }

    /**
     * Offsets by sqrt(2) times the distance at 225 and 45 degrees, so each corner lies the
     * distance away along both axes; 1000 m gives diagonals of about 1414 m.
     */
    public static MapBounds from(double lat, double lng, int metersDistance) {
        LatLng center = new LatLng(lat, lng);
        LatLng southeast = SphericalUtil.computeOffset(center, Math.sqrt(2) * metersDistance, 225);
        LatLng northwest = SphericalUtil.computeOffset(center, Math.sqrt(2) * metersDistance, 45);

        return new MapBounds(new LatLngBounds(southeast, northwest));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topLeft, flags);
        dest.writeParcelable(bottomRight, flags);
    }

    public static final Creator<MapBounds> CREATOR = new ClassLoaderCreator<MapBounds>() {
        @Override
        public MapBounds createFromParcel(Parcel source) {
            return new MapBounds(source);
        }

        @Override
        public MapBounds[] newArray(int size) {
            return new MapBounds[size];
        }

        @Override
        public MapBounds createFromParcel(Parcel source, ClassLoader loader) {
            return new MapBounds(source);
        }
    };

    /**
     * Order is north latitude, east longitude, south latitude, west longitude.
     */
    public String toApiArray() {
        return toBounds().northeast.latitude + "," + toBounds().northeast.longitude + "," + toBounds().southwest.latitude + "," + toBounds().southwest.longitude;
    }

    /**
     * Compares both corners through their LatLng equality; a null argument gives false.
     */
    public boolean isEqual(MapBounds mapBounds) {
        if (mapBounds == this) {
            return true;
        }
        return mapBounds != null && mapBounds.bottomRight.getLatLng().equals(this.bottomRight.getLatLng()) && mapBounds.topLeft.getLatLng().equals(this.topLeft.getLatLng());
    }
}
