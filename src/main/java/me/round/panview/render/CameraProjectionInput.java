package me.round.panview.render;

import android.opengl.Matrix;

import me.round.panview.geometry.Camera;
import me.round.panview.geometry.Matrix4;
import me.round.panview.geometry.Vector3;
import me.round.panview.util.ProjectionInput;

/**
 * Computes the view direction and camera matrix from a ProjectionCamera, without a renderer,
 * for a fixed 90 degree field of view.
 */
class CameraProjectionInput implements ProjectionInput {
  final ProjectionCamera wrapper;
  final float aspect;
  private final Camera camera;
  // View matrix, kept at identity
  private float[] identity;
  // Projection space [PERSPECTIVE] rotated by the camera
  private float[] projection;
  // Inverse of the projection
  private float[] inverse;
  // The multiplied view and projection
  private float[] viewProjection;
  // View direction in world coordinates
  private float[] direction;
  // The view direction after unprojection
  private float[] unprojected;

  CameraProjectionInput(ProjectionCamera wrapper, float aspect) {
    this.wrapper = wrapper;
    this.aspect = aspect;
    camera = new Camera();
    identity = new float[16];
    projection = new float[16];
    inverse = new float[16];
    viewProjection = new float[16];
    direction = new float[4];
    unprojected = new float[4];
  }

  @Override
  public void fillVector(Vector3 output) {
    Matrix.setIdentityM(identity, 0);

    // Create the projection matrix
    Matrix.perspectiveM(projection, 0, 90f, aspect, 0.1f, 3f);
    wrapper.copyCameraTo(camera);
    Matrix.rotateM(projection, 0, camera.getRotationAngle(), camera.getAxisX(), camera.getAxisY(),
        camera.getAxisZ());

    // Invert the projection to unproject screen coordinates to world coordinates.
    Matrix.invertM(inverse, 0, projection, 0);
    Matrix.setIdentityM(viewProjection, 0);
    // viewProjection is computed but never read.
    Matrix.multiplyMM(viewProjection, 0, projection, 0, identity, 0);

    // Create world coordinates of the view direction.
    // We set Z to "-1" since OpenGL looks into -Z direction.
    direction[0] = 0.0f;
    direction[1] = 0.0f;
    direction[2] = -1.0f;
    direction[3] = 1.0f;

    // Unproject the view direction.
    Matrix.multiplyMV(unprojected, 0, inverse, 0, direction, 0);

    output.setComponents(unprojected[0], unprojected[1], unprojected[2]);
  }

  @Override
  public void fillMatrix(Matrix4 output) {
    wrapper.copyCameraTo(camera);
    // Returns the camera matrix, not the perspective projection used by fillVector.
    output.copyFrom(camera.getMatrix().values);
  }
}
