/*
 * Turns drag input into smoothed camera rotation. addMotion adds to target yaw, pitch and roll and
 * to a velocity. run, reposted every 15 ms on the engine handler, moves each axis 15% of its
 * remaining distance and rotates the projection camera by that step. The animation ends through
 * reset once every axis is within 0.1 of its target, and stops reposting while paused. Positions
 * count from the start of the current motion, since reset zeroes them.
 */
package me.round.panview.util;

import android.os.Bundle;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;

public class InertiaAnimator implements Runnable, PanoramaHost {

    private double pitch;
    private double yaw;
    private double roll;

    private double targetPitch;
    private double targetYaw;
    private double targetRoll;

    private boolean paused;

    private float velocity;

    private boolean scheduled;
    private boolean initialized = true;

    private final PanoramaEngine view;

    public InertiaAnimator(PanoramaEngine view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void run() {
        // Only whether speed is zero matters: at zero velocity computeStep returns 0 and nothing
        // moves.
        float speed = 0.015f * velocity;
        double deltaYaw = computeStep(speed, yaw, targetYaw);
        yaw += deltaYaw;
        double deltaPitch = computeStep(speed, pitch, targetPitch);
        pitch += deltaPitch;
        double deltaRoll = computeStep(speed, roll, targetRoll);
        roll += deltaRoll;

        // An axis that passed a non-negative target, or went below a negative one, is snapped onto
        // it; the camera still gets the unclamped delta.
        if (pitch > targetPitch && targetPitch >= 0 || pitch < targetPitch && targetPitch < 0) {
            pitch = targetPitch;
        }
        if (yaw > targetYaw && targetYaw >= 0 || yaw < targetYaw && targetYaw < 0) {
            yaw = targetYaw;
        }
        if (roll > targetRoll && targetRoll >= 0 || roll < targetRoll && targetRoll < 0) {
            roll = targetRoll;
        }

        view.getProjectionCamera().rotateImmediately(deltaPitch, deltaYaw, deltaRoll);

        if (velocity < 0) {
            velocity = 0;
        }

        if (Math.abs(targetYaw - yaw) < 0.1f && Math.abs(targetPitch - pitch) < 0.1f &&
                Math.abs(targetRoll - roll) < 0.1f) {
            // reset clears scheduled, so the check below stops reposting.
            reset();
        }

        if (!paused && scheduled) {
            view.getHandler().postDelayed(this, 15);
        } else {
            scheduled = false;
        }
    }

    private double computeStep(double speed, double position, double direction) {
        // Example: target 10 from position 0 gives 1.5, then 1.275 from 1.5; the sign follows the
        // target alone.
        double targetDelta = Math.abs(Math.abs(direction) - Math.abs(position));
        return speed != 0 ? targetDelta * 0.15f
                * (direction > 0 ? 1 : -1) : 0;
    }

    public void addMotion(double yawDelta, double pitchDelta, double rollDelta, float velocityDelta) {
        if (!paused) {
            // If any new delta points against the accumulated target, the motion restarts from
            // zero with the new deltas, keeps the summed velocity and drops the queued frame.
            if (scheduled && (!sameSign(targetYaw, yawDelta) || !sameSign(targetPitch, pitchDelta) || !sameSign(targetRoll, rollDelta))) {
                float baseSpeed = velocity + velocityDelta;
                reset();
                view.getHandler().removeCallbacks(this);
                targetYaw = yawDelta;
                targetPitch = pitchDelta;
                targetRoll = rollDelta;
                velocity = baseSpeed;
            } else {
                targetYaw += yawDelta;
                targetPitch += pitchDelta;
                targetRoll += rollDelta;
                velocity += velocityDelta;
            }
            if (!scheduled) {
                scheduled = true;
                view.getHandler().post(this);
            }
        }
    }

    public void reset() {
        scheduled = false;
        targetYaw = targetPitch = targetRoll = yaw = pitch = roll = velocity = 0;
    }

    private boolean sameSign(double a, double b) {
        // Equal values, such as two zeros, also count as the same sign.
        return a > 0 && b > 0 || a < 0 && b < 0 || a == b;
    }
}
