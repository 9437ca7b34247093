/*
 * Renders a panorama as six textured quads forming a cube around the camera, and publishes the
 * current view direction and projection to other threads. A model set through setModel is turned
 * into texture resources by loadTextures, deferred until onSurfaceCreated when no surface exists
 * yet. Each onDrawFrame rebuilds the camera-rotated projection under viewLock, stores the
 * unprojected view direction for fillVector, then draws every face. A face falls back to its strip
 * of the preview texture until its own texture is ready. textureLock guards the texture fields and
 * list, which the loader and the GL thread both touch.
 */
package me.round.panview.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import me.round.panview.cache.ResourceManager;
import me.round.panview.cache.TextureResource;
import me.round.panview.cache.TransformTask;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.Matrix4;
import me.round.panview.geometry.Vector3;
import me.round.panview.model.PanoramaModel;
import me.round.panview.util.ProjectionInput;

import static android.opengl.GLES20.*;

/**
 * This class provides a renderer for a {@link PanoramaView}.
 *
 * @see TextureResource
 */
public class PanoramaRenderer implements GLSurfaceView.Renderer, ProjectionInput {
  private final PanoramaView panoramaView;
  /**
   * Guards the seven texture fields and the textures list, so clearTextures and loadTextures never
   * interleave their updates.
   */
  private final Object textureLock = new Object();
  // 1 loads only the preview texture
  private int previewMode = 0;
  /**
   * Each vertex is five floats (x, y, z, u, v): a 2x2 square at z = -1, one cube face at distance
   * 1 from the origin, drawn as a triangle fan.
   */
  final float[] quadVertices = { -1.0f, -1.0f, -1.0f, 0, 1, // Left bottom
      -1.0f, 1.0f, -1.0f, 0, 0, // Left top
      1.0f, 1.0f, -1.0f, 1, 0, // Right top
      1.0f, -1.0f, -1.0f, 1, 1 // Right bottom
  };

  private FloatBuffer vertexBuffer;
  private PanoramaModel model;
  private float aspectRatio;
  private ShaderProgram shaderProgram;
  private int positionLocation;
  private int texCoordLocation;
  private int mvpLocation;
  private int samplerLocation;
  private int frameSpanStartLocation;
  private int frameSpanEndLocation;
  private float fieldOfView = 90; // in degrees
  private boolean surfaceReady;
  private boolean pendingLoad;
  @Nullable
  private TextureResource frontTexture;
  @Nullable
  private TextureResource rightTexture;
  @Nullable
  private TextureResource backTexture;
  @Nullable
  private TextureResource leftTexture;
  @Nullable
  private TextureResource upTexture;
  @Nullable
  private TextureResource downTexture;
  @Nullable
  private TextureResource previewTexture;
  /**
   * Holds the same objects as the fields above, so clearTextures can release every created
   * resource from one place.
   */
  private final List<TextureResource> textures = new ArrayList<>();
  // the model matrix of the face being drawn
  private float[] faceTransform = new float[16];
  // the view matrix, reset to identity every frame
  private float[] viewMatrix = new float[16];
  // the inverse of the rotated projection
  private float[] inverseProjection = new float[16];
  // The multiplied view and projection
  private float[] viewProjection = new float[16];
  // Computed MVP (modelViewProjection) of the current face
  private float[] mvp = new float[16];
  // view * face, the right operand of the MVP product
  private float[] viewFace = new float[16];
  // the perspective projection rotated by the camera
  private float[] projectionMatrix = new float[16];
  // the view direction in world coordinates
  private float[] viewDirection = new float[4];
  // the view direction after unprojection
  private float[] unprojected = new float[4];
  /**
   * Guards projectionMatrix and viewVector, which onDrawFrame writes and fillMatrix and fillVector
   * may read from other threads.
   */
  private final Object viewLock = new Object();
  private final Vector3 viewVector = new Vector3();
  private Camera camera = new Camera();

  public PanoramaRenderer(PanoramaView panoramaView) {
    this.panoramaView = panoramaView;
  }

  /**
   * shaderProgram is still null if no surface was ever created, hence the check before releasing
   * it.
   */
  public void release() {
    clearTextures();
    panoramaView.getResourceLoader().cancelAll();

    if (shaderProgram != null) {
      shaderProgram.release();
    }
  }

  /**
   * Fields are nulled before the resources are released, so a concurrent draw sees no texture
   * rather than a released one.
   */
  private void clearTextures() {
    synchronized (textureLock) {
      previewTexture = null;
      upTexture = null;
      downTexture = null;
      backTexture = null;
      rightTexture = null;
      frontTexture = null;
      leftTexture = null;

      for (TextureResource texture : textures) {
        if (texture != null) {
          texture.release();
        }
      }

      textures.clear();
    }
  }

