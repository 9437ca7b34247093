/*
 * A located target that can be attached to the panorama engine.
 */
package me.round.panview.tour;

import me.round.panview.PanoramaEngine;
import me.round.panview.model.Located;

public interface PanTarget extends Located {
    void attachEngine(PanoramaEngine panView);
}
