/*
 * Draws a navigation icon that swaps to its active resource while dwell progress is above zero,
 * with the DwellRing painted over it. complete resets progress to zero, which restores the normal
 * icon.
 */
package me.round.panview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.round.panview.render.PanoramaView;
import me.round.panview.tour.PanItem;

/**
 * A VR navigation button: its normal icon, switched to the active icon while the user dwells on
 * it, with the dwell progress drawn as a ring.
 */
public class ExploreView extends ImageView implements PanItem<ExploreView> {

    private DwellRing ring;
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
        ring = new DwellRing(this);
    }

    public void setIcons(int iconNormal, int iconActive) {
        this.iconNormal = iconNormal;
        this.iconActive = iconActive;
        updateIcon();
    }

    private void updateIcon() {
        final int icon = progress > 0 ? iconActive : iconNormal;
        // A zero resource means none was given, as with an inflated view before setIcons, so the
        // current drawable is kept.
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
        // The icon is reloaded only when progress crosses zero: going from 0 to 0.3 shows the
        // active icon, while going from 0.3 to 0.6 only redraws the ring.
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
        // The ring is drawn after the icon so it sits on top.
        super.onDraw(canvas);
        ring.draw(canvas, this, progress);
    }
}
