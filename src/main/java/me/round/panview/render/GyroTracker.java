package me.round.panview.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.geometry.AngleUtils;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.CameraAligner;
import me.round.panview.geometry.Projection;
import me.round.panview.geometry.Quaternion;

/**
 * Integrates gyroscope rates into view rotations and corrects drift towards the controller's
 * angles.
 */
public class GyroTracker implements SensorEventListener, PanoramaHost {

    private final PanoramaEngine host;

    /**
     * A pointer to the sensor manager.
     */
    protected SensorManager sensorManager;

    /**
     * A reference to the gyro sensor.
     */
    @Nullable
    private final Sensor sensor;

    /**
     * The low-pass filter applied to the readings, or null if filtering is disabled.
     */
    @Nullable
    private final LowPassFilter filter;

    /**
     * A flag indicating whether to attach sensor tracking.
     */
    private boolean enabled;

    /**
     * The timestamp of the last sensor event.
     */
    private long lastTimestamp;

    /**
     * A temporary buffer used for a rotation.
     */
    private final Quaternion tempRotation;

    /**
     * The angles reported by the controller.
     */
    private final Projection trackerAngles;

    private CameraAligner quaternion;

    /**
     * The rotation computed from the latest gyroscope sample.
     */
    private final Camera delta;

    /**
     * The magnitude of the latest angular velocity.
     */
    private double angularSpeed;

    private Projection orientation;

    private CameraAligner aligner;

    private Camera orientationQuat;

    /**
     * The rotation of the default display.
     */
    private final int displayRotation;

