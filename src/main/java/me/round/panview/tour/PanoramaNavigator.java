/*
 * Switches the panorama engine into and out of a carousel-driven navigation mode and tracks the
 * selected and the loading collection item. Entering animates the camera for 750 ms; a
 * PanoramaInitRunnable posted with the same delay then sets the compass yaw and the angle limits
 * and starts orientation callbacks, which feed the AutoScroller. Leaving cancels that runnable,
 * saves the carousel scroll position to the active provider, hides VR navigation and animates back
 * from the saved transform. applyModel loads a space or panorama only when its id differs from the
 * one shown.
 */
package me.round.panview.tour;

import android.view.Surface;

import me.round.panview.Integers;
import me.round.panview.OrientationListener;
import me.round.panview.PanoramaEngine;
import me.round.panview.CollectionProvider;
import me.round.panview.SpaceNavigator;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.Projection;
import me.round.panview.geometry.Quaternion;
import me.round.panview.model.CollectionItem;
import me.round.panview.model.PanoramaModel;
import me.round.panview.model.SpaceModel;
import me.round.panview.render.PanoramaView;

public class PanoramaNavigator implements OrientationListener {

    /**
     * Read from an integer resource; it sets the half-width of the yaw range and the AutoScroller
     * bands.
     */
    final float sideLimit;
    private CollectionItem selectedModel;
    private CollectionItem currentModel;
    private boolean active;
    PanoramaEngine panView;

    /**
     * Package-private so PanoramaInitRunnable can write it; it centres the yaw limits and is the
     * reference for auto-scroll gaps.
     */
    double compassYaw;
    private final AutoScroller autoScroller;
    Camera orientationTransform = new Camera();
    private Runnable initRunnable;

    public PanoramaNavigator(PanoramaEngine panView) {
        this.panView = panView;
        sideLimit = panView.getContext().getResources().getInteger(Integers.panView_yaw_side_limit);
        autoScroller = new AutoScroller(panView, sideLimit);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        // Repeated calls with the same value do nothing, so animations are not restarted.
        if (active != value) {
            active = value;

            if (active) {
                final Camera camera = new Camera();
                final Quaternion quaternion = new Quaternion();
                // The target camera is rotated about z by the yaw side, then about y by the
                // current yaw. Its 750 ms animation matches the delay of the init runnable.
                quaternion.setComponents(0, 0, 1, getYawSide());
                camera.rotate(quaternion);
                quaternion.setComponents(0, 1, 0, (float) panView.getProjectionCamera().getYaw());
                camera.rotate(quaternion);
                panView.getProjectionCamera().startAnimation(camera, 750L);

                initRunnable = new PanoramaInitRunnable(this);
                panView.getHandler().postDelayed(initRunnable, 750);
            } else {
                // Drops the init step if navigation ends before 750 ms have passed. active was
                // true, so an earlier activation set initRunnable.
                panView.getHandler().removeCallbacks(initRunnable);
                final CollectionProvider provider = getSpaceNavigator().getActiveProvider();

                // The saved first visible position is what syncProvider scrolls back to on the
                // next show.
                if (provider != null
                        && panView.getItems().get(0).getFcTourList() != null)
                    provider.setScrollPos(panView.getItems().get(0).getFcTourList().getFirstVisiblePosition());

                currentModel = null;
                panView.getProjectionCamera().removeListener(this);
                panView.getProjectionCamera().setAngleLimits(-1, -1);
                panView.getProjectionCamera().setPitchLimit(86);

                for (int i = 0; i < panView.getItems().size(); i++) {
                    panView.getItems().get(i).setVrNavigationVisible(false);
                }

                final Camera camera = new Camera();
                final Quaternion quaternion = new Quaternion();

                // The exit camera gets the heading unless the device is upright, then the negated
                // pitch, then compassYaw; without a tracker only the compassYaw rotation applies.
                if (panView.getOrientationTracker() != null) {
                    if (!panView.getOrientationTracker().isUpright()) {
                        quaternion.setComponents(0, 0, 1, (float) Math.toDegrees(panView.getOrientationTracker().getHeading()));
                        camera.rotate(quaternion);
                    }

                    quaternion.setComponents(1, 0, 0, (float) -Math.toDegrees(panView.getOrientationTracker().getPitch()));
                    camera.rotate(quaternion);
                }

                quaternion.setComponents(0, 1, 0, (float) compassYaw);
                camera.rotate(quaternion);
                // Snaps to the snapshot taken on entry so the exit animation starts from there.
                panView.getProjectionCamera().setCamera(orientationTransform, new Projection(0, 0, 0));
                panView.getProjectionCamera().startAnimation(camera, 750L);
            }
        }
    }

    /**
     * Returns 270 for ROTATION_0, 90 for ROTATION_180, and 0 for other rotations or when there is
     * no tracker.
     */
    public int getYawSide() {
        int side = 0;

        if (panView.getOrientationTracker() != null) {
            if (panView.getOrientationTracker().getDisplayRotation() == Surface.ROTATION_0)
                side = 270;
            else if (panView.getOrientationTracker().getDisplayRotation() == Surface.ROTATION_180)
                side = 90;
        }

        return side;
    }

    public double getCompassYaw() {
        return compassYaw;
    }

    public Camera getOrientationTransform() {
        return orientationTransform;
    }

    @Override
    public void onOrientationChanged(float pitch, float yaw, float roll) {
        // Orientation is forwarded only while active.
        if (active)
            autoScroller.update(pitch, yaw);
    }

    public boolean isAutoScrolling() {
        return autoScroller.isRunning();
    }

    public SpaceNavigator getSpaceNavigator() {
        return panView.getNavigator();
    }

    public CollectionItem getCurrentModel() {
        return currentModel;
    }

    /**
     * Each item's back control is disabled and dimmed to alpha 0.5 once a model starts loading.
     */
    public void setCurrentModel(CollectionItem model) {
        currentModel = model;

        for (int i = 0; i < panView.getItems().size(); i++) {
            final PanoramaView panoramaView = panView.getItems().get(i);
            if (panoramaView.getFcBack() != null) {
                panoramaView.getFcBack().getView().setEnabled(false);
                panoramaView.getFcBack().getView().setAlpha(0.5f);
            }
        }
    }

    /**
     * Returns true only when it started loading a space or panorama whose id differs from the
     * current one; a matching id or another item type returns false.
     */
    public boolean applyModel(CollectionItem model) {
        boolean applied = false;

        if (model instanceof SpaceModel) {
            final SpaceModel space = getSpaceNavigator().getSpace();
            if (space == null || space.getId() != model.getId()) {
                getSpaceNavigator().setSpace(model.getId());
                applied = true;
            }
        } else if (model instanceof PanoramaModel) {
            if (panView.getPanorama() == null || panView.getPanorama().getId() != model.getId()) {
                panView.setPanorama((PanoramaModel) model);
                applied = true;
            }
        }

        return applied;
    }

    public CollectionItem getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(CollectionItem model) {
        selectedModel = model;
    }
}
