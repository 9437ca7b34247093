package me.round.panview.geometry;

import android.opengl.Matrix;

/**
 * A 4x4 float matrix in the column-major layout of android.opengl.Matrix; starts as the identity.
 */
public class Matrix4 {
    /**
     * Callers may write entries directly, but the array itself is never replaced.
     */
    public final float[] values = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(values, 0);
    }

    /**
     * Returns the live array, not a copy.
     */
    public float[] getValues() {
        return values;
    }

    /**
     * Copies the first sixteen entries of source into this matrix.
     */
    public void copyFrom(float[] source) {
        // Copies exactly sixteen values; a shorter source throws an IndexOutOfBoundsException and
        // extra entries are ignored.
        System.arraycopy(source, 0, values, 0, values.length);
    }

    /**
     * Same as copyFrom: the given array is copied into this matrix, not the other way round.
     */
    public void writeTo(float[] source) {
        copyFrom(source);
    }
}
