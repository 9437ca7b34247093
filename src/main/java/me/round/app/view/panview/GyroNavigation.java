/*
 * Turns gyroscope readings into incremental camera rotations for the panorama view engine. For
 * each gyroscope event while camera control is enabled, it measures the time since the previous
 * event, optionally smooths the angular rates, remaps the axes for the display rotation and builds
 * a delta quaternion for that interval. When the engine's gravity sensor reports the device
 * upright, the delta is rebuilt from its yaw plus a damped roll correction toward the horizon;
 * moveByQuat then applies it and a render is requested. The timestamp field links successive
 * events, and resetting it to zero makes the next event only record its time.
 */
package me.round.app.view.panview;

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

import me.round.app.Log;

class GyroNavigation implements SensorEventListener, CameraController {
    /**
     * Compared with the angular-speed magnitude in onSensorChanged; at or below it the rate vector
     * is used as the axis without normalising.
     */
    private static final double EPSILON = 0.1f; // the sensor is usually too sensitive, take this threshold

    /**
     * SensorEvent timestamps are in nanoseconds; events 20,000,000 ns apart give dT = 0.02 s.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    private static final float GYRO_ROTATION_SCALE = 4;
    private final ViewEngine engine;

    protected SensorManager sensorManager;
    /**
     * Nanosecond time of the last handled gyroscope event; 0 means there is no previous sample to
     * measure dT against.
     */
    private long timestamp;

    /**
     * Set only through setCameraControlEnabled; while false, gyroscope events are ignored
     * entirely.
     */
    private boolean canControl;
    /**
     * Scratch axis-angle vector reused for every correction rotation, so no vector is allocated
     * per event.
     */
    private final Vector4f horizonVector = new Vector4f();
    private QuaternionParser quaternionParser = new QuaternionParser();

    /**
     * Null when the constructor was asked not to filter; the raw rates are then used directly.
     */
    @Nullable
    private final SensorFilter gyroFilter;
    /**
     * Rewritten on every event and handed to moveByQuat as the rotation for that interval.
     */
    private final Quaternion deltaQuaternion = new Quaternion();

    private double gyroscopeRotationVelocity = 0;
    /**
     * Null when the device has no gravity sensor or no gyroscope; register and
     * isGyroscopeAvailable depend on this.
     */
    @Nullable
    private final Sensor gyroSensor;
    private EulerAngles deltaEulerAngles = new EulerAngles(0, 0, 0);
    private QuaternionParser deltaParser = new QuaternionParser();
    /**
     * Read once at construction, so axis remapping uses the rotation the display had then.
     */
    private final int displayRotation;
    private Quaternion currentQuaternion = new Quaternion();

