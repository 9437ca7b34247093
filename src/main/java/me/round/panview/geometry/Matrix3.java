package me.round.panview.geometry;

/**
 * A 3x3 matrix of doubles kept in row-major order, as Vector3.transform reads it.
 */
public class Matrix3 {
    /**
     * Index is row * 3 + column, e.g. m12 is values[5]; this differs from the column-major
     * Matrix4.
     */
    private final double[] values = new double[9];

    /**
     * Starts as the identity.
     */
    public Matrix3() {
        set(1, 0, 0,
                0, 1, 0,
                0, 0, 1);
    }

    /**
     * Takes the nine entries row by row.
     */
    public void set(double m00, double m01, double m02,
                    double m10, double m11, double m12,
                    double m20, double m21, double m22) {
        values[0] = m00;
        values[1] = m01;
        values[2] = m02;
        values[3] = m10;
        values[4] = m11;
        values[5] = m12;
        values[6] = m20;
        values[7] = m21;
        values[8] = m22;
    }

    /**
     * Returns the live array, not a copy.
     */
    public double[] getValues() {
        return values;
    }
}
