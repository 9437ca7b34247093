package me.round.panview.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The white ring that the VR buttons (favourite, explore, portal) draw over themselves while the
 * user dwells on them: it fills clockwise from the top as the progress goes from 0 to 1.
 */
final class DwellRing {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    DwellRing(View view) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke is 3 dp, for example 9 px at density 3.
        paint.setStrokeWidth(3 * view.getResources().getDisplayMetrics().density);
    }

    void draw(Canvas canvas, View view, float progress) {
        if (progress > 0) {
            // Half the stroke width is inset from each edge so the arc isn't clipped by the view
            // bounds.
            final float inset = paint.getStrokeWidth() / 2;
            bounds.set(inset, inset, view.getWidth() - inset, view.getHeight() - inset);
            // The arc starts at -90 degrees, the top; progress above 1 is capped at a full circle,
            // and zero or less draws nothing.
            canvas.drawArc(bounds, -90, 360 * Math.min(progress, 1f), false, paint);
        }
    }
}
