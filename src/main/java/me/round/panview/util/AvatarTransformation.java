package me.round.panview.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Circular avatar with a thin white ring, so it stands out on dark and photo backgrounds.
 */
public class AvatarTransformation extends CircleTransform {
    @Override
    protected void decorate(Canvas canvas, float radius) {
        final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        // About 3% of the diameter, at least one pixel.
        final float width = Math.max(1f, radius * 0.06f);
        ring.setStrokeWidth(width);
        // The circle is inset by half the stroke so the ring stays inside the bitmap. For example,
        // radius 100 gives width 6 and a drawn radius of 97.
        canvas.drawCircle(radius, radius, radius - width / 2, ring);
    }

    @Override
    public String key() {
        // A key of its own stops Picasso from reusing a plain circle crop for an avatar.
        return "avatar";
    }
}
