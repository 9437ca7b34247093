package me.round.panview.tour;

import me.round.panview.model.Located;

/**
 * Model of the VR back button. The button is placed by VrTunnelList, not by its position, so it
 * sits at the origin.
 */
public class ExploreData implements Located {

    @Override
    public double getLat() {
        // Both axes are constant zero, and nothing in this class changes them.
        return 0;
    }

    @Override
    public double getLon() {
        return 0;
    }
}
