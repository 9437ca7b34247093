/*
 * Describes a panorama for the XML generator: cube and preview URLs, integer view bounds, and
 * tooltip points.
 */
package me.round.app.krpano;

import java.util.List;

public interface KrPanorama {
    String getPanoUrl();
    String getPanoPreviewUrl();
    int getHlookAtMin();
    int getHlookAtMax();
    int getVlookAtMin();
    int getVlookAtMax();

    List<KrPanoTooltip> getTooltipList();
}
