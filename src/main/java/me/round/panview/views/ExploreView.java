package me.round.panview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.round.panview.render.PanoramaView;
import me.round.panview.tour.PanItem;

/**
 * A VR navigation button: its normal icon, switched to the active icon while the user dwells on
 * it, with the dwell progress drawn as a ring.
 */
public class ExploreView extends ImageView implements PanItem<ExploreView> {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int iconNormal;
    private int iconActive;
    private float progress;

    public ExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExploreView(PanoramaView host, int iconNormal, int iconActive) {
        super(host.getContext());
        init();
        setIcons(iconNormal, iconActive);
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setIcons(int iconNormal, int iconActive) {
        this.iconNormal = iconNormal;
        this.iconActive = iconActive;
        updateIcon();
    }

    private void updateIcon() {
        final int icon = progress > 0 ? iconActive : iconNormal;
        if (icon != 0) {
            setImageResource(icon);
        }
    }

    @Override
    public ExploreView getView() {
        return this;
    }

    @Override
    public void setProgress(float progress) {
        final boolean wasActive = this.progress > 0;
        this.progress = progress;
        if (wasActive != progress > 0) {
            updateIcon();
        }
        invalidate();
    }

    @Override
    public void complete() {
        setProgress(0);
    }

    @Override
    public boolean canAnimate() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            final float inset = ringPaint.getStrokeWidth() / 2;
            ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(ringBounds, -90, 360 * Math.min(progress, 1f), false, ringPaint);
        }
    }
}
