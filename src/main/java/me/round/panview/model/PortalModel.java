package me.round.panview.model;

/**
 * A passage to another panorama: getRotate is the rotation of the portal icon in degrees, and
 * getPreviewUrl a thumbnail of the target panorama.
 */
public interface PortalModel extends Located {

    int getPanoramaId();

    /**
     * In degrees; 0 leaves the icon unturned.
     */
    float getRotate();

    String getPreviewUrl();

}
