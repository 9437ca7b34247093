/*
 * Picasso transformation that darkens images: it draws the source into a new ARGB_8888 bitmap
 * through a color matrix that halves red, green and blue and keeps alpha, then recycles the
 * source.
 */
package me.round.panview.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class DimTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(dimMatrix()));
        canvas.drawBitmap(source, 0, 0, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle the source itself.
        source.recycle();
        return result;
    }

    private ColorMatrix dimMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1);
        //dim it down to 50%
        float scale = 0.5f;
        matrix.setScale(scale, scale, scale, 1.0f);
        return matrix;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell transformed results apart in its cache.
        return "dim";
    }
}
