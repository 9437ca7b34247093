/*
 * Derives a Projection's orientation from a camera and can rotate the camera back inside pitch and
 * yaw limits. computeOrientation has the Projection update from the camera, turns a scratch vector
 * by its azimuth, pitch and roll, and writes three derived angles back through setOrientation.
 * updateViewport calls it, reads getPitchOffset and getYaw, and rotates the camera. It then calls
 * computeOrientation again so the Projection matches the moved camera.
 */
package me.round.panview.geometry;

public class CameraAligner {

    private Projection projection;
    private Quaternion rotation = new Quaternion();
    private Vector3 axis = new Vector3();

    public void computeOrientation(Camera camera, Projection output) {
        camera.getRotation(rotation);
        final float xMinimumX = 0.0f;
        final float xMinimumY = 0.0f;
        final float xMinimumZ = 1.0f;
        axis.setComponents(xMinimumX, xMinimumY, xMinimumZ);
        output.update(camera);
        final double azimuth = output.getAzimuth();
        final double pitch = output.getPitch();
        final double roll = output.getRoll();
        axis.rotateY(azimuth);
        axis.rotateZ(-roll);
        axis.rotateX(pitch);
        // atan2(1,0) is pi/2, so an unrotated forward vector (0,0,1) gives forwardAzimuth pi/2 and
        // signedAzimuth 0.
        final double referenceAzimuth = Math.atan2(1.0, 0.0);
        final double forwardAzimuth = Math.atan2(
                axis.getZComponent(),
                axis.getXComponent()
        );
        double signedAzimuth = forwardAzimuth - referenceAzimuth;
        // Wraps the difference into [0, 2pi), then mirrors any non-zero value to 2pi minus it: a
        // raw -pi/2 becomes 3pi/2, then pi/2.
        if (signedAzimuth < 0.0) {
            signedAzimuth += Math.toRadians(360.0);
        }
        if (signedAzimuth > 0.0) {
            signedAzimuth = Math.toRadians(360.0) - signedAzimuth;
        }
        axis.rotateY(-signedAzimuth);

        final double referenceAltitude = Math.atan2(0.0, 1.0) + Math.toRadians(90.0);
        final double forwardAltitude = Math.atan2(
                axis.getZComponent(),
                axis.getYComponent()
        );
        double altitude = forwardAltitude - referenceAltitude;
        // Negates the difference; the guard keeps a zero result as positive zero rather than -0.0.
        if (altitude != 0.0) {
            altitude = -altitude;
        }

        // Repeats with (0,1,0), applying the three rotations in reverse order with pitch negated,
        // to derive the third angle.
        axis.setComponents(0.0f, 1.0f, 0.0f);
        axis.rotateX(-pitch);
        axis.rotateZ(-roll);
        axis.rotateY(azimuth);
        double result = Math.toDegrees(Math.atan2(axis.getY(), axis.getX()));
        // The four branches compute 90 minus r wrapped into [0, 360], so the angle runs clockwise
        // from +Y: r 90 gives 0, r 0 gives 90, r -90 gives 180, r 180 gives 270.
        if (result >= 0.0 && result <= 90.0) {
            result = 90.0 - result;
        } else if (result >= 0.0 && result >= 90.0) {
            result = 360.0 - (result - 90.0);
        } else if (result < 0.0 && result >= -90.0) {
            result = 90.0 + Math.abs(result);
        } else if (result < 0.0 && result <= -90.0) {
            result = 180.0 + Math.abs(result + 90.0);
        }
        result = Math.toRadians(result);
        output.setOrientation((float) signedAzimuth, (float) altitude, (float) result);
    }

    public void updateViewport(Camera camera, float targetThreshold, double minAngle, double maxAngle) {
        if (projection == null) {
            projection = new Projection(0, 0, 0);
        }
        // Yaw limits apply only when the bounds differ and neither is negative, and pitch
        // correction only for a positive threshold; with neither, the camera is never rotated.
        final boolean applyWallLimits = minAngle != maxAngle && maxAngle >= 0 && minAngle >= 0;
        if (applyWallLimits || !(targetThreshold <= 0)) {
            computeOrientation(camera, projection);
            final double pitchDiff = projection.getPitchOffset();
            final double azimuth = projection.getYaw();
            // The offset must exceed the threshold by more than 0.25: with threshold 0.5, an
            // offset of 0.7 is left alone and 0.8 is corrected.
            final boolean applyAutoPitch = targetThreshold > 0 && Math.abs(pitchDiff) > targetThreshold + 0.25f;
            if (applyAutoPitch || applyWallLimits) {
                camera.getRotation(rotation);
                // Rotates by -azimuth on components (0,1,0) first, so the pitch step lands between
                // removing and re-adding the yaw.
                rotation.setComponents(0.0f, 1.0f, 0.0f, (float) -azimuth);
                camera.rotate(rotation);
                if (applyAutoPitch) {
                    // Rotates by the excess over the threshold: offset 1.0 with threshold 0.5
                    // gives 0.5, and offset -1.0 gives -0.5.
                    if (pitchDiff > 0.0) {
                        rotation.setComponents(1.0f, 0.0f, 0.0f, (float) (pitchDiff - targetThreshold));
                    } else {
                        rotation.setComponents(1.0f, 0.0f, 0.0f, (float) (pitchDiff + targetThreshold));
                    }
                    camera.rotate(rotation);
                }
                double yaw;
                if (applyWallLimits) {
                    yaw = clampAngle(azimuth, minAngle, maxAngle);
                    // A clamp that would move the yaw by less than 0.25 is dropped and the
                    // original azimuth kept.
                    if (Math.abs(azimuth - yaw) < 0.25) {
                        yaw = azimuth;
                    }
                    rotation.setComponents(0.0f, 1.0f, 0.0f, (float) yaw);
                } else {
                    rotation.setComponents(0.0f, 1.0f, 0.0f, (float) azimuth);
                }
                camera.rotate(rotation);
                computeOrientation(camera, projection);
            }
        }
    }

    /**
     * Normalizes with AngleUtils, then returns the azimuth if it is allowed, or else a bound. When
     * min > max the allowed arc wraps past 360: with min 300 and max 60, both 350 and 10 pass
     * unchanged.
     */
    private static double clampAngle(double azimuth, double min, double max) {
        azimuth = AngleUtils.normalize(azimuth);
        if (min > max) {
            if ((azimuth > min && azimuth <= 360)
                    || (azimuth < max && azimuth >= 0)) {
                return azimuth;
            }
            final double distanceMin = AngleUtils.difference(azimuth, min);
            final double distanceMax = AngleUtils.difference(azimuth, max);
            // Picks the bound with the smaller AngleUtils.difference magnitude, and min on a tie;
            // an azimuth equal to either bound also lands here.
            return Math.abs(distanceMin) > Math.abs(distanceMax) ? max : min;
        } else {
            if (azimuth < min || azimuth > max) {
                final double delta = AngleUtils.difference(azimuth, max);
                if (delta > 0) {
                    azimuth = max;
                } else {
                    azimuth = min;
                }
            }
            return azimuth;
        }
    }
}