    GyroTracker(PanoramaEngine view,
                @Nullable LowPassFilter filter,
                SensorManager sensorManager,
                Display display) {
        this.tempRotation = new Quaternion();
        this.trackerAngles = new Projection(0.0, 0.0, 0.0);
        this.quaternion = new CameraAligner();
        this.delta = new Camera();
        this.angularSpeed = 0;
        this.orientation = new Projection(0.0, 0.0, 0.0);
        this.aligner = new CameraAligner();
        this.orientationQuat = new Camera();
        host = view;
        this.filter = filter;
        this.sensorManager = sensorManager;

        // the gyroscope is only used when a gravity sensor is present
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            // The gyroscope is used only when a gravity sensor also exists, the reverse of
            // OrientationTracker's condition.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        } else {
            sensor = null;
        }
        displayRotation = display.getRotation();
    }

    /**
     * Constructor that creates a filter instance automatically depending on the input.
     *
     * @param builder          The panorama builder.
     * @param useLowPassFilter true if filtering sensor input is necessary
     */
    public GyroTracker(PanoramaBuilder builder, boolean useLowPassFilter) {
        this(
                builder.getEngine(),
                useLowPassFilter ? new LowPassFilter(3, 0.15f, 3) : null,
                (SensorManager) builder.getEngine().getContext().getSystemService(Context.SENSOR_SERVICE),
                ((WindowManager) builder.getEngine().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        );
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored while disabled, and tracking starts disabled because the field
        // defaults to false.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE && isEnabled()) {
            if (lastTimestamp != 0L) { // the first event only stores its timestamp
                // stopListening resets lastTimestamp, so the first event after resuming does not
                // integrate the whole pause.
                processGyroReading(event.values, event.timestamp);
            }
            // Update current time
            lastTimestamp = event.timestamp;
        }
    }

    void processGyroReading(float[] values, long currentTimestamp) {
        // Convert the nanoseconds into seconds.
        final float dT = (currentTimestamp - lastTimestamp) * 0.000000001f;
        // Apply a low-pass filter on the input's value.
        if (filter != null) {
            // The filter changes the event's values array in place.
            filter.apply(values);
            // Reduce some more noise.
            filter.smooth(values);
        }
        float axisX, axisY, axisZ;
        // Remap the axes to the rotation of the display
        switch (displayRotation) {
            default:
            case Surface.ROTATION_0:
                axisX = values[0];
                axisY = values[1];
                axisZ = values[2];
                break;
            case Surface.ROTATION_90:
                axisX = -values[1];
                axisY = values[0];
                axisZ = values[2];
                break;
            case Surface.ROTATION_180:
                axisX = -values[0];
                axisY = -values[1];
                axisZ = values[2];
                break;
            case Surface.ROTATION_270:
                axisX = values[1];
                axisY = -values[0];
                axisZ = values[2];
                break;
        }
        angularSpeed = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
        // Normalize the rotation vector if it's big enough to get the axis
        if (angularSpeed > 0.1f) {
            axisX /= angularSpeed;
            axisY /= angularSpeed;
            axisZ /= angularSpeed;
        }
        // Integrate around this axis with the angular speed by the timestep
        // in order to get a delta rotation from this sensor measurement.
        final double thetaHalf = 0.5f * angularSpeed * dT;
        final double sinThetaHalf = Math.sin(thetaHalf);
        final double cosThetaHalf = Math.cos(thetaHalf);
        delta.setX((float) (axisX * sinThetaHalf));
        delta.setY((float) (axisY * sinThetaHalf));
        delta.setZ((float) (axisZ * sinThetaHalf));
        // W is stored negated, which delta.multiply and applyRotation rely on.
        delta.setW((float) -cosThetaHalf);

        // update the view
        if (isEnabled() && !host.getProjectionCamera().isAnimating()) {

            if (host.getOrientationTracker() != null) {
                // modifies delta (and orientationQuat internally)
                updateViewRotation();
            } else {
                // default if no controller there
                host.getProjectionCamera().alignCamera(delta, orientationQuat, aligner);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public void startListening() {
        if (sensor != null && host.getConfig().isGyroscopeEnabled()) { // only enable if allowed in the config
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopListening() {
        if (sensor != null) {
            sensorManager.unregisterListener(this);
        }
        lastTimestamp = 0L;
    }

    public boolean hasSensor() {
        return sensor != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
        if (!enable) {
            lastTimestamp = 0L;
        }
    }

    @Override
    public void onPause() {
        stopListening();
    }

    @Override
    public void onResume() {
        startListening();
    }

    @Override
    public void onSaveState(Bundle storedInstanceState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Applies the latest gyroscope rotation, corrected towards the controller's angles.
     */
    private void updateViewRotation() {
        if (host.getOrientationTracker() == null || !host.getOrientationTracker().hasNewReading()) {
            // An inactive controller means no rotation is applied at all, not even the uncorrected
            // one.
            return;
        }
        if (host.getOrientationTracker() == null || host.getOrientationTracker().isUpright()) {
            // Under user control the raw gyro delta is applied without correction.
            host.getProjectionCamera().alignCamera(delta, orientationQuat, aligner);
            return;
        }

        // Read the current orientation
        host.getProjectionCamera().copyCameraTo(orientationQuat);
        delta.toAngles(orientation);

        // velocityDt is the mean absolute angle of this sample in degrees and scales every
        // correction step.
        final double velocityDt = Math.toDegrees(
                Math.abs(orientation.getY())
                        + Math.abs(orientation.getX())
                        + Math.abs(orientation.getZ())) / 3d;

        delta.multiply(orientationQuat);
        aligner.computeOrientation(delta, orientation);

        host.getOrientationTracker().copyOrientation(trackerAngles);
        // Heading difference between the controller's angles and the current orientation.
        final double omegaDelta = AngleUtils.angleDifference(
                trackerAngles.getHeading(),
                orientation.getHeading()
        );
        final double omegaAbs = Math.abs(omegaDelta);
        if (omegaAbs > 0) {
            // Scale the correction step by how far the heading is off.
            double limit = 1d;
            if (omegaAbs > 90) {
                // Above 90 degrees limit times velocityDt equals omegaAbs while the device moves,
                // so the whole heading error is corrected in one step.
                limit *= velocityDt > 0 ? omegaAbs / velocityDt : 1d;
            } else if (omegaAbs > 45) {
                limit *= 20d;
            } else if (omegaAbs > 15) {
                limit *= 10d;
            } else {
                limit *= 5d;
            }

            // The correction never exceeds the remaining heading error and keeps its sign.
            final double drift = Math.copySign(Math.min(
                    Math.abs(omegaDelta),
                    limit * velocityDt
            ), omegaDelta);

            // Limit amount of drift correction per timestamp.
            // a) Turn back so that we are able to adjust Yaw radians.
            final Quaternion tempQuaternion = this.tempRotation;
            tempQuaternion.setComponents(0f, 1f, 0f, (float) -orientation.getRoll());
            // Roll is undone first so that the pitch and heading fixes act about the unrolled
            // axes; it is restored afterwards.
            delta.rotate(tempQuaternion);

            // b) Ensure Pitch value
            double pitchDelta = trackerAngles.getPitch() - orientation.getPitch();
            float pitch = (float) orientation.getPitch();
            final float pitchLimit = host.getProjectionCamera().getPitchLimit();

            // Calculate whether pitch is out of limits
            if (Math.abs(orientation.getPitch()) > 0.25f + pitchLimit) {
                // Set the pitch at the closest limit
                pitch = orientation.getY() > 0 ? pitch - pitchLimit : pitch + pitchLimit;
                tempQuaternion.setComponents(1f, 0f, 0f, pitch);
                delta.rotate(tempQuaternion);
            } else if (Math.abs(pitchDelta) > 0.0) {
                // The pitch correction per sample is limited to velocityDt degrees.
                pitchDelta = Math.copySign(Math.min(Math.abs(pitchDelta), velocityDt), pitchDelta);

                // Reduce some drift
                tempQuaternion.setComponents(1f, 0f, 0f, (float) -pitchDelta);
                delta.rotate(tempQuaternion);
            }

            /*
               FIXING THE YAW (HEADING)
             */

            if (Math.abs(host.getProjectionCamera().getRotationSpeed()) < 50) {
                tempQuaternion.setComponents(0f, 0f, 1f, (float) drift);
                delta.rotate(tempQuaternion);
            }

            // Turn front again
            tempQuaternion.setComponents(0f, 1f, 0f, (float) orientation.getRoll());
            delta.rotate(tempQuaternion);

            // Update the aligner with the corrected rotation
            aligner.updateViewport(delta, -1f,
                host.getProjectionCamera().getMinAngle(),
                host.getProjectionCamera().getMaxAngle()
            );

        }

        // This runs even when omegaDelta is 0, applying the delta without correction.
        host.getProjectionCamera().setCamera(delta, orientation);

    }

}