  public void setModel(PanoramaModel newModel) {
    if (model != newModel) {
      clearTextures();

      model = newModel;

      // Without a surface the load waits; onSurfaceCreated runs it and clears pendingLoad.
      if (!surfaceReady) {
        pendingLoad = true;
      } else {
        loadTextures();
      }
    }
  }

  /**
   * Nothing happens while no model is set. Previously created textures are cleared and released
   * before new ones are built.
   */
  synchronized public void loadTextures() {
    final PanoramaModel model = this.model;
    if (model == null) {
      return;
    }

    if (textures.size() > 0) {
      clearTextures();
    }

    final ResourceManager loader = panoramaView.getResourceLoader();
    // Preview mode 1 creates only a TransformTask for the preview; any other value creates the
    // preview plus the six face resources.
    boolean isPreviewMode = previewMode == 1;

    synchronized (textureLock) {
      if (isPreviewMode) {
        previewTexture = new TransformTask(loader, model, "preview");
        textures.add(previewTexture);
      } else {
        previewTexture = new TextureResource(loader, model, "preview");
        textures.add(previewTexture);

        frontTexture = new TextureResource(loader, model, "f", 120);
        rightTexture = new TextureResource(loader, model, "r", 120);
        backTexture = new TextureResource(loader, model, "b", 120 * 2);
        leftTexture = new TextureResource(loader, model, "l", 120 * 2);
        upTexture = new TextureResource(loader, model, "u", 120 * 3);
        downTexture = new TextureResource(loader, model, "d", 120 * 3);

        textures.addAll(Arrays.asList(previewTexture, frontTexture,
            rightTexture, backTexture, leftTexture, upTexture, downTexture));
      }
    }

    // Only the preview is requested here; drawFace requests an expired face resource later, under
    // the conditions it checks.
    loader.request(previewTexture);
  }

  @Override
  public void onSurfaceCreated(@Nullable GL10 gl, EGLConfig config) {
    // A missing GL_OES_texture_npot extension is only reported to the engine; setup continues.
    if (gl != null) {
      final String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
      final boolean textureNpot = extensions.contains("GL_OES_texture_npot");

      if (!textureNpot) {
        final String message = "Warning! Unsupported device!";
        final UnsupportedOperationException exception = new UnsupportedOperationException(message);
        panoramaView.getEngine().reportException(exception);
      }
    }

    // Create shader program.
    shaderProgram = new ShaderProgram("attribute vec3 a_position;\n"
        + "attribute vec2 a_texCoord0;\n"
        + "uniform mat4 u_MVP;\n"
        + "uniform float u_width;\n"
        + "uniform float u_height;\n"
        + "uniform float u_frameSpanStart;\n"
        + "uniform float u_frameSpanEnd;\n"
        + "varying vec4 v_pos;\n"
        + "varying vec4 v_color;\n"
        + "varying vec2 v_texCoord0;\n"
        + "void main() {\n"
        + "    v_pos = u_MVP * vec4(a_position.xyz, 1.0);\n"
        + "    v_texCoord0 = vec2(a_texCoord0.x, a_texCoord0.y * (u_frameSpanEnd - u_frameSpanStart) + u_frameSpanStart);\n"
        + "    gl_Position = v_pos;\n"
        + "}",
        "precision mediump float;\n"
        + "varying vec4 v_pos;\n"
        + "varying vec4 v_color;\n"
        + "varying vec2 v_texCoord0;\n"
        + "uniform sampler2D u_sampled2D;\n"
        + "void main() {\n"
        + "    gl_FragColor = texture2D(u_sampled2D, v_texCoord0);\n"
        + "}");
    // A shader that fails to compile stops setup with an exception, since every location below
    // comes from this program.
    boolean isCompiled = shaderProgram.isCompiled();

    if (!isCompiled) {
      throw new RuntimeException("Cannot compile shader program.");
    }

    glUseProgram(shaderProgram.getProgram());

    mvpLocation = glGetUniformLocation(shaderProgram.getProgram(), "u_MVP");
    samplerLocation = glGetUniformLocation(shaderProgram.getProgram(), "u_sampled2D");
    positionLocation = glGetAttribLocation(shaderProgram.getProgram(), "a_position");
    texCoordLocation = glGetAttribLocation(shaderProgram.getProgram(), "a_texCoord0");
    frameSpanStartLocation = glGetUniformLocation(shaderProgram.getProgram(), "u_frameSpanStart");
    frameSpanEndLocation = glGetUniformLocation(shaderProgram.getProgram(), "u_frameSpanEnd");

    glClearColor(0.2f, 0.2f, 0.2f, 1.0f); // Dark Background
    glDisable(GL_CULL_FACE);

    // A direct buffer in native byte order, 4 bytes per float, so GL can read the vertices;
    // position(0) rewinds after the put.
    vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(quadVertices).position(0);

    if (pendingLoad) {
      loadTextures();
      pendingLoad = false;
    }

    // Set last, so a setModel call made during creation still goes through pendingLoad.
    surfaceReady = true;
  }

