/*
 * Holds a 3x3 matrix of doubles in a nine-element array, filled by set in argument order into
 * indices 0 to 8. getMatrix returns the backing array itself, so writes through it change this
 * matrix.
 */
package me.round.app.view.panview;

public class Matrix3x3 {

    private final double[] mtrx = new double[9];

    public void set(final double ms0, final double ms1, final double ms2,
                    final double ms3, final double ms4, final double ms5,
                    final double ms6, final double ms7, final double ms8) {
        this.mtrx[0] = ms0; this.mtrx[1] = ms1; this.mtrx[2] = ms2;
        this.mtrx[3] = ms3; this.mtrx[4] = ms4; this.mtrx[5] = ms5;
        this.mtrx[6] = ms6; this.mtrx[7] = ms7; this.mtrx[8] = ms8;
    }

    public double[] getMatrix() {
        return mtrx;
    }
}
