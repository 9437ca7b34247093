package me.round.panview.geometry;

/**
 * Three orientation angles: heading (yaw, x), tilt (pitch, y, positive above the horizon) and roll
 * (z). The constructor and the converting setters take radians and store degrees; set,
 * setComponents and setX/Y/Z store what they are given.
 */
public class Projection {
    /**
     * Units depend on the setter used: degrees via the converting setters, radians after update
     * writes through set.
     */
    private double yaw;
    private double pitch;
    private double roll;

    /**
     * e.g. (PI, 0, 0) stores yaw 180.
     */
    public Projection(double yawRadians, double pitchRadians, double rollRadians) {
        setComponents(Math.toDegrees(yawRadians), Math.toDegrees(pitchRadians), Math.toDegrees(rollRadians));
    }

    public double getX() {
        return yaw;
    }

    public double getY() {
        return pitch;
    }

    public double getZ() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }

    public double getAzimuth() {
        return yaw;
    }

    public double getHeading() {
        return yaw;
    }

    public double getPitch() {
        return pitch;
    }

    /**
     * The tilt, which CameraAligner holds within its threshold.
     */
    public double getPitchOffset() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    /**
     * Camera.toAngles calls this, so after update the fields hold radians.
     */
    public void set(double x, double y, double z) {
        setComponents(x, y, z);
    }

    public void setComponents(double x, double y, double z) {
        yaw = x;
        pitch = y;
        roll = z;
    }

    public void setX(double x) {
        yaw = x;
    }

    /**
     * Takes the value as it is, unlike setPitch, which converts from radians.
     */
    public void setY(double y) {
        pitch = y;
    }

    public void setZ(double z) {
        roll = z;
    }

    /**
     * Radians in, degrees stored.
     */
    public void setOrientation(float azimuthRadians, float altitudeRadians, float rollRadians) {
        setComponents(Math.toDegrees(azimuthRadians), Math.toDegrees(altitudeRadians), Math.toDegrees(rollRadians));
    }

    /**
     * Radians in, degrees stored.
     */
    public void setPitch(double radians) {
        pitch = Math.toDegrees(radians);
    }

    /**
     * Radians in, degrees stored.
     */
    public void setHeading(double radians) {
        // e.g. PI / 2 stores a yaw of 90.
        yaw = Math.toDegrees(radians);
    }

    /**
     * Writes the camera's Euler angles in radians (azimuth, pitch, roll), the input that
     * CameraAligner.computeOrientation expects.
     */
    public void update(Camera camera) {
        camera.toAngles(this);
    }

    @Override
    public String toString() {
        return "Projection{yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + "}";
    }
}
