/*
 * Produces a pan target whose longitude trails the camera yaw, eased by a speed mode picked from
 * the angular gap between them. Each update reads the camera yaw and moves targetYaw by at most
 * the elapsed milliseconds times the current mode's rate. It then picks the next mode and velocity
 * from the new gap, so each step uses the rate chosen on the previous call. Locking freezes the
 * target and zeroes the timer, so the first update after unlocking only restamps the time.
 */
package me.round.panview.tour;

import me.round.panview.PanoramaEngine;
import me.round.panview.geometry.AngleUtils;

/**
 *  Moves the target yaw towards the current yaw, faster the further away it is.
 */
public abstract class AnimatedPanTarget implements PanTarget {

    private PanSpeedMode speedMode;
    private long lastUpdateTime;
    private double currentYaw,
            targetYaw,
            yawVelocity;

    private boolean yawLocked;

    private final PanoramaEngine panView;

    public AnimatedPanTarget(PanoramaEngine panView) {
        speedMode = PanSpeedMode.CATCH_UP;
        this.panView = panView;
    }

    @Override
    public double getLat() {
        // Latitude is fixed at 50; only the longitude follows the camera.
        return 50;
    }

    @Override
    public double getLon() {
        return targetYaw;
    }

    public void update() {
        if (!yawLocked) {

            final double dCurrentYaw = AngleUtils.normalize(panView.getProjectionCamera().getYaw());
            // Folds negative results into 0 to 360; for example -30 becomes (360 - 30) % 360 =
            // 330.
            final double normalizedYaw = dCurrentYaw < 0 ? (360.0 + dCurrentYaw) % 360 : dCurrentYaw;

            // Returns early, without touching the timer, only when the camera has not moved and
            // the target already sits on it.
            if (normalizedYaw != currentYaw)
                currentYaw = normalizedYaw;
            else if (normalizedYaw == targetYaw)
                return;

            final long time = System.currentTimeMillis();

            if (lastUpdateTime > 0) {
                final long dt = time - lastUpdateTime;
                final double maxDelta = dt * speedMode.speedFactor;

                // The step is the smaller of maxDelta and |yawVelocity|, signed like yawVelocity,
                // so it never passes the gap measured last call. Example: dt 20 ms in CATCH_UP
                // gives 20 * 0.18 = 3.6; a velocity of -50 moves the target -3.6, and a velocity
                // of 2 moves it 2.
                targetYaw += Math.copySign(maxDelta <= Math.abs(yawVelocity) ? maxDelta : yawVelocity, yawVelocity);
                targetYaw = AngleUtils.normalize(targetYaw);

                if (targetYaw < 0)
                    targetYaw = (360.0 + targetYaw) % 360;
            }

            lastUpdateTime = time;

            final double delta = AngleUtils.shortestDelta(normalizedYaw, targetYaw);
            final double deltaAbs = Math.abs(delta);

            // Gaps up to 45 degrees use FOCUS, gaps up to 90 use DOCKING, and wider gaps use
            // CATCH_UP.
            if (deltaAbs <= PanSpeedMode.FOCUS.maxDelta)
                speedMode = PanSpeedMode.FOCUS;
            else if (deltaAbs <= PanSpeedMode.DOCKING.maxDelta)
                speedMode = PanSpeedMode.DOCKING;
            else
                speedMode = PanSpeedMode.CATCH_UP;

            yawVelocity = delta;
        }
    }

    public void setYawLocked(boolean value) {
        yawLocked = value;

        if (yawLocked)
            lastUpdateTime = 0;
    }
}
