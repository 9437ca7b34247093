package me.round.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import me.round.app.R;

/**
 * Map marker icons built from resources.
 */
public class MarkerUtils {

    /**
     * The sight marker is a dot with the viewing cone above it. The dot is as wide as the icon and
     * sits at its bottom, so the anchor (and the centre the marker rotates about) is the dot's
     * centre: half the icon width up from the bottom edge.
     */
    public static SightMarker createResSightMarkerIcon(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_sight);
        // Example: a 40 by 60 icon gives 1 - 20/60 ≈ 0.667.
        float anchorV = 1f - (bitmap.getWidth() / 2f) / bitmap.getHeight();
        // 0.5 centres the anchor across the width.
        return new SightMarker(BitmapDescriptorFactory.fromBitmap(bitmap), 0.5f, anchorV);
    }

    /**
     * An icon with its anchor, as fractions of the icon's width (U) and height (V).
     */
    public static class SightMarker {
        private final BitmapDescriptor bitmapDescriptor;
        private final float anchorU;
        private final float anchorV;

        SightMarker(BitmapDescriptor bitmapDescriptor, float anchorU, float anchorV) {
            this.bitmapDescriptor = bitmapDescriptor;
            this.anchorU = anchorU;
            this.anchorV = anchorV;
        }

        public BitmapDescriptor getBitmapDescriptor() {
            return bitmapDescriptor;
        }

        public float getAnchorU() {
            return anchorU;
        }

        public float getAnchorV() {
            return anchorV;
        }
    }
}
