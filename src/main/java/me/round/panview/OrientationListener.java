package me.round.panview;

/**
 * Receives view orientation: tilt, heading and roll, in degrees.
 */
public interface OrientationListener {

    void onOrientationChanged(float pitch, float yaw, float roll);

}
