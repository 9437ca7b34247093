package me.round.app.view.panview;

import android.os.Bundle;

/**
 * The CameraMomentum allows a more intuitive way of animating the camera manually by giving it
 * a certain momentum. At first one can report the camera a number of target event parameters by
 * calling {@link CameraMomentum#kickBy(double, double, double, float)}. The the camera
 * will move with a certain energy, slowing down the closer it gets to the target position.
 */
public class CameraMomentum implements CameraController, Runnable {
    //in milliseconds
    private static final long DELAY_MILLIS = 15;

    // the animation parameters are measured in degrees per second
    private static final float MAX_ANGLE_PER_SECOND = 90;

    private final ViewEngine engine;

    // the angles to which the camera will travel, measured in degrees
    private double targetPitch;
    private double targetRoll;
    private double targetYaw;

    // the current position of the camera
    private double currentPitch;
    private double currentRoll;
    private double currentYaw;

    // speed of the animation in degrees per second
    private float anglePerSecond;

    // flags
    private boolean isPaused;
    private boolean isRunning;
    private boolean canControlCamera = true;

    public CameraMomentum(ViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean canControlCamera() {
        return canControlCamera;
    }

    @Override
    public void setCameraControlEnabled(boolean cameraControlEnabled) {
        canControlCamera = cameraControlEnabled;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // implementation StateDependent
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onPause() {
        isPaused = true;
    }

    @Override
    public void onResume() {
        isPaused = false;
    }

    @Override
    public void onSaveState(Bundle savedState) {
        //nothing to save, the momentum is not persisted
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // nothing to restore, the momentum starts from zero
    }
    /////////////////////////////////////////////////////////////////////////////////
    // Runnable overrides
    /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void run() {
        // At 15 ms per frame the step is 0.015 of the per-second speed.
        final float anglePerStep = anglePerSecond * (DELAY_MILLIS * .001f);

        double nextPitchStep = calcNextStep(anglePerStep,
                currentPitch,
                targetPitch);
        currentPitch += nextPitchStep;

        double nextYawStep = calcNextStep(anglePerStep,
                currentYaw,
                targetYaw);
        currentYaw += nextYawStep;

        double nextRollStep = calcNextStep(anglePerStep,
                currentRoll,
                targetRoll);
        currentRoll += nextRollStep;

        // always clamp the current position
        {
            // A target of zero or above counts as positive, so only overshoot past the target's
            // own sign is snapped back.
            boolean yawOverTravel = currentYaw > targetYaw && targetYaw >= 0;
            yawOverTravel |= currentYaw < targetYaw && targetYaw < 0;
            if (yawOverTravel)
                currentYaw = targetYaw;
        }

        {
            boolean pitchOverTravel = currentPitch > targetPitch && targetPitch >= 0;
            pitchOverTravel |= currentPitch < targetPitch && targetPitch < 0;
            if (pitchOverTravel)
                currentPitch = targetPitch;
        }

        {
            boolean rollOverTravel = currentRoll > targetRoll && targetRoll >= 0;
            rollOverTravel |= currentRoll < targetRoll && targetRoll < 0;
            if (rollOverTravel)
                currentRoll = targetRoll;
        }

        //move the camera by the steps of this frame
        engine.projectionCamera.moveBy(nextPitchStep, nextYawStep, nextRollStep);

        // the speed never goes negative
        if (anglePerSecond < 0)
            anglePerSecond = 0;

        // Within 0.1 degree on every axis the animation ends and all state is reset to zero.
        if (Math.abs(targetPitch - currentPitch) < 0.1f &&
                Math.abs(targetYaw - currentYaw) < 0.1f &&
                Math.abs(targetRoll - currentRoll) < 0.1f) {
            stop();
        }

        // Re-posting continues only while running; a pause ends the loop.
        if (!isPaused && isRunning) {
            engine.getHandler().postDelayed(this, DELAY_MILLIS);
        } else {
            isRunning = false;
        }
    }

    private double calcNextStep(double anglePerStep, double currentValue, double targetValue) {
        // The step is 15% of the gap in magnitude, so the motion slows as it nears the target; the
        // sign comes only from the target, so a target of 0 gives a negative step.
        double nextStep = Math.abs(currentValue) - Math.abs(targetValue);
		nextStep = Math.abs(nextStep);
		// without speed there is no step
		if(anglePerStep != 0f) {
			// we decrease the energy by setting the next step to the rest value
			// of the animation
			// maybe an exp function would be more appropriate
			// the sign is always positive or negative
			nextStep *= (targetValue > 0f ? 1f : -1f) * 0.15f;
		} else {
			nextStep = 0;
		}

        return nextStep;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // public API methods
    /////////////////////////////////////////////////////////////////////////////////

    public void kickBy(double targetPitch, double targetYaw, double targetRoll, float animationKeyShift) {
        if (isPaused)
            return;

        // in some cases we want to stop the current animation and start over,
        // if this event differs from the current target by sign
        if (isRunning && (!isEqualSign(this.targetPitch, targetPitch)
                || !isEqualSign(this.targetYaw, targetYaw)
                || !isEqualSign(this.targetRoll, targetRoll))) {
            final float targetAnimationKeyShift = animationKeyShift + this.anglePerSecond;

            stop();
            engine.getHandler().removeCallbacks(this);
            this.targetPitch = targetPitch;
            this.targetYaw = targetYaw;
            this.targetRoll = targetRoll;

            this.anglePerSecond = targetAnimationKeyShift;
        } else {
            // A kick in the same direction adds to the targets and the speed.
            this.targetPitch += targetPitch;
            this.targetYaw += targetYaw;
            this.targetRoll += targetRoll;

            this.anglePerSecond += animationKeyShift;
        }

        // Posts only when idle, so repeated kicks never start a second loop on the handler.
        if (!isRunning) {
            isRunning = true;
            engine.getHandler().post(this);
        }
    }

    public void stop() {
        isRunning = false;

        targetPitch = targetRoll = targetYaw = 0;
        currentPitch = currentRoll = currentYaw = 0;

        anglePerSecond = 0;
    }

    private boolean isEqualSign(double a, double b) {
        // Zero matches only zero, so a kick from a reset target of 0 counts as a sign change while
        // running.
        return ((a > 0 && b > 0) || (a < 0 && b < 0) || (a == b));
    }

    public boolean isRunning() {
        return isRunning;
    }
}
