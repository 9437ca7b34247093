package me.round.app.view.panview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Is responsible for the view orientation
 */
class ProjectionCamera implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        StateDependent {
    /**
     * Largest pitch magnitude moveByQuat allows, so the camera never reaches straight up or down.
     */
    public static final float PITCH_CLAMP_ANGLE = 86.0f;
    private static final String STATE_QUATERNION_X =
            "ProjectionCamera:state_X";
    private static final String STATE_QUATERNION_Y =
            "ProjectionCamera:state_Y";
    private static final String STATE_QUATERNION_Z =
            "ProjectionCamera:state_Z";
    private static final String STATE_QUATERNION_W =
            "ProjectionCamera:state_W";
    /**
     * Listeners are notified only when the orientation changes by more than
     * this value
     */
    private static final float NOTIFICATION_DIFF_DEGREE = 1.0f;
    /**
     * Guards currentOrientationQuaternion and currentEulerAngles together, so readers on other
     * threads never see a quaternion from one update with angles from another.
     */
    final Object syncTokenControls = new Object();
    protected List<OnOrientationChangedListener> listeners = new ArrayList<OnOrientationChangedListener>();
    /**
     * Current orientation as euler angles
     */
    protected EulerAngles currentEulerAngles = new EulerAngles(0, 0, 0);
    protected final Quaternion currentOrientationQuaternion = new Quaternion();
    /**
     * Yaw of the camera in degrees
     */
    private double yawDegree = 0;
    /**
     * Pitch of the camera in degrees
     */
    private double pitchDegree = 0;
    /**
     * Roll of the camera in degrees
     */
    private double rollDegree = 0;
    /**
     * Flag, describe if the user has committed rotation
     */
    private boolean rotationAssigned;
    /**
     * Last notified values
     */
    private float lastPitch;
    private float lastYaw;
    private float lastRoll;
    /**
     * Animator that operates movement animations
     */
    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    /**
     * Describe if the camera is in animation
     */
    private boolean isAnimating;
    private Quaternion originQuaternion;
    private Quaternion targetQuaternion;
    private QuaternionParser parser = new QuaternionParser();

