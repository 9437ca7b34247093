/*
 * Mutable three-float vector that rotates itself in place. Each rotateX, rotateY or rotateZ call
 * fills a scratch Matrix3 with a standard rotation and passes it to transform. transform
 * multiplies the nine values, read as three rows, with the current components in double and stores
 * floats back. applyView does the same with the first three entries of the first three rows of the
 * camera's Matrix4.
 */
package me.round.panview.geometry;

public class Vector3 {
    protected float[] components = new float[3];
    /**
     * Scratch matrix created on first use by getMatrix and overwritten by every rotate call.
     */
    Matrix3 rotationMatrix;

    public Vector3() {
        // Empty.
    }

    public Vector3(final float _x, final float _y, final float _z) {
        components[0] = _x;
        components[1] = _y;
        components[2] = _z;

    }

    /**
     * A zero vector divides by zero, and every component becomes NaN.
     */
    public void normalize() {
        double length = Math.sqrt(components[0] * components[0] + components[1] * components[1] + components[2] * components[2]);

        components[0] /= length;
        components[1] /= length;
        components[2] /= length;
    }


    public float getX() {
        return components[0];
    }

    public float getY() {
        return components[1];
    }

    public float getZ() {
        return components[2];
    }


    public float getXComponent() {
        return components[0];
    }

    public float getYComponent() {
        return components[1];
    }

    public float getZComponent() {
        return components[2];
    }

    public void setComponents(final float _x, final float _y, final float _z) {
        components[0] = _x;
        components[1] = _y;
        components[2] = _z;
    }


    public float dot(Vector3 other) {
        float result = components[0] * other.components[0] + components[1] * other.components[1] + components[2] * other.components[2];
        return result;
    }

    public String toString() {
        String s = "X:" + components[0] + " Y:" + components[1] + " Z:" + components[2];
        return s;
    }


    /**
     * Positive angles turn (0,0,1) towards +X: pi/2 maps it to (1,0,0).
     */
    public void rotateY(final double _angle) {
        double cosRY = Math.cos(_angle);
        double sinRY = Math.sin(_angle);
        this.getMatrix().set(
                cosRY, 0.0, sinRY,
                0.0, 1.0, 0.0,
                -sinRY, 0.0, cosRY
        );
        transform(rotationMatrix);
    }

    /**
     * pi/2 maps (1,0,0) to (0,1,0).
     */
    public void rotateZ(final double _angle) {
        double cosRZ = Math.cos(_angle);
        double sinRZ = Math.sin(_angle);
        this.getMatrix().set(
                cosRZ, -sinRZ, 0.0,
                sinRZ, cosRZ, 0.0,
                0.0, 0.0, 1.0
        );
        transform(rotationMatrix);
    }


    /**
     * pi/2 maps (0,1,0) to (0,0,1).
     */
    public void rotateX(final double _angle) {
        double cosRX = Math.cos(_angle);
        double sinRX = Math.sin(_angle);
        this.getMatrix().set(
                1.0, 0.0, 0.0,
                0.0, cosRX, -sinRX,
                0.0, sinRX, cosRX
        );
        transform(rotationMatrix);
    }

    public void transform(Matrix3 matrix3) {

        double[] values = matrix3.getValues();
        // Row i of values times the current (x, y, z); all three results are computed before
        // setComponents, so no component is overwritten early.
        double newX = values[0] * getXComponent() + values[1] * getYComponent() + values[2] * getZComponent();
        double newY = values[3] * getXComponent() + values[4] * getYComponent() + values[5] * getZComponent();
        double newZ = values[6] * getXComponent() + values[7] * getYComponent() + values[8] * getZComponent();
        setComponents((float) newX, (float) newY, (float) newZ);
    }

    /**
     * Uses indices 0-2, 4-6 and 8-10 and ignores 3, 7, 11 and any entry from 12 on, so only the
     * upper-left 3x3 acts.
     */
    private void transformByMatrix(Matrix4 matrix4) {

        final float f[] = matrix4.getValues();
        double x = f[0] * getXComponent() + f[1] * getYComponent() + f[2] * getZComponent();
        double y = f[4] * getXComponent() + f[5] * getYComponent() + f[6] * getZComponent();
        double z = f[8] * getXComponent() + f[9] * getYComponent() + f[10] * getZComponent();

        setComponents((float) x, (float) y, (float) z);
    }


    private Matrix3 getMatrix() {
        if (rotationMatrix == null) {
            rotationMatrix = new Matrix3();
        }
        return rotationMatrix;
    }

    /**
     * Returns radians from Math.acos and holds only for unit vectors; a dot product pushed past 1
     * by float rounding gives NaN.
     */
    public double angleTo(Vector3 other) {
        return Math.acos(dot(other));
    }

    public void copyFrom(Vector3 _vector) {
        setComponents(_vector.getXComponent(), _vector.getYComponent(), _vector.getZComponent());
    }


    public void applyView(Camera cam) {
        transformByMatrix(cam.getViewMatrix());
    }

}
