package me.round.app.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs with the platform RenderScript blur intrinsic; the default
 * radius is 25.
 */
public class TrBlurSupport implements Transformation {

    private Context context;
    private final float radius;

    public TrBlurSupport(final Context context) {
        this(context, 25);
    }

    public TrBlurSupport(final Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(final Bitmap bitmap) {
        return blur(bitmap, radius);
    }

    @Override
    public String key() {
        // The radius is part of the cache key so different radii are cached separately.
        return "blur_v8_r" + radius;
    }

    /**
     * If RenderScript cannot start, the input is returned unblurred and the exception is reported,
     * so the image still shows.
     */
    private Bitmap blur(final Bitmap bitmap, final float radius) {
        final RenderScript rs;

        try {
            rs = RenderScript.create(context);
        } catch (final RSRuntimeException ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            return bitmap;
        }

        // The output is always ARGB_8888 to match the U8_4 element used by the script.
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(radius);

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The source bitmap is recycled only after the copy, because Picasso requires it when a
        // new bitmap is returned.
        rs.destroy();
        bitmap.recycle();

        return blurredBitmap;
    }
}
