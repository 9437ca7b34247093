package me.round.panview.geometry;

/**
 * The view orientation as a unit quaternion (x, y, z, w). Rotations are given as axis and angle
 * in a Quaternion (x, y, z = axis, w = degrees) and are post-multiplied like Matrix.rotateM, so a
 * camera built by rotate(X, -tilt) and then rotate(Y, heading) is the view matrix
 * Rx(-tilt) * Ry(heading).
 */
public class Camera {
    private float x;
    private float y;
    private float z;
    /**
     * A zero vector part with w = 1 is the identity orientation.
     */
    private float w = 1f;

    private final Matrix4 matrix = new Matrix4();

    public Camera() {
        // Identity.
    }

    public void reset() {
        x = 0f;
        y = 0f;
        z = 0f;
        w = 1f;
    }

    public void copyFrom(Camera other) {
        x = other.x;
        y = other.y;
        z = other.z;
        w = other.w;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getW() {
        return w;
    }

    /**
     * Raw quaternion components, stored without normalising.
     */
    public void setX(float x) {
        // The setters store raw values; getMatrix and getRotationAngle divide by the length, and
        // the next rotate renormalises.
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setW(float w) {
        this.w = w;
    }

    /**
     * this = this * R(axisAngle). A zero axis or angle leaves the camera unchanged.
     */
    public void rotate(Quaternion axisAngle) {
        final double ax = axisAngle.getX();
        final double ay = axisAngle.getY();
        final double az = axisAngle.getZ();
        // The axis need not have unit length: dividing sin by its length normalises it, e.g. axis
        // (0, 2, 0) at 90 degrees gives (0, 0.707, 0, 0.707).
        final double length = Math.sqrt(ax * ax + ay * ay + az * az);
        // A zero axis has no direction, so it is skipped instead of dividing by zero.
        if (length == 0 || axisAngle.getW() == 0) {
            return;
        }
        final double half = Math.toRadians(axisAngle.getW()) / 2;
        final double sin = Math.sin(half) / length;
        multiply(ax * sin, ay * sin, az * sin, Math.cos(half));
    }

    /**
     * Same as rotate.
     */
    public void addRotation(Quaternion axisAngle) {
        rotate(axisAngle);
    }

    /**
     * Same as rotate.
     */
    public void multiply(Quaternion axisAngle) {
        rotate(axisAngle);
    }

    /**
     * this = this * other.
     */
    public void multiply(Camera other) {
        // other is taken as a quaternion, not as axis and angle like rotate.
        multiply(other.x, other.y, other.z, other.w);
    }

    /**
     * Same as rotate: the current orientation is kept and a zero quaternion changes nothing.
     */
    public void setRotation(Quaternion axisAngle) {
        rotate(axisAngle);
    }

    /**
     * Writes the orientation as axis (x, y, z) and angle in degrees (w).
     */
    public void getRotation(Quaternion out) {
        out.setComponents(getAxisX(), getAxisY(), getAxisZ(), getRotationAngle());
    }

    /**
     * Hamilton product this * b. Quaternion products do not commute, so swapping the operands
     * applies the rotation in the other frame.
     */
    private void multiply(double bx, double by, double bz, double bw) {
        final double ax = x;
        final double ay = y;
        final double az = z;
        final double aw = w;
        final double nw = aw * bw - ax * bx - ay * by - az * bz;
        final double nx = aw * bx + ax * bw + ay * bz - az * by;
        final double ny = aw * by - ax * bz + ay * bw + az * bx;
        final double nz = aw * bz + ax * by - ay * bx + az * bw;
        set(nx, ny, nz, nw);
    }

    /**
     * Stores the quaternion normalised; a zero one becomes the identity.
     */
    private void set(double nx, double ny, double nz, double nw) {
        // Normalising after every product stops float rounding from pulling the length away from
        // 1.
        final double length = Math.sqrt(nx * nx + ny * ny + nz * nz + nw * nw);
        if (length == 0) {
            reset();
            return;
        }
        x = (float) (nx / length);
        y = (float) (ny / length);
        z = (float) (nz / length);
        w = (float) (nw / length);
    }

    private double length() {
        return Math.sqrt(x * x + y * y + z * z + w * w);
    }

    /**
     * Rotation angle in degrees, in [0, 360], for Matrix.rotateM with getAxisX/Y/Z.
     */
    public float getRotationAngle() {
        final double length = length();
        if (length == 0) {
            return 0f;
        }
        // Clamped because rounding can push w / length just past ±1, where acos returns NaN.
        final double cos = Math.max(-1, Math.min(1, w / length));
        // q and -q are the same orientation, so a negative w gives an angle above 180, e.g. w = -1
        // gives 360.
        return (float) Math.toDegrees(2 * Math.acos(cos));
    }

    public float getAxisX() {
        // The fallback axis (1, 0, 0) is used only when the vector part is near zero, i.e. at an
        // angle near 0 or 360.
        return axis(x, 1f);
    }

    public float getAxisY() {
        return axis(y, 0f);
    }

    public float getAxisZ() {
        return axis(z, 0f);
    }

    /**
     * The unit axis; without a rotation it falls back to the X axis so rotateM never sees a zero
     * axis.
     */
    private float axis(float component, float fallback) {
        // Dividing by the vector part's length gives a unit axis whatever the overall length of
        // the quaternion.
        final double sin = Math.sqrt(x * x + y * y + z * z);
        if (sin < 1e-7) {
            return fallback;
        }
        return (float) (component / sin);
    }

    /**
     * The rotation matrix, column-major, the same one Matrix.rotateM builds from the angle and
     * axis. The returned matrix is reused by later calls.
     */
    public Matrix4 getMatrix() {
        final double l = length();
        // A zero quaternion is treated as the identity instead of dividing by zero.
        final double qx = l == 0 ? 0 : x / l;
        final double qy = l == 0 ? 0 : y / l;
        final double qz = l == 0 ? 0 : z / l;
        final double qw = l == 0 ? 1 : w / l;
        final float[] m = matrix.values;
        // Entries go column by column, so m[1] is row 1, column 0.
        m[0] = (float) (1 - 2 * (qy * qy + qz * qz));
        m[1] = (float) (2 * (qx * qy + qz * qw));
        m[2] = (float) (2 * (qx * qz - qy * qw));
        m[3] = 0f;
        m[4] = (float) (2 * (qx * qy - qz * qw));
        m[5] = (float) (1 - 2 * (qx * qx + qz * qz));
        m[6] = (float) (2 * (qy * qz + qx * qw));
        m[7] = 0f;
        m[8] = (float) (2 * (qx * qz + qy * qw));
        m[9] = (float) (2 * (qy * qz - qx * qw));
        m[10] = (float) (1 - 2 * (qx * qx + qy * qy));
        m[11] = 0f;
        m[12] = 0f;
        m[13] = 0f;
        m[14] = 0f;
        m[15] = 1f;
        return matrix;
    }

    /**
     * Same as getMatrix.
     */
    public Matrix4 getViewMatrix() {
        return getMatrix();
    }

    /**
     * Spherical interpolation from this camera (t = 0) to target (t = 1) along the shorter arc,
     * written into out.
     */
    public void interpolate(Camera target, Camera out, float t) {
        double bx = target.x;
        double by = target.y;
        double bz = target.z;
        double bw = target.w;
        double cos = x * bx + y * by + z * bz + w * bw;
        // q and -q are the same orientation; flipping the target when the dot product is negative
        // makes the blend take the shorter arc.
        if (cos < 0) {
            cos = -cos;
            bx = -bx;
            by = -by;
            bz = -bz;
            bw = -bw;
        }
        double from;
        double to;
        // cos above 0.9995 means the orientations are less than about 3.6 degrees apart.
        if (cos > 0.9995) {
            // Nearly equal: a linear blend is accurate and avoids dividing by sin(0).
            from = 1 - t;
            to = t;
        } else {
            final double theta = Math.acos(cos);
            final double sin = Math.sin(theta);
            from = Math.sin((1 - t) * theta) / sin;
            to = Math.sin(t * theta) / sin;
        }
        // All inputs are read before out is written, so out may be this or target; set also
        // normalises the linear blend.
        out.set(from * x + to * bx, from * y + to * by, from * z + to * bz, from * w + to * bw);
    }

    /**
     * Euler angles in radians, set raw into out as (azimuth, pitch, roll): the view matrix V,
     * mirrored along Z (F * V^T * F), equals Rx(pitch) * Rz(-roll) * Ry(azimuth). For the camera
     * Rz(r) * Rx(-t) * Ry(h) CameraAligner.computeOrientation then gives back h, t and r.
     */
    public void toAngles(Projection out) {
        final Matrix4 v = getMatrix();
        // Column-major: v.values[col * 4 + row].
        final double v00 = v.values[0];
        final double v10 = v.values[1];
        final double v20 = v.values[2];
        final double v11 = v.values[5];
        final double v12 = v.values[9];
        // atan2 gives the full -pi..pi range for azimuth and pitch; roll comes from asin, so it
        // stays within ±pi/2.
        final double azimuth = Math.atan2(-v20, v00);
        final double pitch = Math.atan2(-v12, v11);
        // Clamped because rounding can push the entry past ±1, where asin returns NaN.
        final double roll = Math.asin(Math.max(-1, Math.min(1, v10)));
        // set stores the radians as they are, without converting to degrees.
        out.set(azimuth, pitch, roll);
    }

    @Override
    public String toString() {
        return "Camera{" + x + ", " + y + ", " + z + ", " + w + "}";
    }
}
