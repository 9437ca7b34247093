package me.round.panview.tour;

import me.round.panview.model.Located;

/**
 * Model of a navigation button inside the explore layout. The layout places its buttons, so the
 * target sits at the origin.
 */
public class NavigationTarget implements Located {

    @Override
    public double getLat() {
        // Always zero, as is getLon; this class holds no state that could move it.
        return 0;
    }

    @Override
    public double getLon() {
        return 0;
    }
}
