package me.round.app.utils;

import android.content.Context;
import android.util.Log;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

import me.round.app.view.ExtImageView;

/**
 * Additions to Picasso: pausing and resuming a screen's image loads with its lifecycle, and
 * emptying the memory cache.
 */
public class PicassoExt {

    private static final String TAG = "PicassoExt";

    /**
     * A screen whose image loads are tagged with one Picasso tag.
     */
    public interface ImageHolders {
        Object getPicassoTag();

        List<ExtImageView> getImageViewList();
    }

    /**
     * Resumes the holder's tagged requests; its image views reload what they lost while stopped.
     */
    public static void resume(Context context, ImageHolders holders) {
        // Null entries in the list are skipped. Views are unpaused before the tag resumes, the
        // reverse of the order in stop.
        for (ExtImageView imageView : holders.getImageViewList()) {
            if (imageView != null) {
                imageView.setPaused(false);
            }
        }
        Picasso.with(context).resumeTag(holders.getPicassoTag());
    }

    /**
     * Pauses the holder's tagged requests and frees its image views' drawables.
     */
    public static void stop(Context context, ImageHolders holders) {
        // Requests are paused before the views drop their drawables.
        Picasso.with(context).pauseTag(holders.getPicassoTag());
        for (ExtImageView imageView : holders.getImageViewList()) {
            if (imageView != null) {
                imageView.setPaused(true);
            }
        }
    }

    /**
     * Empties the memory cache of the Picasso singleton, if one was made. Picasso 2.5 has no
     * public call for this, so its cache field is read directly.
     */
    public static void clearCache() {
        try {
            // Works only while Picasso keeps its instance in a static field called "singleton".
            // Otherwise the failure is logged and nothing is cleared.
            Field singletonField = Picasso.class.getDeclaredField("singleton");
            singletonField.setAccessible(true);
            // The field is static, so no instance is passed.
            Picasso picasso = (Picasso) singletonField.get(null);
            if (picasso != null) {
                Field cacheField = Picasso.class.getDeclaredField("cache");
                cacheField.setAccessible(true);
                ((Cache) cacheField.get(picasso)).clear();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Only a missing field or blocked access is caught, and it is just logged.
            Log.w(TAG, "Picasso memory cache not reachable", e);
        }
    }
}
