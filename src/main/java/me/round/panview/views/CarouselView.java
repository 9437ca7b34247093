package me.round.panview.views;

import android.support.v7.widget.RecyclerView;

import me.round.panview.render.PanoramaView;
import me.round.panview.tour.PanItem;

/**
 * The horizontal card list of VR navigation. It is measured without limits, so it takes the
 * host's width and the height of its cards.
 */
public class CarouselView extends RecyclerView implements PanItem<CarouselView> {

    private final PanoramaView host;

    public CarouselView(PanoramaView host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // An unspecified width falls back to the host's current width, which is 0 before the host
        // has been laid out.
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) {
            width = host.getWidth();
        }
        // The height stays as given: unspecified lets the layout manager measure the cards.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    public CarouselView getView() {
        return this;
    }

    /**
     * The cards show their own progress.
     */
    @Override
    public void setProgress(float progress) {
    }

    /**
     * Nothing to reset, because this view keeps no progress.
     */
    @Override
    public void complete() {
    }

    /**
     * The carousel is never scaled up as a whole.
     */
    @Override
    public boolean canAnimate() {
        return false;
    }
}
