/*
 * Maps a latitude and longitude on the panorama sphere to normalized screen coordinates, using
 * camera data from a ProjectionInput. The point is the unit vector (0, 0, -1) rotated by both
 * angles. Points not in front of the camera's forward vector are rejected; the rest go through the
 * projection matrix and are mapped from the -1..1 range to 0..1. The array and vector fields are
 * scratch buffers reused by every call.
 */
package me.round.panview.util;

import android.graphics.PointF;
import android.opengl.Matrix;

import me.round.panview.geometry.Matrix4;
import me.round.panview.geometry.Vector3;

public class ScreenProjector {

    private ProjectionInput source;

    private Vector3 transformed = new Vector3();
    private float[] mvpMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    private float[] inVector = new float[4];
    private float[] outVector = new float[4];
    private Matrix4 projection = new Matrix4();
    private Vector3 forward = new Vector3();

    public ScreenProjector(ProjectionInput source) {
        this.source = source;
    }

    public boolean projectToScreen(PointF out, double lat, double lon) {
        Matrix.setIdentityM(viewMatrix, 0);
        // The longitude turns about Y and the latitude about X.
        Matrix.rotateM(viewMatrix, 0, (float) -lon, 0, 1, 0);
        Matrix.rotateM(viewMatrix, 0, (float) -lat, 1, 0, 0);

        inVector[0] = 0;
        inVector[1] = 0;
        inVector[2] = -1;
        inVector[3] = 1;
        Matrix.multiplyMV(outVector, 0, viewMatrix, 0, inVector, 0);
        transformed.setComponents(outVector[0], outVector[1], outVector[2]);
        source.fillVector(forward);
        // A non-positive dot product means the point is beside or behind the camera; out is then
        // left unchanged and false is returned.
        if (transformed.dot(forward) > 0) {
            Matrix.setIdentityM(modelMatrix, 0);
            inVector[0] = transformed.getX();
            inVector[1] = transformed.getY();
            inVector[2] = transformed.getZ();
            inVector[3] = 1;
            Matrix.setIdentityM(mvpMatrix, 0);
            source.fillMatrix(projection);
            Matrix.multiplyMM(mvpMatrix, 0, projection.getValues(), 0, modelMatrix, 0);
            Matrix.multiplyMV(outVector, 0, mvpMatrix, 0, inVector, 0);
            // Example: an NDC x of -1 gives 0 and 0 gives 0.5; points in front of the camera but
            // outside the view give values outside 0..1.
            out.x = (outVector[0] / outVector[3]) / 2 + 0.5f;
            out.y = (outVector[1] / outVector[3]) / 2 + 0.5f;
            return true;
        }

        return false;
    }
}
