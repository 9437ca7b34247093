/*
 * Camera input source with lifecycle callbacks whose control can be switched on or off.
 */
package me.round.app.view.panview;

interface CameraController extends StateDependent {
    boolean canControlCamera();

    void setCameraControlEnabled(boolean cameraControlEnabled);
}