  @Override
  public void onSurfaceChanged(@Nullable GL10 gl, int width, int height) {
    GLES20.glViewport(0, 0, width, height);
    // For example, 1080 by 1920 gives 0.5625, which perspectiveM uses to widen or narrow the
    // horizontal view.
    aspectRatio = (float) width / height;
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    // Reset the view matrix.
    Matrix.setIdentityM(viewMatrix, 0);

    // The camera rotation is folded into the projection, so viewMatrix stays identity. Near 0.1
    // and far 3 keep every quad point in range: corners lie at most about 1.73 from the origin.
    panoramaView.fillCamera(camera);

    synchronized (viewLock) {
      // Create the projection matrix
      Matrix.perspectiveM(projectionMatrix, 0, fieldOfView, aspectRatio, 0.1f, 3f);
      Matrix.rotateM(projectionMatrix, 0, camera.getRotationAngle(), camera.getAxisX(),
          camera.getAxisY(), camera.getAxisZ());
    }
    // Invert the projection to unproject screen coordinates to world coordinates.
    Matrix.invertM(inverseProjection, 0, projectionMatrix, 0);

    synchronized (viewLock) {
      Matrix.setIdentityM(viewProjection, 0);
      Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    // Create world coordinates of the view direction.
    // We set Z to "-1" since OpenGL looks into -Z direction.
    viewDirection[0] = 0.0f;
    viewDirection[1] = 0.0f;
    viewDirection[2] = -1.0f;
    viewDirection[3] = 1.0f;

    // Unproject the view direction.
    Matrix.multiplyMV(unprojected, 0, inverseProjection, 0, viewDirection, 0);

    // The view direction is published in one locked step, so fillVector never reads a half-updated
    // vector.
    synchronized (viewLock) {
      viewVector.setComponents(unprojected[0], unprojected[1], unprojected[2]);
    }

    // Set our uniform to texture unit 0
    glActiveTexture(GL_TEXTURE0);
    // Every face samples from unit 0; drawFace changes only which texture is bound there.
    glUniform1i(samplerLocation, 0);

    // Clear color and buffers
    glClear(GL_COLOR_BUFFER_BIT);

    // Faces are drawn only once loadTextures has run. In preview mode the face fields are null, so
    // every face uses its preview strip.
    if (previewTexture != null) {
      // Draw each of the six cube faces.
      Matrix.setIdentityM(faceTransform, 0);
      drawFace(frontTexture, 1);

      // Rotations accumulate on faceTransform: right at -90, back at -180 and left at -270 degrees
      // about Y. The second argument to drawFace is the face's strip in the preview.
      Matrix.rotateM(faceTransform, 0, -90, 0f, 1f, 0f);
      drawFace(rightTexture, 2);

      Matrix.rotateM(faceTransform, 0, -90, 0f, 1f, 0f);
      drawFace(backTexture, 3);

      Matrix.rotateM(faceTransform, 0, -90, 0f, 1f, 0f);
      drawFace(leftTexture, 0);

      // Up and down start again from identity and are turned plus and minus 90 degrees about X.
      Matrix.setIdentityM(faceTransform, 0);
      Matrix.rotateM(faceTransform, 0, 90, 1, 0, 0);
      drawFace(upTexture, 4);

      Matrix.setIdentityM(faceTransform, 0);
      Matrix.rotateM(faceTransform, 0, -90, 1, 0, 0);
      drawFace(downTexture, 5);
    }
  }

  /**
   * Binds the face texture with the full 0 to 1 span when it is ready, otherwise the preview strip
   * for index. It may request loads, then always draws the quad with whatever texture is bound.
   */
  private void drawFace(@Nullable TextureResource resource, int index) {
    int textureId = 0;

    if (resource != null && resource.isReady()) {
      textureId = resource.getTextureId();

      if (textureId != 0) {
        // When the load queue is not ready, nothing is bound here and the quad uses whatever
        // texture is still bound from before.
        if (panoramaView.getEngine().getLoadQueue().isReady()) {
          glBindTexture(GL_TEXTURE_2D, textureId);
          glUniform1f(frameSpanStartLocation, 0f);
          glUniform1f(frameSpanEndLocation, 1f);
        }
      }
    }

    if (textureId == 0) {
      int previewTextureId = 0;

      final TextureResource preview = previewTexture;
      if (preview != null) {
        previewTextureId = preview.getTextureId();
      }

      if (panoramaView.getEngine().getLoadQueue().isReady()) {
        glBindTexture(GL_TEXTURE_2D, previewTextureId);

        // The preview texture holds the six faces stacked vertically.
        float span = 1f / 6;
        // The shader maps v from 0 to 1 into this span; for index 2 that is 1/3 to 1/2 of the
        // preview height.
        glUniform1f(frameSpanStartLocation, span * index);
        glUniform1f(frameSpanEndLocation, span * (index + 1));
      } else if (previewTextureId != 0) {
        panoramaView.getEngine().getLoadQueue().onLoaded(model, panoramaView);
      }

      // A preview with no texture id yet is requested again, once for each face drawn.
      if (previewTextureId == 0 && previewTexture != null) {
        panoramaView.getResourceLoader().request(previewTexture);
      }
    }

    TextureResource mainTexture = previewTexture;
    // An unloaded face is requested only with head tracking enabled, a ready preview, a set model
    // and an expired resource.
    if (resource != null && textureId == 0 && panoramaView.getEngine().getConfig().isHeadTrackingEnabled()) {
      if (mainTexture != null && mainTexture.isReady() && model != null) {
        if (TextureResource.isExpired(resource)) {
          panoramaView.getResourceLoader().request(resource);
        }
      }
    }

    drawQuad();
  }

  private void drawQuad() {
    // Prepare the triangle coordinate data
    int floatSize = 4;
    vertexBuffer.position(0);
    // The stride is 5 floats, 20 bytes; the positions take the first 3 floats of each vertex.
    glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 5 * floatSize, vertexBuffer);
    glEnableVertexAttribArray(positionLocation);

    // Moving the buffer to position 3 makes the texture coordinates start at the u of the first
    // vertex.
    vertexBuffer.position(3);
    glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 5 * floatSize, vertexBuffer);
    glEnableVertexAttribArray(texCoordLocation);

