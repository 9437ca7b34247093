package me.round.panview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the centre square of the image into a circle with a
 * transparent outside.
 */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // Takes the centre square: a 300x200 source gives size 200, x 50 and y 0.
        final int size = Math.min(source.getWidth(), source.getHeight());
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the crop covers the whole image;
        // recycling it then would free the square still in use.
        if (square != source) {
            source.recycle();
        }
        final Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Float half, so an odd size keeps its half pixel and the circle stays centred.
        final float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // Subclasses draw here, after the fill and before the square is recycled.
        decorate(canvas, radius);
        // Picasso expects the input to be recycled when a new bitmap is returned.
        square.recycle();
        return result;
    }

    /**
     * Draws over the finished circle; nothing here.
     */
    protected void decorate(Canvas canvas, float radius) {
    }

    @Override
    public String key() {
        return "circle";
    }
}
