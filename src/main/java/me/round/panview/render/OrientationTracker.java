package me.round.panview.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.Projection;
import me.round.panview.geometry.Quaternion;
import me.round.panview.geometry.Vector3;
import me.round.panview.util.Clock;

/**
 * The OrientationTracker keeps track of the device's orientation and exposes
 * {@link Camera} instances representing the orientation of the device in space.
 */
public class OrientationTracker implements SensorEventListener, PanoramaHost {

    /**
     * An object used to synchronize access to {@link #sensorReading} and the computed angles,
     * as multiple threads may access them.
     */
    private final Object lock;

    /**
     * The most recent readings from the gravity sensor.
     */
    private Vector3 sensorReading;

    /**
     * The rotation of the default display.
     */
    private final int displayRotation;

    /**
     * Convenience reference to the owning view.
     */
    private final PanoramaEngine host;

    /**
     * Convenience reference to the sensor manager.
     */
    private final SensorManager sensorManager;

    /**
     * A reference to the gravity sensor, or null if it is not used.
     */
    private Sensor sensor;

    /**
     * A flag indicating whether any readings from the sensor have arrived since listening started.
     * The hasNewReading function returns this flag.
     */
    private boolean hasReading;

    /**
     * Observers can be added to receive notifications anytime a new orientation is computed.
     */
    private List<OrientationListener> listeners;

    /**
     * The heading computed from the latest reading, in radians.
     */
    private double heading;

    /**
     * The roll computed from the latest reading, in radians.
     */
    private double roll;

    /**
     * The x component of the latest normalized reading.
     */
    private float tiltX;

    /**
     * The y component of the latest normalized reading.
     */
    private float tiltY;

    /**
     * {@code -1.0 .. 1.0}
     */
    private float  tiltZ;

    /**
     * The heading saved while the device was not upright.
     */
    private double headingBase;

    /**
     * The view's yaw saved together with {@link #headingBase}.
     */
    public double yawOffset;

    /**
     * Setting this to false disables the automatic re-centering of the view.
     */
    private boolean autoAdjust;

    /**
     * The time at which the heading started to deviate by more than the threshold, or 0.
     */
    private long stableSince;

    /**
     * A temporary vector; this is kept as a field to avoid having to allocate one every
     * time a new reading is available.
     */
    private Vector3 tempVector;

    /**
     * Constructs a new OrientationTracker object.
     *
     * @param view          convenience reference to the owning view
     * @param sensorManager a reference to the sensor manager
     * @param display       the default display from the window manager
     */
    OrientationTracker(PanoramaEngine view, SensorManager sensorManager, Display display) {
        // The lock is created first because every later read of heading and roll synchronizes on
        // it.
        lock = new Object();
        sensorReading = new Vector3();
        headingBase = 0.0;
        yawOffset = 0.0;
        autoAdjust = true;
        hasReading = false;
        listeners = new CopyOnWriteArrayList<>();
        tempVector = new Vector3();
        host = view;
        this.sensorManager = sensorManager;

        // the gravity sensor is only used when a gyroscope is present
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            // The sensor stays null without a gyroscope, so hasSensor is false and startListening
            // registers nothing.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        }

        // The rotation is read once, so a later change of display rotation is not reflected in the
        // remapping.
        displayRotation = display.getRotation();
    }

