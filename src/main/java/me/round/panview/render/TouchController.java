/*
 * Feeds every touch event to the gesture detector, and to the scale detector only while rotation
 * is enabled. A small mode machine moves to ROTATION on the first finger, ZOOMING on a second
 * finger and NONE on up or cancel. A one-finger move in ROTATION mode is turned from pixels into
 * degrees by projectFling and applied to the camera relative to the current view. The gesture and
 * scale listeners are built with this controller. The lifecycle methods do nothing.
 */
package me.round.panview.render;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.geometry.Projection;

/**
 * Turns touches on one panorama view into camera rotation (drag), inertia (fling), zoom (pinch)
 * and taps. Taps always reach the tap listener; rotation only while active and touch input is
 * enabled in the config.
 */
public class TouchController implements PanoramaHost {

    /**
     * Package-visible; onTouch is the only code here that changes it.
     */
    TouchMode mode = TouchMode.NONE;
    final PanoramaEngine engine;
    final PanoramaView view;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean active = true;
    private float lastX;
    private float lastY;

    public TouchController(PanoramaBuilder builder, PanoramaView view) {
        this.engine = builder.getEngine();
        this.view = view;
        gestureDetector = new GestureDetector(view.getContext(), new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleListener(this));
        // Registers itself as the view's touch navigation.
        view.setTouchNavigation(this);
    }

    public boolean onTouch(MotionEvent event) {
        final boolean rotate = isRotationEnabled();
        // Fed first and always, so taps are seen even while rotation is off (VR).
        gestureDetector.onTouchEvent(event);
        if (rotate) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = TouchMode.ROTATION;
                // The start point is recorded even while rotation is off, and moves keep updating
                // it, so enabling rotation mid-drag does not jump.
                lastX = event.getX();
                lastY = event.getY();
                if (rotate) {
                    // A new touch stops the inertia of the previous fling.
                    engine.getInertiaAnimator().reset();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a new ACTION_DOWN returns to ROTATION, so after a pinch the remaining
                // finger no longer rotates the view.
                mode = TouchMode.ZOOMING;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one finger, or in any mode other than ROTATION, are
                // ignored.
                if (mode == TouchMode.ROTATION && event.getPointerCount() == 1) {
                    final float x = event.getX();
                    final float y = event.getY();
                    if (rotate) {
                        final Projection delta = new Projection(0, 0, 0);
                        projectFling(delta, lastX, lastY, x, y);
                        // rotateImmediately takes the tilt first, then the heading.
                        engine.getProjectionCamera().rotateImmediately(delta.getPitch(), delta.getYaw(), 0);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = TouchMode.NONE;
                break;
            default:
                break;
        }
        // Every event is consumed, whatever the mode.
        return true;
    }

    private boolean isRotationEnabled() {
        return active && engine.getConfig().isEnabled() && engine.getConfig().isTouchEnabled();
    }

    /**
     * Degrees per pixel: the field of view spread over the view height.
     */
    private float getDegreesPerPixel() {
        final int height = view.getHeight();
        // Example: a field of view of 90 over 1800 px gives 0.05 degrees per pixel. Before layout,
        // when the height is 0, it falls back to 0.1.
        return height > 0 ? view.getFieldOfViewAngle() / height : 0.1f;
    }

    /**
     * Writes the rotation a move from (x1, y1) to (x2, y2) asks for, in degrees: x is the heading
     * change (dragging right turns left), y the tilt change (dragging down looks up), z is 0.
     * While rotation is off all three are 0, so a fling adds no motion.
     */
    public void projectFling(Projection out, float x1, float y1, float x2, float y2) {
        final float degrees = isRotationEnabled() ? getDegreesPerPixel() : 0f;
        // Example at 0.05 degrees per pixel: a 100 px drag right and 40 px down gives (-5, 2, 0).
        out.set(-(x2 - x1) * degrees, (y2 - y1) * degrees, 0);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }
}
