/*
 * Maps a pinch gesture onto the engine's zoom. When a scale starts it marks the owning touch
 * controller as zooming, and on each step it sets a field of view derived from the view's current
 * angle.
 */
package me.round.panview.render;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchController owner;

    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    ScaleListener(final TouchController owner) {
        super();
        this.owner = owner;
    }

    // Event Handling
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        owner.mode = TouchMode.ZOOMING;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 10.0f));
        // With the factor clamped to 0.1..10, a factor of 1.25 at 60 degrees gives 0.75*60 = 45. A
        // factor above 2 gives a negative angle, which setZoom raises to 0.
        owner.engine.setZoom((2.0f - scaleFactor) * owner.view.getFieldOfViewAngle());
        return true;
    }
}
