/*
 * Supplies ScreenProjector with the camera's forward vector and projection matrix for each
 * projection.
 */
package me.round.panview.util;

import me.round.panview.geometry.Matrix4;
import me.round.panview.geometry.Vector3;

public interface ProjectionInput {

    void fillVector(Vector3 vector);

    void fillMatrix(Matrix4 out);
}
