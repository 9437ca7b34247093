package me.round.app.utils.transform;

import android.content.Context;

import com.squareup.picasso.Transformation;

/**
 * Picks the blur transformation for image backgrounds.
 */
public class TrBlur {

    public static Transformation create(Context context) {
        // Every caller gets TrBlurSupport, with the context passed on to it.
        return new TrBlurSupport(context);
    }
}