    /**
     * Simplified constructor expected to be used publicly.
     *
     * @param builder The builder that is selected for creating the panorama view.
     */
    public OrientationTracker(PanoramaBuilder builder) {
        this(
                builder.getEngine(),
                (SensorManager) builder.getEngine().getContext().getSystemService(Context.SENSOR_SERVICE),
                ((WindowManager) builder.getEngine().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        );
    }

    /**
     * Copies the most recent reading into {@link #sensorReading} and computes the new
     * orientation from it.
     *
     * @param event The sensor event.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null && event.values != null) {
            // This flag is set outside the lock and is cleared again by stopListening.
            hasReading = true;
            synchronized (lock) {
                remapSensorValues(event, sensorReading);
            }
            // The vector is passed on outside the lock, so the values read here can race with a
            // later event.
            updateOrientation(sensorReading);
        }
    }

    /**
     * Remaps the sensor's axes (x, y, z) to the rotation of the display and normalizes the result.
     *
     * @param event    The new sensor event.
     * @param floatOut The 3D vector object that will represent the new orientation.
     */
    private void remapSensorValues(SensorEvent event, Vector3 floatOut) {
        switch (displayRotation) {
            // An unknown rotation is treated like ROTATION_0.
            default:
            case Surface.ROTATION_0:
                floatOut.setComponents(-event.values[0], -event.values[1], event.values[2]);
                break;
            case Surface.ROTATION_90:
                floatOut.setComponents(event.values[1], -event.values[0], event.values[2]);
                break;
            case Surface.ROTATION_180:
                floatOut.setComponents(event.values[0], event.values[1], -event.values[2]);
                break;
            case Surface.ROTATION_270:
                floatOut.setComponents(-event.values[1], event.values[0], event.values[2]);
                break;
        }
        // After normalizing, each component lies in -1..1, which the 0.8 threshold in isUpright
        // relies on.
        floatOut.normalize();
    }

    /**
     * Computes the new heading and roll from the sensor's data provided by
     * {@link #onSensorChanged(SensorEvent)} and notifies the listeners.
     *
     * @param officialEvent The latest sensor reading.
     */
    void updateOrientation(Vector3 officialEvent) {
        tiltX = officialEvent.getX();
        tiltY = officialEvent.getY();
        tiltZ = officialEvent.getZ();
        // atan2 returns a value in (-π, π]; for a reading along -y it gives -π/2, which the shift
        // below turns into 0.
        final double atanHeading = Math.atan2(tiltY, tiltX);
        // Shift by 90 degrees and wrap negative angles into [0, 2π)
        double adjustedHeading = atanHeading + Math.toRadians(90.0);
        if (adjustedHeading < 0.0) {
            // For example -3π/4 + π/2 = -π/4 becomes 7π/4; values from π/2 up to 3π/2 are left
            // unwrapped.
            adjustedHeading += Math.toRadians(360.0);
        }
        synchronized (lock) {
            heading = adjustedHeading;
        }
        // Remember the base values while not upright
        if (!isUpright()) {
            // The heading and the view's yaw are saved together so that getAdjustedHeading can
            // continue the heading from the yaw once the device is upright.
            headingBase = heading;
            yawOffset = host.getProjectionCamera().getYaw();
        }
        tempVector.setComponents(tiltX, tiltY, tiltZ);
        // Undoing the heading about z leaves only the tilt, from which the roll is taken with
        // atan2 of y over z.
        tempVector.rotateZ(-heading);
        double rollRadians = -(Math.atan2(tempVector.getYComponent(), tempVector.getZComponent()) + Math.toRadians(90.0));
        synchronized (lock) {
            roll = rollRadians;
        }
        // Re-centering is skipped while an animation runs, so it cannot restart its own animation.
        if (isEnabled() && !host.getProjectionCamera().isAnimating() && !isUpright() && host.getOrientationTracker() != null) {
            double targetHeading = host.getProjectionCamera().angleDelta(Math.toDegrees(heading), 0.0);
            // re-center the view once the heading stays off by more than 12 degrees for over 500 ms
            if (Math.abs(targetHeading) > 12.0) {
                long now = Clock.getCalendar().getTimeInMillis();
                // A stableSince of 0 means no deviation is being timed; it is also reset after
                // each re-center.
                if (stableSince == 0) {
                    stableSince = now;
                } else if (now - stableSince > 500) {
                    stableSince = 0;
                    Camera currentPose = new Camera();
                    host.getProjectionCamera().copyCameraTo(currentPose);
                    host.getProjectionCamera().rollCamera(currentPose, targetHeading);
                    // The view turns by the heading offset over 250 ms.
                    host.getProjectionCamera().startAnimation(currentPose, 250L);
                }
            } else {
                stableSince = 0;
            }
        }
        // notify all listeners
        for (OrientationListener listener : listeners) {
            // The list is copy-on-write, so a listener can add or remove listeners during this
            // callback.
            listener.onOrientationChanged(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not used
    }

    /**
     * Fills in a new Camera object with the latest orientation data.
     *
     * @param offset An extra rotation around the y axis, in degrees.
     * @return A new {@link Camera} with the device's orientation.
     */
    public Camera computeViewTransform(float offset) {
        Camera viewTransform = new Camera();
        Quaternion tempQuaternion = new Quaternion();
        // On ROTATION_180 the pitch sign is not inverted, which matches the flipped axes in
        // remapSensorValues.
        final double yaw = displayRotation == Surface.ROTATION_180 ? getPitch() : -getPitch();
        double h = Math.toDegrees(yaw);
        final float maxPitch = host.getProjectionCamera().getPitchLimit();
        if (Math.abs(h) > maxPitch) {
            // The pitch is clamped to plus or minus maxPitch degrees, keeping its sign.
            h = StrictMath.copySign(maxPitch, h);
        }
        // The heading is applied only while the pitch is below the limit; at the clamp it is 0.
        tempQuaternion.setComponents(0, 0, 1, (float) Math.toDegrees(Math.abs(h) < maxPitch ? getHeading() : 0.0));
        viewTransform.rotate(tempQuaternion);
        tempQuaternion.setComponents(1, 0, 0, (float) h);
        viewTransform.rotate(tempQuaternion);
        tempQuaternion.setComponents(0, 1, 0, offset);
        viewTransform.rotate(tempQuaternion);
        return viewTransform;
    }

    public boolean hasSensor() {
        return sensor != null;
    }

    public double getHeading() {
        return heading;
    }

    public double getPitch() {
        return roll;
    }

    /**
     * Returns true when the normalized reading points mostly along the z axis, e.g. when the
     * device lies flat.
     */
    public boolean isUpright() {
        // An absolute z of 0.8 or more counts as upright.
        return Math.abs(tiltZ) >= 0.8f;
    }

    /**
     * Sets whether the view is re-centered automatically.
     *
     * @param enabled True to re-center automatically; false otherwise.
     */
    public void setEnabled(boolean enabled) {
        this.autoAdjust = enabled;
    }

    public boolean isEnabled() {
        return autoAdjust;
    }

    /**
     * Called by the owning view's onPause method. Stops tracking the sensor if it is
     * being tracked.
     */
    @Override
    public void onPause() {
        stopListening();
    }

    /**
     * Called by the owning view's onResume method. Begins tracking the sensor if it
     * isn't being tracked.
     */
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
     * Starts tracking the sensor if it is available.
     */
    public void startListening() {
        if (sensor != null && host.getConfig().isGyroscopeEnabled()) { // only enable if allowed in the config
            // SENSOR_DELAY_GAME sets the rate at which updateOrientation runs.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Stops tracking the sensor if it is being tracked.
     */
    public void stopListening() {
        if (sensor != null) {
            sensorManager.unregisterListener(this);
        }
        hasReading = false;
    }

    /**
     * Determines if a reading has arrived since listening started.
     *
     * @return True if there is a reading; otherwise false.
     */
    public boolean hasNewReading() {
        return hasReading;
    }

    /**
     * Add a listener for tracking orientation changes. You need to remove it later, if you don't want
     * to receive any further orientation changes after that moment.
     *
     * @param listener A reference to any observer.
     */
    public void addListener(OrientationListener listener) {
        // Duplicates are ignored, so one removeListener call always detaches a listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove a listener from being tracked.
     *
     * @param listener A reference to any observer.
     */
    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    public double getAdjustedHeading() {
        if (!isUpright()) {
            return getHeading();
        } else {
            // The yaw is in degrees and the saved heading is in radians, so only the yaw change is
            // converted.
            return headingBase + Math.toRadians(host.getProjectionCamera().getYaw() - yawOffset);
        }
    }

    public void copyOrientation(Projection angle) {
        // Both values are copied under one lock, so a reader sees a matching pair.
        synchronized (lock) {
            angle.setPitch(roll);
            angle.setHeading(heading);
        }
    }

    public int getDisplayRotation() {
        return displayRotation;
    }
}
