/*
 * Callback receiving pitch, yaw and roll floats when an orientation changes.
 */
package me.round.app.view.panview;

public interface OnOrientationChangedListener {
    void onOrientationChanged(final float pitch, final float yaw,
                              final float roll);
}