    Matrix.setIdentityM(mvp, 0);
    // The MVP is projection * (view * face), so the face is rotated first and the camera-rotated
    // projection applied last.
    Matrix.multiplyMM(viewFace, 0, viewMatrix, 0, faceTransform, 0);
    Matrix.multiplyMM(mvp, 0, projectionMatrix, 0, viewFace, 0);

    // Attach to the vertex shader.
    glUniformMatrix4fv(mvpLocation, 1, false, mvp, 0);

    // Draw the triangles to the stage
    glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
  }

  @Override
  public void fillVector(Vector3 output) {
    // Returns the direction stored by the last onDrawFrame; before the first frame, the Vector3's
    // initial components.
    synchronized (viewLock) {
      output.setComponents(viewVector.getXComponent(),
          viewVector.getYComponent(), viewVector.getZComponent());
    }
  }

  public float getFieldOfView() {
    return fieldOfView;
  }

  /**
   * Read on the next onDrawFrame.
   */
  public void setFieldOfView(float fieldOfView) {
    this.fieldOfView = fieldOfView;
  }

  /**
   * Each field is read once into a local. In preview mode the face fields are null, so this
   * returns false.
   */
  public boolean areAllTexturesReady() {
    final TextureResource front = frontTexture;
    final TextureResource right = rightTexture;
    final TextureResource back = backTexture;
    final TextureResource left = leftTexture;
    final TextureResource up = upTexture;
    final TextureResource down = downTexture;
    final TextureResource preview = previewTexture;

    return front != null && front.isReady() &&
        right != null && right.isReady() &&
        back != null && back.isReady() &&
        left != null && left.isReady() &&
        up != null && up.isReady() &&
        down != null && down.isReady() &&
        preview != null && preview.isReady();
  }

  @Override
  public void fillMatrix(Matrix4 output) {
    // Taken under viewLock, so it does not overlap the projection rebuild inside onDrawFrame's
    // locked block.
    synchronized (viewLock) {
      output.writeTo(projectionMatrix);
    }
  }

  public PanoramaModel getModel() {
    return model;
  }

  /**
   * Applies at the next loadTextures; textures already created are not rebuilt.
   */
  public void setPreviewMode(int previewMode) {
    this.previewMode = previewMode;
  }
}
