/*
 * Picasso transformation that clips a bitmap to a shape with rounded top corners and square bottom
 * corners, painting it through a clamped BitmapShader onto a new bitmap of the same size and
 * config.
 */
package me.round.app.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class TrTopCorners implements Transformation {

    private final int cornerRadiusPx;

    public TrTopCorners(int cornerRadiusPx) {
        this.cornerRadiusPx = cornerRadiusPx;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // The input is copied to a mutable bitmap and recycled at once, so only the copy feeds the
        // shader; the copy is recycled after drawing.
        Bitmap src = bitmap.copy(bitmap.getConfig(), true);
        bitmap.recycle();

        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        drawRoundRect(0, 0, src.getWidth(), src.getHeight(), paint, canvas);
        src.recycle();

        return dest;
    }

    @Override
    public String key() {
        return "TopCorners_" + cornerRadiusPx;
    }

    /**
     * With radius 10 on a 100x50 bitmap the path runs from (0,50) up to (0,10), curves through
     * control point (0,0) to (10,0), across to (90,0), curves to (100,10), down to (100,50) and
     * back along the bottom edge.
     */
    private void drawRoundRect(float left, float top, float right, float bottom, Paint paint, Canvas canvas) {
        Path path = new Path();
        path.moveTo(left, bottom);
        path.lineTo(left, top + cornerRadiusPx);
        path.quadTo(left, top, left + cornerRadiusPx, top);
        path.lineTo(right - cornerRadiusPx, top);
        path.quadTo(right, top, right, top + cornerRadiusPx);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        canvas.drawPath(path, paint);
    }
}
