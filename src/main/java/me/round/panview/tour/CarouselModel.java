package me.round.panview.tour;

import me.round.panview.model.Located;

/**
 * Model of the VR carousel: the pan offset it was last given (x as the longitude, y as the
 * latitude); -1, -1 until set.
 */
public class CarouselModel implements Located {
    private double panX = -1;
    private double panY = -1;

    public void setPanX(double panX) {
        this.panX = panX;
    }

    public void setPanY(double panY) {
        this.panY = panY;
    }

    @Override
    public double getLat() {
        // Latitude comes from the vertical pan offset and stays -1 until setPanY is called.
        return panY;
    }

    @Override
    public double getLon() {
        return panX;
    }
}
