/*
 * Turns gesture detector callbacks for a touch controller into camera motion and tap
 * notifications. A fling becomes a rotation direction, scaled by the fling speed, snapped to one
 * axis when it is clearly horizontal or vertical, and handed to the engine's inertia animator.
 * Single taps, double taps and double-tap events go to the view's tap listener when one is set.
 * The remaining callbacks keep the default behaviour, while scroll reports the event as consumed.
 */
package me.round.panview.render;

import android.view.GestureDetector;
import android.view.MotionEvent;

import me.round.panview.geometry.Projection;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchController owner;

    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    GestureListener(final TouchController owner) {
        super();
        this.owner = owner;
    }

    // Event Handling
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onFling(
        MotionEvent firstEvent,
        MotionEvent secondEvent,
        float velocityX,
        float velocityY
    ) {
        if (firstEvent != null && secondEvent != null) {
            // Speed is the mean of the two velocity components reduced tenfold: velocities of 1200
            // and 800 give |2000|/2/10 = 100. Opposite signs cancel, so a fling with components
            // 1000 and -1000 gives 0.
            float adjustedSpeed = Math.abs(velocityX + velocityY) / 2.0f / 10.0f;
            Projection projection = new Projection(0.0, 0.0, 0.0);
            // The controller fills the projection from the fling's first and last touch points.
            owner.projectFling(projection, firstEvent.getX(), firstEvent.getY(), secondEvent.getX(), secondEvent.getY());
            // Scales x and y by speed/250, so a speed of 100 multiplies them by 0.4; z is kept.
            projection.setComponents(
                adjustedSpeed / 250.0f * projection.getX(),
                adjustedSpeed / 250.0f * projection.getY(),
                projection.getZ()
            );
            // Snaps to one axis when one component is more than twice the other: x = 0.5 and y =
            // 0.2 drops y, while x = 0.5 and y = 0.3 keeps both.
            if (Math.abs(projection.getX()) > 2.0 * Math.abs(projection.getY())) {
                projection.setY(0.0);
            } else if (Math.abs(projection.getY()) > 2.0 * Math.abs(projection.getX())) {
                projection.setX(0.0);
            }
            // getInertiaAnimator returns null until a TouchController plugin has been added to the
            // engine.
            owner.engine.getInertiaAnimator().addMotion(
                projection.getYaw(),
                projection.getPitch(),
                projection.getRoll(),
                adjustedSpeed
            );
        }
        return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(
        MotionEvent firstEvent,
        MotionEvent secondEvent,
        float distanceX,
        float distanceY
    ) {
        // Always reports the scroll as consumed and does nothing with the distances.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return super.onSingleTapUp(event);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
    }

    @Override
    public void onShowPress(MotionEvent event) {
        super.onShowPress(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return super.onDown(event);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        // Each tap is forwarded only when a listener is set, and the superclass result is still
        // returned, so the listener cannot change the return value.
        if (owner.view.getTapListener() != null) {
            owner.view.getTapListener().onDoubleTapEvent(event);
        }
        return super.onDoubleTapEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (owner.view.getTapListener() != null) {
            owner.view.getTapListener().onSingleTapConfirmed(event);
        }
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (owner.view.getTapListener() != null) {
            owner.view.getTapListener().onDoubleTap(event);
        }
        return super.onDoubleTap(event);
    }
}
