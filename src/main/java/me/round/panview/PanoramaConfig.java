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

    void setSensorTrackingEnabled(boolean enabled);

    boolean isSensorTrackingEnabled();

    void setSoundEnabled(boolean enabled);

    boolean isSoundEnabled();

    /**
     * Turns all user input (touch rotation and item selection) on or off; on by default.
     */
    void setInputEnabled(boolean enabled);

    boolean isEnabled();

    /**
     * Called with true while the viewer is not fullscreen; the engine takes no action on it.
     */
    void c(boolean notFullscreen);

}
