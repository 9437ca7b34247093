package me.round.panview.views;

import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import me.round.panview.Drawables;
import me.round.panview.OrientationListener;
import me.round.panview.model.PortalModel;
import me.round.panview.render.PanoramaView;
import me.round.panview.tour.PanItem;
import me.round.panview.util.CircleTransform;

/**
 * A portal to another panorama: a round preview of the target (the portal icon until it loads),
 * turned by the portal's rotation, with the dwell progress drawn as a ring. The view is square,
 * as wide as its minimum width, and turns against the view's roll.
 */
public class PortalView extends FrameLayout implements PanItem<PortalView>, OrientationListener {

    private final PortalModel portal;
    private final ImageView imageView;
    private final DwellRing ring;
    private float progress;

    public PortalView(PanoramaView host, PortalModel portal) {
        super(host.getContext());
        this.portal = portal;
        // Clears the will-not-draw flag a FrameLayout starts with, so this view takes part in
        // drawing.
        setWillNotDraw(false);
        ring = new DwellRing(this);

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only the image takes the portal's rotation; the ring and the view's own roll rotation
        // are applied separately.
        imageView.setRotation(portal.getRotate());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A null or empty URL shows the icon without starting a Picasso request.
        if (portal.getPreviewUrl() == null || portal.getPreviewUrl().isEmpty()) {
            imageView.setImageResource(Drawables.ic_portal);
        } else {
            Picasso.with(getContext())
                    .load(portal.getPreviewUrl())
                    .placeholder(Drawables.ic_portal)
                    .error(Drawables.ic_portal)
                    .transform(new CircleTransform())
                    .into(imageView);
        }
    }

    public PortalModel getPortal() {
        return portal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact width the suggested minimum width is used. The same exact size goes to
        // both axes, which keeps the view square whatever height is offered.
        int size = getSuggestedMinimumWidth();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(widthMeasureSpec);
        }
        final int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exact, exact);
    }

    /**
     * Centres the wheel over this portal and scales it to the portal's shown size.
     */
    public void attachWheel(ProgressWheel wheel) {
        final int wheelWidth = wheel.getWidth();
        // A wheel that hasn't been laid out yet (width 0) keeps its scale, which avoids an
        // infinite scale factor.
        if (wheelWidth > 0) {
            // Matches the portal's shown width, including its own scale. For example, a 120 px
            // portal at scaleX 1.5 over a 60 px wheel gives 3.
            final float scale = getWidth() * getScaleX() / wheelWidth;
            wheel.setScaleX(scale);
            wheel.setScaleY(scale);
        }
        // Centred using the unscaled sizes. View scaling pivots on the centre by default, so the
        // scaled wheel stays centred over the portal.
        wheel.setX(getX() + (getWidth() - wheelWidth) / 2f);
        wheel.setY(getY() + (getHeight() - wheel.getHeight()) / 2f);
    }

    @Override
    public void onOrientationChanged(float pitch, float yaw, float roll) {
        // Turning by the opposite of the roll keeps the portal level when the view tilts.
        setRotation(-roll);
    }

    @Override
    public PortalView getView() {
        return this;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The dwell opened the portal; the loading wheel shows the rest.
     */
    @Override
    public void complete() {
        setProgress(0);
    }

    @Override
    public boolean canAnimate() {
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the ring covers the preview image.
        super.dispatchDraw(canvas);
        ring.draw(canvas, this, progress);
    }
}
