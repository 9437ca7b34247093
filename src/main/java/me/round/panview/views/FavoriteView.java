package me.round.panview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import me.round.panview.Drawables;
import me.round.panview.OrientationListener;
import me.round.panview.PanoramaOverlay;
import me.round.panview.tour.PanItem;

/**
 * The VR like button above the viewer: red when the overlay reports a favourite, white
 * otherwise, with the dwell progress drawn as a ring. It turns against the view's roll.
 */
public class FavoriteView extends ImageView implements PanItem<FavoriteView>, OrientationListener {

    private final PanoramaOverlay overlay;
    private final DwellRing ring;
    private float progress;

    public FavoriteView(Context context, PanoramaOverlay overlay) {
        super(context);
        // Must be assigned before refresh, which reads it.
        this.overlay = overlay;
        ring = new DwellRing(this);
        refresh();
    }

    /**
     * Shows the overlay's current favourite state.
     */
    public void refresh() {
        setImageResource(overlay.isFavorite() ? Drawables.ic_vr_like_red : Drawables.ic_vr_like_white);
    }

    @Override
    public void onOrientationChanged(float pitch, float yaw, float roll) {
        // Turning by the opposite of the roll cancels the view's tilt, so the icon stays level.
        setRotation(-roll);
    }

    @Override
    public FavoriteView getView() {
        return this;
    }

    @Override
    public void setProgress(float progress) {
        // Unlike ExploreView, the icon doesn't change during the dwell; only the ring redraws.
        this.progress = progress;
        invalidate();
    }

    /**
     * The dwell toggled the favourite: the ring is cleared and the new state shown.
     */
    @Override
    public void complete() {
        // The ring is cleared first, then the icon is re-read from the overlay, whose state the
        // dwell has just changed.
        setProgress(0);
        refresh();
    }

    @Override
    public boolean canAnimate() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ring.draw(canvas, this, progress);
    }
}
