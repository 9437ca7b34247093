/*
 * Reads the device gravity sensor, remaps each reading to the display rotation fixed at
 * construction, normalizes it, and derives roll and pitch angles. When camera control is allowed,
 * a horizon tilted far enough for long enough is animated back to level on the engine's projection
 * camera. Every reading also goes to the registered SensorListeners. The sensor is fetched only on
 * devices with a gyroscope and registered only while the config enables the gyroscope, through
 * onResume and onPause. getGravityQuaternion turns the current pitch and roll plus a given azimuth
 * into a camera rotation.
 */
package me.round.app.view.panview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class GravitySensor implements SensorEventListener, CameraController {

    /**
     * Written and copied under syncToken; getGravityVector hands out a copy.
     */
    private Vector3f gravityVector = new Vector3f();
    private Vector3f pitchVector = new Vector3f();
    private final Object syncToken = new Object();
    /**
     * Normalized components copied out after the lock is released.
     */
    private float gX;
    private float gY;
    private float gZ;
    private final SensorManager sensorManager;
    private Sensor gravitySensor;
    private final int displayRotation;
    private double rollAngleRad;
    /**
     * Roll from the last reading taken while not laying; getDeviceRollAngle falls back on it.
     */
    private double verticalRollAngleRad = 0.0;
    public double verticalCameraRollAngle = 0.0;
    private double pitchAngleRad;
    private boolean canControl = true;
    private boolean hasGravityInfo = false;
    private List<SensorListener> sensorListeners = new CopyOnWriteArrayList<>();
    /**
     * Zero means no pending deviation; otherwise the time in ms when the current deviation was
     * first seen.
     */
    private long horizonDeviationTime;
    private final ViewEngine engine;

    public GravitySensor(ViewEngine engine) {
        this.engine = engine;
        sensorManager = (SensorManager) engine.getContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a gyroscope gravitySensor stays null, so isEnabled is false and
        // register/unregister do nothing.
        if (!(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null)) {
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        }
        WindowManager manager = (WindowManager) engine.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        displayRotation = display.getRotation();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        hasGravityInfo = true;
        synchronized (syncToken) {
            // Remaps axes for screen rotation, e.g. ROTATION_90 turns (v0, v1, v2) into (v1, -v0,
            // v2).
            switch (displayRotation) {
                case Surface.ROTATION_90:
                    gravityVector.setXYZ(event.values[1], -event.values[0], event.values[2]);
                    break;
                case Surface.ROTATION_180:
                    gravityVector.setXYZ(event.values[0], event.values[1], -event.values[2]);
                    break;
                case Surface.ROTATION_270:
                    gravityVector.setXYZ(-event.values[1], event.values[0], event.values[2]);
                    break;
                default:
                    gravityVector.setXYZ(-event.values[0], -event.values[1], event.values[2]);
                    break;
            }
            gravityVector.normalize();
        }

        gX = gravityVector.getX();
        gY = gravityVector.getY();
        gZ = gravityVector.getZ();

        // Calculate roll angle of device
        final double normalRad = Math.toRadians(90);
        // atan2 plus 90 degrees, wrapped to [0, 360): an upright phone gives gY=-1, gX=0, so
        // -90+90 = 0; gX=1, gY=0 gives 90.
        double angle = Math.atan2(gY, gX);
        angle += normalRad;     // add 90 degrees, because we work with normal (perpendicular to horizon) instead of gravity vector
        if (angle < 0) {
            angle += Math.toRadians(360); // normalize angle
        }
        rollAngleRad = angle;

        // Save actual device roll, if phone vertical
        if (!isLaying()) {
            verticalRollAngleRad = rollAngleRad;
            verticalCameraRollAngle = engine.projectionCamera.getRoll();
        }

        // Calculate pitch angle of device
        pitchVector.setXYZ(gX, gY, gZ);
        // After undoing roll, pitch comes from the y-z plane: upright (gY=-1, gZ=0) gives
        // atan2(-1,0)+90 = 0.
        pitchVector.rotateZ(-rollAngleRad); // compensate the device roll before measuring pitch
        angle = Math.atan2(pitchVector.y(), pitchVector.z()) + normalRad;
        pitchAngleRad = -angle;
        if (canControlCamera()) {
            // Automatic horizon alignment
            if (!engine.projectionCamera.isAnimating() && !isLaying() && engine.gravitySensor != null) {
                // Straighten horizon
                double deviation = engine.projectionCamera.calculateHorizonRollDeviation(this, 0.0);
                // The tilt must exceed 12 for over 500 ms: seen at t=0, ignored at t=300,
                // corrected at t=600.
                if (Math.abs(deviation) > 12) {
                    // Horizon is rolled enough to be fixed
                    long time = Calendar.getInstance().getTimeInMillis();
                    if (horizonDeviationTime == 0) {
                        horizonDeviationTime = time;
                    } else if (time - horizonDeviationTime > 500) {
                        // Enough time passed since first deviation detection - treat this as intended behaviour
                        horizonDeviationTime = 0;

                        Quaternion q = new Quaternion();
                        engine.projectionCamera.acquireQuaternion(q);
                        // The roll is applied to a copy of the camera rotation, which the camera
                        // then animates to over 250 ms.
                        engine.projectionCamera.rollBy(q, deviation);
                        engine.projectionCamera.animateTo(q, 250L); // restore horizon alignment
                        engine.requestRender();
                    }
                } else {
                    // Dropping under the threshold resets the timer, so short tilts never add up.
                    horizonDeviationTime = 0;
                }
            }
        }
        // Notify listeners
        for (SensorListener listener : sensorListeners) {
            listener.onSensorChanged(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public Vector3f getGravityVector() {
        synchronized (syncToken) {
            return new Vector3f(gravityVector);
        }
    }

    public Quaternion getGravityQuaternion(float azimuth) {
        Quaternion quaternion = new Quaternion();
        // Starts from a 360-degree turn about z, i.e. no rotation.
        Vector4f vector = new Vector4f(0, 0, 1, 360); // x,y,z = 0;0;1 & angle = 360
        quaternion.setAxisAngle(vector);
        // Pitch sign is flipped except when the display is rotated 180 degrees.
        double rotationRadX = displayRotation == Surface.ROTATION_180 ? getPitchAngle() : -getPitchAngle();
        double rotationRadZ = getRollAngle();
        double rotationDegX = Math.toDegrees(rotationRadX);
        // Pitch is clamped to ±86 degrees and roll is dropped at that limit: 90 becomes 86 with
        // roll 0.
        if (Math.abs(rotationDegX) > 86) {
            rotationDegX = StrictMath.copySign(86.0, rotationDegX);
        }
        if (Math.abs(rotationDegX) >= 86) {
            rotationRadZ = 0;
        }
        double rotationDegZ = Math.toDegrees(rotationRadZ);
        // Rotations are multiplied in the order roll about z, pitch about x, azimuth about y.
        vector.setXYZW(0, 0, 1, (float) rotationDegZ);
        quaternion.multiplyByQuatFromVector(vector);
        vector.setXYZW(1, 0, 0, (float) rotationDegX);
        quaternion.multiplyByQuatFromVector(vector);
        vector.setXYZW(0, 1, 0, azimuth);
        quaternion.multiplyByQuatFromVector(vector);
        return quaternion;
    }

    public boolean isEnabled() {
        return gravitySensor != null;
    }

    public float getGravityX() {
        return gX;
    }

    public float getGravityY() {
        return gY;
    }

    public float getGravityZ() {
        return gZ;
    }

    public double getRollAngle() {
        return rollAngleRad;
    }

    public double getPitchAngle() {
        return pitchAngleRad;
    }

    public boolean isLaying() {
        // Laying means the normalized z component is at least 0.8 in size, so the screen faces
        // near up or down.
        return Math.abs(gZ) >= 0.8f;
    }

    @Override
    public boolean canControlCamera() {
        return canControl;
    }

    @Override
    public void setCameraControlEnabled(boolean enabled) {
        canControl = enabled;
    }

    @Override
    public void onPause() {
        unregister();
    }

    @Override
    public void onResume() {
        register();
    }

    @Override
    public void onSaveState(Bundle savedState) {

    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    public void register() {
        if (gravitySensor != null) {
            if (engine.getConfig().isGyroscopeEnabled()) {
                // Registered at game rate, and only when the config enables the gyroscope.
                sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void unregister() {
        if (gravitySensor != null) {
            sensorManager.unregisterListener(this);
        }
        // Reset so callers wait for a fresh reading after the next registration.
        hasGravityInfo = false;
    }

    /**
     * Roll within 45 degrees of 0 or 180 counts: 30 is true, 90 is false.
     */
    public boolean isPortraitRotated() {
        double rollAngleDeg = Math.toDegrees(rollAngleRad);
        return rollAngleDeg >= 315 || rollAngleDeg <= 45 || (rollAngleDeg >= 135 && rollAngleDeg <= 225);
    }

    public boolean hasGravityInfo() {
        return hasGravityInfo;
    }

    public void addSensorListener(SensorListener listener) {
        // Duplicates are ignored, so each listener is notified once per reading.
        if (!sensorListeners.contains(listener)) {
            sensorListeners.add(listener);
        }
    }

    public void removeSensorListener(SensorListener listener) {
        sensorListeners.remove(listener);
    }

    /**
     * While laying, the last vertical roll is moved by the camera's roll change since then: 0.5
     * rad with camera roll going from 10 to 40 gives 0.5 + 0.52 ≈ 1.02.
     */
    public double getDeviceRollAngle() {
        if (isLaying())
            return verticalRollAngleRad + Math.toRadians(engine.projectionCamera.getRoll() - verticalCameraRollAngle);

        return getRollAngle();
    }
}
