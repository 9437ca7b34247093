package me.round.panview;

/**
 * Paired setters and getters for the input features that the engine reads.
 */
public interface PanoramaConfig {

    void setHeadTrackingEnabled(boolean enabled);

    boolean isHeadTrackingEnabled();

    void setGyroscopeEnabled(boolean enabled);

    boolean isGyroscopeEnabled();

    void setTouchEnabled(boolean enabled);

    boolean isTouchEnabled();

    void setZoomEnabled(boolean enabled);

    boolean isZoomEnabled();

    void setInertiaEnabled(boolean enabled);

    boolean isInertiaEnabled();

}