    ProjectionCamera() {
        super();
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    /**
     * Acquires current camera quaternion safe
     *
     * @param quaternion
     */
    public void acquireQuaternion(@NonNull Quaternion quaternion) {
        synchronized (syncTokenControls) {
            quaternion.set(currentOrientationQuaternion);
        }
    }

    private void cancelAnimation() {
        isAnimating = false;
        animator.cancel();
    }

    /**
     * Notifies all listeners
     */
    protected void notifyOrientationChanged() {

        final float pitch = (float) this.pitchDegree;
        final float yaw = (float) this.yawDegree;
        final float roll = (float) this.rollDegree;

        // Only moves larger than NOTIFICATION_DIFF_DEGREE on some axis reach listeners. Magnitudes
        // are compared, so a jump from -30 to 30 degrees counts as no change and is not notified.
        if (Math.abs(Math.abs(lastPitch) - Math.abs(pitch)) > NOTIFICATION_DIFF_DEGREE
                || Math.abs(Math.abs(lastYaw) - Math.abs(yaw)) > NOTIFICATION_DIFF_DEGREE
                || Math.abs(Math.abs(lastRoll) - Math.abs(roll)) > NOTIFICATION_DIFF_DEGREE) {
            // The last values are updated only when a notification fires, so slow drift below one
            // degree per call still adds up and notifies once it passes the threshold.
            lastPitch = pitch;
            lastYaw = yaw;
            lastRoll = roll;

            for (OnOrientationChangedListener listener : listeners) {
                listener.onOrientationChanged(pitch, yaw, roll);
            }
        }
    }

    /**
     * Adds new OnOrientationChangedListener
     *
     * @param listener
     */
    public void addOnOrientationChangedListener(OnOrientationChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes OnOrientationChangedListener
     *
     * @param listener
     */
    public void removeOnOrientationChangedListener(OnOrientationChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Moves camera to relative rotation, specified by quaternion
     *
     * @param deltaQuaternion
     * @param current
     */
    public synchronized void moveByQuat(final Quaternion deltaQuaternion,
                                        final Quaternion current, final QuaternionParser parser) {
        // current is overwritten with the live orientation, so the value the caller passes in is
        // ignored.
        acquireQuaternion(current);
        // multiply current quaternion by delta
        deltaQuaternion.multiplyByQuat(current);

        // and clamp pitch before setting
        parser.clampPitch(deltaQuaternion, PITCH_CLAMP_ANGLE);

        setQuaternion(deltaQuaternion);
    }

    /**
     * Sets current rotation from user input
     *
     * @param q
     */
    public void setQuaternion(final Quaternion q) {
        // The euler angles are computed outside the lock, so parsing does not block readers of the
        // quaternion.
        final EulerAngles ea = calculateEulerAngles(q);

        synchronized (syncTokenControls) {
            currentOrientationQuaternion.set(q);
            currentEulerAngles = ea;
        }

        // These degree fields are written outside the lock and read by the getters and by
        // notifyOrientationChanged.
        pitchDegree = ea.getPitchDegree();
        yawDegree = ea.getYawDegree();
        rollDegree = ea.getRollDegree();

        // Once set, onRestoreState no longer overwrites the orientation with saved state.
        rotationAssigned = true;

        notifyOrientationChanged();
    }

    /**
     * Sets pitch and yaw rotation from user input
     *
     * @param pitch
     * @param yaw
     */
    public void setRotation(final float pitch, final float yaw) {
        setRotation(pitch, yaw, 0);
    }

    /**
     * Sets rotation from user input
     *
     * @param pitch
     * @param yaw
     * @param roll
     */
    public void setRotation(final float pitch, final float yaw, final float roll) {
        rotationAssigned = true;

        synchronized (syncTokenControls) {
            // The orientation is reset before moveBy, so the given angles act as absolute values
            // and not as a move from the old pose.
            currentOrientationQuaternion.loadIdentityQuat();
            currentOrientationQuaternion.setAxisAngle(new Vector4f(0f, 0f, 1f, 360));

            // This must be reset too, because moveBy reads its undo rotations from
            // currentEulerAngles.
            currentEulerAngles.set(0, 0, 0);
        }
        moveBy(pitch, yaw, roll);
    }

    /**
     * Moves camera to relative rotation, specified by angles
     *
     * @param pitch
     * @param yaw
     * @param roll
     */
    void moveBy(double pitch, double yaw, double roll) {
        moveBy(pitch, yaw, roll, 0);
    }

    /**
     * Rolls view by angle
     *
     * @param quaternion
     * @param angle
     */
    public void rollBy(Quaternion quaternion, double angle) {
        // Rotates about the view axis by conjugation: undo yaw, undo pitch, roll about Z, then
        // reapply pitch and yaw. Changing this order rolls about a world axis instead.
        final EulerAngles ea = calculateEulerAngles(quaternion);

        final Vector4f v4 = new Vector4f();

        double currentPitch = ea.getPitchDegree();
        double currentYaw = ea.getYawDegree();

        v4.setXYZW(0, 1, 0, (float) -currentYaw);
        quaternion.multiplyByQuatFromVector(v4);

        v4.setXYZW(1, 0, 0, (float) (currentPitch));
        quaternion.multiplyByQuatFromVector(v4);

        v4.setXYZW(0, 0, 1, (float) (angle));
        quaternion.multiplyByQuatFromVector(v4);

        v4.setXYZW(1, 0, 0, (float) -currentPitch);
        quaternion.multiplyByQuatFromVector(v4);

        v4.setXYZW(0, 1, 0, (float) (currentYaw));
        quaternion.multiplyByQuatFromVector(v4);

    }

    /**
     * Moves camera to relative rotation, specified by angles
     *
     * @param pitch
     * @param yaw
     * @param roll
     * @param movementTime
     */
    private void moveBy(double pitch, double yaw, double roll, long movementTime) {
        final EulerAngles ea = currentEulerAngles;

        double currentPitch = ea.getPitchDegree();
        // A pitch step more than 83 degrees away from the current pitch, and larger than the
        // current pitch magnitude, is dropped to 0. For example, current 10 and requested 95 gives
        // a difference of 85, which is more than 10, so pitch becomes 0.
        if (Math.abs(currentPitch - pitch) > 83) {
            if (Math.abs(currentPitch - pitch) > Math.abs(currentPitch)) {
                pitch = 0;
            }
        }

        // first rotate by yaw, then by pitch and then by roll
        final Vector4f v4 = new Vector4f();
        final Quaternion qurrent = new Quaternion();
        acquireQuaternion(qurrent);
        qurrent.toAxisAngle(v4);

        // rotating view back to 0 point
        v4.setXYZW(0, 1, 0, (float) -ea.getYawDegree());
        // The current yaw is undone first, so the pitch and roll below act about the camera's own
        // axes and not world axes. Yaw is then restored and the relative yaw added.
        qurrent.multiplyByQuatFromVector(v4);

        // rotating vector
        if (roll != 0) {
            v4.setXYZW(1, 0, 0, (float) ea.getPitchDegree());
            qurrent.multiplyByQuatFromVector(v4);
            v4.setXYZW(0, 0, 1, (float) (roll));
            qurrent.multiplyByQuatFromVector(v4);
            v4.setXYZW(1, 0, 0, (float) -ea.getPitchDegree());
            qurrent.multiplyByQuatFromVector(v4);
        }

        v4.setXYZW(1, 0, 0, (float) (pitch));
        qurrent.multiplyByQuatFromVector(v4);

        v4.setXYZW(0, 1, 0, (float) ea.getYawDegree());
        qurrent.multiplyByQuatFromVector(v4);

        // rotating view back by relative yaw
        v4.setXYZW(0, 1, 0, (float) yaw);
        qurrent.multiplyByQuatFromVector(v4);

        // A zero duration applies the result at once and cancels any running animation, so an old
        // slerp cannot overwrite the new orientation.
        if (movementTime > 0) {
            animateTo(qurrent, movementTime);
        } else {
            cancelAnimation();
            setQuaternion(qurrent);
        }
    }

    /**
     * Calculates EulerAngles of the given quaternion
     *
     * @return
     */
    public synchronized EulerAngles calculateEulerAngles(Quaternion quaternion) {
        // A new EulerAngles is made per call because the returned object is stored as
        // currentEulerAngles and must not be shared.
        final EulerAngles parserEa = new EulerAngles(0, 0, 0);
        parser.parse(quaternion, parserEa);
        return parserEa;
    }

    /**
     * Animates view to target quaternion
     *
     * @param quaternion
     * @param millis
     */
    public void animateTo(Quaternion quaternion, long millis) {
        // The running animation is cancelled before the origin is captured, so the new slerp
        // starts from wherever the previous one stopped.
        this.animator.cancel();
        this.animator.setDuration(millis);

        this.targetQuaternion = quaternion;
        this.originQuaternion = new Quaternion();

        acquireQuaternion(originQuaternion);

        isAnimating = true;
        this.animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (isAnimating) {
            // The animator runs from 0 to 1, so step is the slerp fraction from origin to target.
            final Float step = (Float) animation.getAnimatedValue();
            final Quaternion q = new Quaternion();
            originQuaternion.slerp(targetQuaternion, q, step);
            setQuaternion(q);

            // Reaching exactly 1 marks the end, because onAnimationEnd leaves the flag unchanged.
            if (Float.compare(step, 1) == 0) {
                isAnimating = false;
            }
        }
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * @return roll in degrees
     */
    public double getRoll() {
        return rollDegree;
    }

    /**
     * @return yaw in degrees
     */
    public double getYaw() {
        return yawDegree;
    }

    /**
     * @return pitch in degrees
     */
    public double getPitch() {
        return pitchDegree;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveState(Bundle savedState) {

        final Quaternion current = new Quaternion();
        acquireQuaternion(current);

        savedState.putFloat(STATE_QUATERNION_X, current.getX());
        savedState.putFloat(STATE_QUATERNION_Y, current.getY());
        savedState.putFloat(STATE_QUATERNION_Z, current.getZ());
        savedState.putFloat(STATE_QUATERNION_W, current.getW());
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // An orientation set by the user since creation wins over saved state. Restore happens
        // only when all four components are present.
        if (!rotationAssigned) {
            if (savedState.containsKey(STATE_QUATERNION_X)
                    && savedState.containsKey(STATE_QUATERNION_Y)
                    && savedState.containsKey(STATE_QUATERNION_Z)
                    && savedState.containsKey(STATE_QUATERNION_W)) {

                final Quaternion saved = new Quaternion();
                saved.setXYZW(
                        savedState.getFloat(STATE_QUATERNION_X),
                        savedState.getFloat(STATE_QUATERNION_Y),
                        savedState.getFloat(STATE_QUATERNION_Z),
                        savedState.getFloat(STATE_QUATERNION_W));
                setQuaternion(saved);
            }
        }
    }

    /**
     * Calculates the difference between accelerometer roll and current movement roll
     *
     * @param gravitySensor
     * @return
     */
    public double calculateHorizonRollDeviation(GravitySensor gravitySensor, double angleOffset) {
        final double gravityRoll = Math.toDegrees(gravitySensor.getRollAngle());
        double roll = getRoll() + angleOffset;
        double horizonDeviation = gravityRoll - roll;

        // check boundary condition
        // when user turned off one side of the horizon
        // the other side has became visible and the view had flipped,but
        // sensor roll is not flipped
        if (gravityRoll > 345 && roll < 15) {
            horizonDeviation -= 360;
        }
        // the same as above
        if (roll > 345 && gravityRoll < 15) {
            horizonDeviation += 360;
        }
        // Only results above 360 are wrapped. Negative values are returned as they are.
        if (horizonDeviation > 360) {
            horizonDeviation = horizonDeviation % 360;
        }
        return horizonDeviation;
    }

    /**
     * Maps a 0 to 360 pitch onto a signed range. For example, 30 gives 30, 100 gives 80, 200 gives
     * -20 and 300 gives -60. Zero or negative input is only negated.
     */
    public static double parsePitch(final double degree) {
        double d = degree;
        //						 ____0____
        //						/          \
        //					  90           270
        //					   \				/
        //	   			        \__________/
        //						    180
        if (d > 0) {
            if (d < 90) {
                //up
                d = -d;
            } else if (d < 180) {
                //down
                d += -180;
            } else if (d < 270) {
                d -= 180;
            } else {
                //up
                d = 90 - (d - 270);
            }
        }
        return -d;
    }

}
