/*
 * Picasso transformation that draws the input through a zero-saturation color filter onto a new
 * ARGB_8888 bitmap of the same size, then recycles the input, as Picasso expects when a new bitmap
 * is returned.
 */
package me.round.app.utils.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class TrGrayscale implements Transformation {

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix()));
        c.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return bmpGrayscale;
    }

    private ColorMatrix getColorMatrix() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        return cm;
    }

    @Override
    public String key() {
        // Constant key, since the output depends only on the input, so every instance shares cache
        // entries.
        return "greyscale";
    }
}
