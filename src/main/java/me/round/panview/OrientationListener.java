package me.round.panview;

/**
 * Receives view orientation as three float components.
 */
public interface OrientationListener {

    void onOrientationChanged(float x, float y, float z);

}
