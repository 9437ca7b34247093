/*
 * Scrolls each engine item's tour list sideways while navigation is active, at a speed stepped by
 * how far the yaw has turned from the compass yaw. computeScroll picks a signed pixel step from
 * the pitch and the yaw gap, and starts run if no loop is going. run scrolls every item by that
 * step and reposts itself on the engine handler until navigation ends, the engine pauses or
 * running is cleared. Step sizes scale with screen density.
 */
package me.round.panview.tour;

import me.round.panview.PanoramaEngine;
import me.round.panview.geometry.AngleUtils;

class AutoScroller implements Runnable {

    private final PanoramaEngine panView;
    private final float sideLimit;

    private boolean running;
    private int scrollStep;

    private final int slowStep,
            mediumStep,
            fastStep;

    private int density;

    public AutoScroller(PanoramaEngine panView, float sideLimit) {
        this.panView = panView;
        this.sideLimit = sideLimit;

        density = 2;

        if (panView.getContext() != null) {
            // Density is xdpi / 160 rounded, and 2 when there is no context. Example: xdpi 480
            // gives 3, so slow = (int) 1.98 + 1 = 2, medium = (int) 3.9 + 1 = 4 and fast = (int)
            // 6.9 + 1 = 7; the + 1 keeps every step at least 1.
            density = Math.round(panView.getContext().getResources().getDisplayMetrics().xdpi / 160.0f);
        }

        slowStep = (int) (density * 0.66f) + 1;
        mediumStep = (int) (density * 1.30f) + 1;
        fastStep = (int) (density * 2.30f) + 1;
    }

    public void update(float pitch, float yaw) {
        computeScroll(pitch, yaw);
    }

    private void computeScroll(float pitch, float yaw) {
        if (panView.getPanoramaNavigator().isActive()) {

            // The tilt gates scrolling, with the same -5 to 10 range the carousel uses.
            if (pitch < -5 || pitch > 10) {
                scrollStep = 0;
                running = false;
            } else {
                final double delta = AngleUtils.shortestDelta(yaw, panView.getPanoramaNavigator().getCompassYaw());
                final double absDelta = Math.abs(delta);

                // Bands are fractions of sideLimit. With sideLimit 70: under 10 degrees nothing
                // scrolls, from 10 to 14 the step is slow, above about 46.7 it is fast, and
                // otherwise medium. The sign of delta sets the direction.
                if (absDelta < sideLimit / 7.0f) {
                    scrollStep = 0;
                    running = false;
                } else if (absDelta < sideLimit / 5.0f) {
                    scrollStep = (int) Math.copySign(slowStep, delta);
                } else if (absDelta > sideLimit / 1.5f) {
                    scrollStep = (int) Math.copySign(fastStep, delta);
                } else {
                    scrollStep = (int) Math.copySign(mediumStep, delta);
                }
            }

            // The running flag stops a second loop from being posted while one is already queued.
            if (!running && scrollStep != 0) {
                running = true;
                run();
            }
        }
    }

    @Override
    public void run() {
        // A queued run that finds the step back at 0 scrolls nothing and ends the loop.
        if (panView.getPanoramaNavigator().isActive() && scrollStep != 0) {
            for (int i = 0; i < panView.getItems().size(); i++) {
                panView.getItems().get(i).getFcTourList().getView().scrollBy(scrollStep, 0);
            }
        }

        // Keeps looping only while the engine is not paused; once the loop ends, the next
        // computeScroll starts it again.
        if (running && panView.getPanoramaNavigator().isActive() && !panView.isPaused()) {
            panView.getHandler().post(this);
        } else {
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
