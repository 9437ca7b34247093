/*
 * Stores four floats, read as x, y, z and w, in a mutable, serializable holder; setComponents
 * fills all four at once, and getComponent0 to getComponent3 return the same slots as getX through
 * getW.
 */
package me.round.panview.geometry;

import java.io.Serializable;

public class Quaternion  implements Serializable {
    protected float[] values = new float[4];

    /**
     * Starts with all four values at zero, not (0,0,0,1), so callers set components before use.
     */
    public Quaternion() {
        values[0] = 0.0f;
        values[1] = 0.0f;
        values[2] = 0.0f;
        values[3] = 0.0f;
    }

    /**
     * Copies the four values one by one, so the two objects share no array afterwards.
     */
    public void copyFrom(Quaternion _quaternion) {
        values[0] = _quaternion.values[0];
        values[1] = _quaternion.values[1];
        values[2] = _quaternion.values[2];
        values[3] = _quaternion.values[3];
    }

    /**
     * Four-component dot product; for unit quaternions its magnitude is the cosine of half the
     * rotation angle between them.
     */
    public float dot(Quaternion other) {
        return values[0] * other.values[0]
                + values[1] * other.values[1]
                + values[2] * other.values[2]
                + values[3] * other.values[3];

    }

    public float getX() {
        return values[0];
    }

    public float getY() {
        return values[1];
    }

    public float getZ() {
        return values[2];
    }

    public float getW() {
        return values[3];
    }

    public void setX(float x) {
        values[0] = x;
    }

    public void setY(float y) {
        values[1] = y;
    }

    public void setZ(float z) {
        values[2] = z;
    }

    public void setW(float w) {
        values[3] = w;
    }

    public float getComponent0() {
        return values[0];
    }

    public float getComponent1() {
        return values[1];
    }

    public float getComponent2() {
        return values[2];
    }

    public float getComponent3() {
        return values[3];
    }

    public void setComponents(float _x, float _y, float _z, float _w) {
        values[0] = _x;
        values[1] = _y;
        values[2] = _z;
        values[3] = _w;
    }


    public String toString() {
        String s = "X:" + values[0] + " Y:" + values[1] + " Z:" + values[2] + " W:" + values[3];
        return s;

    }
}
