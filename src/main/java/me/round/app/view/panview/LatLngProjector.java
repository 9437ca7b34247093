/*
 * Projects a latitude/longitude on the panorama sphere to a normalised screen point. project
 * builds a rotation of -lon about Y and -lat about X, turns the forward vector (0, 0, -1) with it,
 * and rejects directions whose dot product with the renderer's look vector is not positive.
 * Accepted directions are multiplied by the projection matrix, divided by W and mapped from -1..1
 * to 0..1.
 */
package me.round.app.view.panview;

import android.graphics.PointF;
import android.opengl.Matrix;

class LatLngProjector {

    /**
     * Scratch arrays reused on every call, so a single instance must not be used from several
     * threads at once.
     */
    private float[] rot = new float[16];
    private float[] view = new float[16];
    private Vector3f lookVector = new Vector3f();
    private float[] vec = new float[4];
    private float[] res = new float[4];
    private float[] vp = new float[16];

    private Vector3f v = new Vector3f();
    private Matrixf4x4 matrix = new Matrixf4x4();

    private PanRenderer renderer;

    LatLngProjector(final PanRenderer renderer) {
        this.renderer = renderer;
    }

    public boolean project(final PointF screenPoint, final double lat, final double lon) {
        Matrix.setIdentityM(rot, 0);
        Matrix.rotateM(rot, 0, (float) -lon, 0f, 1f, 0);
        Matrix.rotateM(rot, 0, (float) -lat, 1f, 0f, 0f);

        vec[0] = 0;
        vec[1] = 0;
        vec[2] = -1f;
        vec[3] = 1f;
        Matrix.multiplyMV(res, 0, rot, 0, vec, 0);

        v.setXYZ(res[0], res[1], res[2]);
        renderer.getLookVector(lookVector);
        if (v.dotProduct(lookVector) > 0) {
            // The view matrix stays identity, so vp ends up equal to the projection matrix.
            Matrix.setIdentityM(view, 0);

            vec[0] = v.getX();
            vec[1] = v.getY();
            vec[2] = v.getZ();
            vec[3] = 1f;

            Matrix.setIdentityM(vp, 0);
            renderer.getProjectionMatrix(matrix);
            Matrix.multiplyMM(vp, 0, matrix.getMatrix(), 0, view, 0);
            Matrix.multiplyMV(res, 0, vp, 0, vec, 0);

            // Clip X of -1 maps to 0, 0 to 0.5 and 1 to 1; Y is mapped the same way.
            screenPoint.x = res[0] / res[3] / 2f + 0.5f;
            screenPoint.y = res[1] / res[3] / 2f + 0.5f;
            return true;
        }

        // Points behind the viewer leave screenPoint unchanged.
        return false;
    }

    private void worldToScreen(final Vector3f vector, final PointF out) {
    }
}
