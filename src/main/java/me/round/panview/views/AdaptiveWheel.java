package me.round.panview.views;

import android.content.Context;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * A progress wheel whose circle shrinks to fit the size it is laid out at.
 */
public class AdaptiveWheel extends ProgressWheel {

    public AdaptiveWheel(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Largest radius that fits the padded box together with the bar. For example, 100x80 with
        // no padding and bar 10 gives 35.
        final int fit = (Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) - getBarWidth()) / 2;
        // The radius only ever shrinks, and a fit of zero or less leaves it unchanged.
        if (fit > 0 && fit < getCircleRadius()) {
            setCircleRadius(fit);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