    public GyroNavigation(final ViewEngine engine, final boolean applyFilter) {
        this.engine = engine;
        if (applyFilter) {
            gyroFilter = new SensorFilter(3, 0.15F, 3);
        } else {
            gyroFilter = null;
        }
        sensorManager = (SensorManager) engine.getContext().getSystemService(Context.SENSOR_SERVICE);
        // the gyroscope is only used when a gravity sensor is present as well
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        } else {
            gyroSensor = null;
        }
        final WindowManager window = (WindowManager) engine.getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display display = window.getDefaultDisplay();
        // One of the Surface.ROTATION_* constants, selecting the axis swap in onSensorChanged.
        displayRotation = display.getRotation();
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (canControlCamera()) {
                // The first event after a reset has no earlier time, so it skips the rotation and
                // only records its timestamp.
                if (timestamp != 0) {
                    final float dT = (event.timestamp - timestamp) * NS2S;

                    //this is usually too sensible, possible jitter is corrected with a filter
                    float[] aVals;
                    // The filter writes its smoothed result back into event.values, replacing the
                    // raw readings before they are read.
                    if (gyroFilter != null) {
                        gyroFilter.addValues(event.values);
                        gyroFilter.getResult(event.values);
                        aVals = event.values;
                    } else {
                        aVals = event.values;
                    }

                    float x = aVals[0];
                    float y = aVals[1];
                    float z = aVals[2];

                    // Swaps X and Y so the rates follow the screen axes; with ROTATION_90, raw
                    // (a0, a1) becomes x = -a1, y = a0, while ROTATION_0 keeps the raw values and
                    // Z is never changed.
                    switch (displayRotation) {
                        case Surface.ROTATION_90: {
                            x = -aVals[1];
                            y = aVals[0];
                            break;
                        }
                        case Surface.ROTATION_180: {
                            x = -aVals[0];
                            y = -aVals[1];
                            break;
                        }
                        case Surface.ROTATION_270: {
                            x = aVals[1];
                            y = -aVals[0];
                            break;
                        }
                    }

                    // Angular speed in rad/s; rates (0.3, 0.4, 0) give 0.5, which exceeds EPSILON,
                    // so the axis becomes (0.6, 0.8, 0).
                    gyroscopeRotationVelocity = Math.sqrt(x * x + y * y + z * z);
                    if (gyroscopeRotationVelocity > EPSILON) {
                        x /= gyroscopeRotationVelocity;
                        y /= gyroscopeRotationVelocity;
                        z /= gyroscopeRotationVelocity;
                    }
                    // Half the angle turned in this interval; 0.5 rad/s over 0.02 s turns 0.01
                    // rad, so thetaOverTwo is 0.005.
                    final double thetaOverTwo = gyroscopeRotationVelocity * dT / 2f;
                    final double sinThetaOverTwo = Math.sin(thetaOverTwo);
                    final double cosThetaOverTwo = Math.cos(thetaOverTwo);
                    deltaQuaternion.setX((float) (x * sinThetaOverTwo));
                    deltaQuaternion.setY((float) (y * sinThetaOverTwo));
                    deltaQuaternion.setZ((float) (z * sinThetaOverTwo));
                    deltaQuaternion.setW(-(float) (cosThetaOverTwo));

                    // Skipped while the camera animates, but the timestamp below is still updated,
                    // so the next dT never spans the animation.
                    if (canControlCamera() && !engine.projectionCamera.isAnimating()) {
                        if (engine.gravitySensor != null) {

                            // The horizon correction runs only when the device is upright; a
                            // laying device, like a missing gravity sensor, gets the unmodified
                            // delta.
                            if (!engine.gravitySensor.isLaying()) {

                                deltaQuaternion.toAxisAngle(horizonVector);
                                // Splits the delta into Euler angles; its yaw, pitch and roll feed
                                // the correction steps below.
                                quaternionParser.parse(deltaQuaternion, deltaEulerAngles);

                                // Degrees by which the camera roll deviates from the horizon given
                                // by gravity, with the delta's own roll passed in negated.
                                double dOne = engine.projectionCamera.calculateHorizonRollDeviation(engine.gravitySensor, -deltaEulerAngles.getRollDegree());

                                // Wraps large deviations the short way round: 300 becomes 300 -
                                // 360 = -60, and -300 becomes +60.
                                if (Math.abs(dOne) > 250) {
                                    dOne += StrictMath.copySign( 360f , -dOne );
                                }

                                double pitch = Math.toDegrees(engine.gravitySensor.getPitchAngle());

                                // vertical deviation is not computed, so the pitch correction stays inactive
                                final double dTwo = 0.0d;

                                if (dOne != 0 || dTwo != 0) {
                                    // Damping: only a fifth of the deviation is corrected per
                                    // event, so a 10° deviation yields a 2° step.
                                    dOne /= 5;

                                    // The delta is rebuilt as a chain of axis-angle rotations, W
                                    // carrying the angle in degrees: yaw is undone here, pitch
                                    // restored, the roll correction applied about Z, pitch removed
                                    // again, and yaw restored last.
                                    horizonVector.setXYZW(0, 1, 0, (float) -deltaEulerAngles.getYawDegree());
                                    deltaQuaternion.multiplyByQuatFromVector(horizonVector);

                                    // horizontal correction
                                    if (dOne != 0) {
                                        horizonVector.setXYZW(1, 0, 0, (float) deltaEulerAngles.getPitchDegree()); //restore pitch
                                        deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                        horizonVector.setXYZW(0, 0, 1, (float) dOne); // roll correction
                                        deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                        horizonVector.setXYZW(1, 0, 0, (float) -deltaEulerAngles.getPitchDegree()); // remove pitch
                                        deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                    }

                                    // The device roll in degrees selects which delta angle counts
                                    // as pitch: within 45° of upright it is the delta pitch, near
                                    // 180° its negation, and in the two side quadrants the delta
                                    // yaw through parsePitch with opposite signs.
                                    final double camPitch = engine.gravitySensor.isPortraitRotated() ? engine.projectionCamera.getPitch() : ProjectionCamera.parsePitch(engine.projectionCamera.getYaw());
                                    double prevPitch;
                                    final double corrangle = Math.toDegrees(engine.gravitySensor.getRollAngle());

                                    if (corrangle >= 315 || corrangle <= 45) {
                                        prevPitch = deltaEulerAngles.getPitchDegree();
                                        engine.projectionCamera.getPitch();
                                    } else if (corrangle >= 135 && corrangle <= 225) {
                                        prevPitch = -deltaEulerAngles.getPitchDegree();
                                        engine.projectionCamera.getPitch();
                                    } else if (corrangle > 45 && corrangle < 135) {
                                        // For a device roll of 90°, the delta yaw converted by
                                        // parsePitch is taken with its sign flipped.
                                        prevPitch = -ProjectionCamera.parsePitch(deltaEulerAngles.getYawDegree());
                                        ProjectionCamera.parsePitch(engine.projectionCamera.getYaw());
                                    } else {
                                        prevPitch = ProjectionCamera.parsePitch(deltaEulerAngles.getYawDegree());
                                        ProjectionCamera.parsePitch(engine.projectionCamera.getYaw());
                                    }


                                    // vertical correction
                                    if (dTwo != 0) {
                                        // getPitchDifference returns (g + 90) - (l + 90), so g =
                                        // 30 and l = 10 give 20.
                                        final double cppp = getPitchDifference(pitch, engine.projectionCamera.getPitch() + prevPitch);

                                        boolean directionLooksRight = false;
                                        if ((dTwo > 0 && cppp < dTwo)
                                                || (dTwo < 0 && cppp > dTwo)) {

                                            directionLooksRight = true;

                                        }

                                        final double absOfdTwo = Math.abs(dTwo);


                                        // The factor grows with the deviation when the direction
                                        // looks right and shrinks otherwise; |dTwo| = 10 gives 1.5
                                        // or 0.3, and |dTwo| = 60 gives 60 / 7.5 = 8 or 0.2 / 8 =
                                        // 0.025.
                                        final double accelFactor;
                                        if (absOfdTwo < 5d) {
                                            accelFactor = 1d;
                                        } else if (absOfdTwo < 15d) {
                                            if (directionLooksRight) {
                                                accelFactor = 1.5d;
                                            } else {
                                                accelFactor = 0.3f;
                                            }
                                        } else if (absOfdTwo < 30d) {
                                            if (directionLooksRight) {
                                                accelFactor = 3d;
                                            } else {
                                                accelFactor = 0.1f;
                                            }
                                        } else {
                                            if (directionLooksRight) {
                                                accelFactor = absOfdTwo / 7.5d;
                                            } else {
                                                accelFactor = 0.2f / (absOfdTwo / 7.5d);
                                            }
                                        }


                                        if (engine.gravitySensor.isPortraitRotated()) {
                                            horizonVector.setXYZW(1, 0, 0, (float) ((1d - (accelFactor)) * prevPitch));
                                            deltaQuaternion.multiplyByQuatFromVector(horizonVector);

                                            horizonVector.setXYZW(0, 1, 0, (float) deltaEulerAngles.getYawDegree()); //restore yaw
                                            deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                        } else {
                                            horizonVector.setXYZW(0, 1, 0, (float) (-prevPitch * (accelFactor))); // pitch correction
                                            deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                        }
                                    } else {
                                        // Restores the yaw removed at the start of the correction
                                        // chain.
                                        horizonVector.setXYZW(0, 1, 0, (float) deltaEulerAngles.getYawDegree());
                                        deltaQuaternion.multiplyByQuatFromVector(horizonVector);
                                    }

                                }

                            }
                            // Applied whether or not the horizon correction ran, using
                            // currentQuaternion and deltaParser as working storage.
                            engine.projectionCamera.moveByQuat(deltaQuaternion, currentQuaternion, deltaParser);
                        } else {
                            engine.projectionCamera.moveByQuat(deltaQuaternion, currentQuaternion, deltaParser);
                        }
                        engine.requestRender();
                    }
                }
                // Recorded for every gyroscope event while control is enabled, including those
                // skipped during an animation.
                timestamp = event.timestamp;
            }
        }
    }

    /**
     * True when both values are positive, both negative or both zero; (0, 1) gives false.
     */
    private boolean sameSign(double dOne, double dTwo) {
        return (dOne > 0 && dTwo > 0) || (dOne < 0 && dTwo < 0) || (dOne == 0  && dTwo == 0);
    }

    private static double getPitchDifference(double g, double l) {
        double gPitch = g > 0 ? g + 90 : g + 90;
        double lPitch = l > 0 ? l + 90 : l + 90;
        return gPitch - lPitch;
    }

    @Override
    public void onAccuracyChanged(final Sensor event, final int accuracy) {

    }

    /**
     * Registers only when a gyroscope was found and the configuration enables it, at the game-rate
     * delivery interval.
     */
    public void register() {
        if (gyroSensor != null && engine.getConfig().isGyroscopeEnabled()) {
            sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Removes this listener from all of its sensors; the timestamp is cleared regardless, so
     * events after re-registering start a fresh dT.
     */
    public void unregister() {
        if (gyroSensor != null) {
            sensorManager.unregisterListener(this);
        }
        timestamp = 0;
    }

    public boolean isGyroscopeAvailable() {
        return gyroSensor != null;
    }

    @Override
    public boolean canControlCamera() {
        return canControl;
    }

    @Override
    public void setCameraControlEnabled(final boolean enabled) {
        this.canControl = enabled;
        // Clearing the timestamp keeps the first event after re-enabling from producing a dT that
        // spans the whole disabled period.
        if (!enabled) {
            timestamp = 0;
        }
    }

    /**
     * Pausing stops sensor delivery through unregister, and resuming re-registers subject to the
     * same checks.
     */
    @Override
    public void onPause() {
        unregister();
    }

    @Override
    public void onResume() {
        register();
    }

    /**
     * No navigation state is written, so nothing is restored either.
     */
    @Override
    public void onSaveState(final Bundle outState) {

    }

    @Override
    public void onRestoreState(final Bundle savedInstanceState) {

    }

    /**
     * Alternative correction: removes the device roll about Z from the delta, reparses the Euler
     * angles and remaps them into pitch, yaw and roll for moveBy according to the device roll
     * quadrant.
     */
    private void navigateWithGyroV2() {
        if (engine.gravitySensor == null || engine.gravitySensor.isLaying()) {
            engine.projectionCamera.moveByQuat(deltaQuaternion, currentQuaternion, deltaParser);
        } else {

            // Copy of the uncorrected delta, used only in the log line.
            final Quaternion origin = new Quaternion();
            origin.set(deltaQuaternion);

            final Vector4f v4 = new Vector4f();
            deltaQuaternion.toAxisAngle(v4);
            deltaParser.parse(deltaQuaternion, deltaEulerAngles);

            double p, y, r;

            // Rotates the delta about Z by the negated gravity roll in degrees.
            v4.setXYZW(0, 0, 1, (float) -Math.toDegrees(engine.gravitySensor.getRollAngle()));
            deltaQuaternion.multiplyByQuatFromVector(v4);

            Log.that("roll:", Math.toDegrees(engine.gravitySensor.getRollAngle()), origin, fix360(deltaEulerAngles), " >> ", deltaQuaternion, fix360(QuaternionParser.parse(deltaQuaternion)));

            deltaParser.parse(deltaQuaternion, deltaEulerAngles);

            final double corrangle = Math.toDegrees(engine.gravitySensor.getRollAngle());
            if (corrangle >= 315 || corrangle <= 45) {
                p = -deltaEulerAngles.getPitchDegree();
                y = deltaEulerAngles.getYawDegree();
                r = deltaEulerAngles.getRollDegree();
            } else if (corrangle >= 135 && corrangle <= 225) {
                p = deltaEulerAngles.getPitchDegree();
                y = -deltaEulerAngles.getYawDegree();
                r = deltaEulerAngles.getRollDegree();
            } else {
                // For a device roll of 100°, pitch comes from the delta yaw through parsePitch and
                // yaw from the delta pitch.
                if (corrangle > 45 && corrangle < 135) {
                    p = ProjectionCamera.parsePitch(deltaEulerAngles.getYawDegree());
                    y = deltaEulerAngles.getPitchDegree();
                    r = deltaEulerAngles.getRollDegree();
                } else {
                    p = -ProjectionCamera.parsePitch(deltaEulerAngles.getYawDegree());
                    y = -deltaEulerAngles.getPitchDegree();
                    r = deltaEulerAngles.getRollDegree();
                }
            }


            engine.projectionCamera.moveBy(p, y, r);

        }
        engine.requestRender();
    }

    /**
     * Wraps any angle above 350° down by 360°, so 355 becomes -5, storing it back in radians; the
     * same object is mutated and returned.
     */
    private EulerAngles fix360(final EulerAngles ea) {

        if (ea.getPitchDegree() > 350) {
            ea.setPitch((float) Math.toRadians(ea.getPitchDegree() - 360));
        }

        if (ea.getYawDegree() > 350) {
            ea.setYaw((float) Math.toRadians(ea.getYawDegree() - 360));
        }

        if (ea.getRollDegree() > 350) {
            ea.setRoll((float) Math.toRadians(ea.getRollDegree() - 360));
        }

        return ea;
    }

}
