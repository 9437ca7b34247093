/*
 * Finishes entering navigation once the entry animation's delay is over. It stores the current yaw
 * as compassYaw and clamps yaw to compassYaw plus or minus sideLimit and pitch to 65. It then
 * shows VR navigation on every item and registers the navigator for orientation updates.
 */
package me.round.panview.tour;

import me.round.panview.geometry.AngleUtils;

class PanoramaInitRunnable implements Runnable {

    final PanoramaNavigator navigator;

    PanoramaInitRunnable(PanoramaNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.compassYaw = navigator.panView.getProjectionCamera().getYaw();
        // This snapshot is the camera that setActive(false) restores before animating out.
        navigator.panView.getProjectionCamera().copyCameraTo(navigator.orientationTransform);
        navigator.panView.getProjectionCamera().setAngleLimits(AngleUtils.normalize(navigator.compassYaw - navigator.sideLimit),
                AngleUtils.normalize(navigator.compassYaw + navigator.sideLimit));

        navigator.panView.getProjectionCamera().setPitchLimit(65);

        for (int i = 0; i < navigator.panView.getItems().size(); i++) {
            navigator.panView.getItems().get(i).setVrNavigationVisible(true);
        }

        navigator.panView.getProjectionCamera().addListener(navigator);
    }
}
