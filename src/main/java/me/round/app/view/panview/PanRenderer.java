/*
 * Renders a panorama as the inside of a cube: six quads surround the camera. Each quad shows its
 * own side texture once that is ready, and a slice of one shared preview image until then.
 * setPanorama replaces the seven textures, and waits for onSurfaceCreated to create them if no GL
 * surface exists yet. Only the preview is requested at first; drawSide requests each side later,
 * once the preview is ready. Each frame folds the engine's camera rotation into projectionMatrix,
 * which worldToScreen, getLookVector and getProjectionMatrix read under syncTokenRenderer.
 */
package me.round.app.view.panview;

import android.graphics.PointF;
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

import me.round.app.model.Panorama;

class PanRenderer implements GLSurfaceView.Renderer {

    /**
     * Maps the quad's V coordinate into the span u_frameSpanStart to u_frameSpanEnd, so one quad
     * can show a whole texture (0 to 1) or one vertical frame of the preview; for frame 2 the span
     * is 2/6 to 3/6, so V = 0.5 samples at about 0.417.
     */
    private static final String VERTEX_SHADER = "" //
            + "attribute vec3 a_position;\n" //
            + "attribute vec2 a_texCoord0;\n" //
            + "" //
            + "uniform mat4 u_MVP;\n" //
            + "uniform float u_width;\n" //
            + "uniform float u_height;\n" //
            + "" //
            + "uniform float u_frameSpanStart;\n" //
            + "uniform float u_frameSpanEnd;\n" //
            + "" //
            + "varying vec4 v_pos;\n" //
            + "varying vec4 v_color;\n" //
            + "varying vec2 v_texCoord0;\n" //
            + "void main() {\n" //
            + "    v_pos = u_MVP * vec4(a_position.xyz, 1.0);\n" //
            + "    v_texCoord0 = vec2(a_texCoord0.x, a_texCoord0.y * (u_frameSpanEnd - u_frameSpanStart) + u_frameSpanStart);\n" //
            + "    gl_Position = v_pos;\n" //
            + "}";

    /**
     * Outputs the sampled texel unchanged as the fragment colour.
     */
    private static final String FRAGMENT_SHADER = "" //
            + "precision mediump float;\n" //
            + "varying vec4 v_pos;\n" //
            + "varying vec4 v_color;\n" //
            + "varying vec2 v_texCoord0;\n" //
            + "uniform sampler2D u_sampled2D;\n" //
            + "void main() {\n" //
            + "    gl_FragColor = texture2D(u_sampled2D, v_texCoord0);\n" //
            + "}";

    private final DisplayView displayView;

    /**
     * One cube face in the z = -1 plane, five interleaved floats per vertex; V runs opposite to Y
     * so the image's top row lands at y = 1. Every other face is this quad rotated by worldMatrix,
     * drawn as a four-vertex triangle fan.
     */
    final float[] panoramaSideVerticesData = {
            // X, Y, Z, U, V
            -1.0f, -1.0f, -1.0f, 0.0f, 1.0f,
            -1.0f, 1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, 1.0f, -1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, -1.0f, 1.0f, 1.0f,
    };
    /**
     * Vertical field of view in degrees, passed to Matrix.perspectiveM on every frame.
     */
    private float fieldOfViewAngle = 90f;

    private ShaderProgram shaderProgram;
    private float aspectRatio;

    /**
     * Attribute and uniform locations looked up once in onSurfaceCreated and reused by every draw
     * call.
     */
    private int positionHandle;
    private int texCoordHandle;
    private int MVPHandle;
    private int texHandle;

    private int frameSpanStartHandle;
    private int frameSpanEndHandle;

    private FloatBuffer panoramaSideVertices;

    /**
     * Per-face textures, null until startTextureLoading runs and again after disposeTextures;
     * drawSide accepts null and falls back to the preview.
     */
    @Nullable
    private Texture txFront;
    @Nullable
    private Texture txBack;
    @Nullable
    private Texture txUp;
    @Nullable
    private Texture txDown;
    @Nullable
    private Texture txRight;
    @Nullable
    private Texture txLeft;
    @Nullable
    private Texture txPreview;

    /**
     * Owns every texture startTextureLoading creates; disposeTextures clears the face fields first
     * and then disposes through this list.
     */
    private final List<Texture> allSides = new ArrayList<>();
    /**
     * Set when setPanorama runs before a GL surface exists; onSurfaceCreated then starts the
     * deferred loading and clears it.
     */
    private boolean waitForSurfaceCreate;

    /**
     * Scratch matrices reused every frame to avoid allocation; viewMatrix stays identity because
     * the camera rotation is applied to projectionMatrix instead.
     */
    private float[] worldMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] invProjectionMatrix = new float[16];
    private float[] viewProjectionMatrix = new float[16];
    private float[] MVPMatrix = new float[16];

    private float[] projectionMatrix = new float[16];
    /**
     * tmp holds the homogeneous point (0, 0, -1, 1) that is unprojected into tmpOut each frame.
     */
    private float[] tmp = new float[4];
    private float[] tmpOut = new float[4];
    private float[] modelViewMatrix = new float[16];
    /**
     * Guards projectionMatrix, viewProjectionMatrix and lookVector, which the render loop writes
     * and the public getters read.
     */
    private final Object syncTokenRenderer = new Object();
    private final Vector3f lookVector = new Vector3f();
    private Panorama panorama;
    /**
     * Reused each frame to receive the camera rotation from the engine.
     */
    private Quaternion q = new Quaternion();

    private boolean isSurfaceCreated;

    public PanRenderer(DisplayView displayView) {
        this.displayView = displayView;
    }

    /**
     * Releases textures, cancels pending loads and deletes the shader program; the null check
     * covers a renderer whose surface was never created.
     */
    public void dispose() {
        disposeTextures();
        displayView.getTextureLoader().cancelRequests();
        if (shaderProgram != null) {
            shaderProgram.deleteProgram();
        }
    }

    private void disposeTextures() {
        txDown = txUp = txLeft = txBack = txRight = txFront = txPreview = null;
        for (Texture t : allSides) {
            t.dispose();
        }
        allSides.clear();
    }

    /**
     * Acts only on a different reference, so setting the same panorama again keeps its textures.
     */
    public void setPanorama(Panorama panorama) {
        if (this.panorama != panorama) {
            disposeTextures();
            this.panorama = panorama;
            if (!isSurfaceCreated) {
                waitForSurfaceCreate = true;
            } else {
                startTextureLoading();
            }
        }
    }

    /**
     * Creates all seven textures but requests only the preview; the faces are requested from
     * drawSide once the preview is ready. Does nothing when no panorama is set.
     */
    void startTextureLoading() {
        // Reads the field once so the whole method works on one panorama even if the field is
        // reassigned meanwhile.
        Panorama current = this.panorama;
        if (current != null) {
            if (allSides.size() > 0) {
                disposeTextures();
            }
            txPreview = new Texture(displayView.getTextureLoader(), current, "preview");
            txFront = new Texture(displayView.getTextureLoader(), current, "f");
            txRight = new Texture(displayView.getTextureLoader(), current, "r");
            txBack = new Texture(displayView.getTextureLoader(), current, "b");
            txLeft = new Texture(displayView.getTextureLoader(), current, "l");
            txUp = new Texture(displayView.getTextureLoader(), current, "u");
            txDown = new Texture(displayView.getTextureLoader(), current, "d");
            allSides.addAll(Arrays.asList(txPreview, txFront, txRight, txBack, txLeft, txUp, txDown));
            displayView.getTextureLoader().loadTexture(txPreview);
        }
    }

    @Override
    public void onSurfaceCreated(@Nullable GL10 gl, EGLConfig config) {
        // When gl is null the non-power-of-two check is skipped; a missing extension is only
        // reported to the engine and setup continues.
        if (gl != null) {
            boolean npotSupport = gl.glGetString(GL10.GL_EXTENSIONS).contains("GL_OES_texture_npot");
            if (!npotSupport) {
                getEngine().onViewException(new UnsupportedOperationException("Warning! Unsupported device!"));
            }
        }
        // Compile failure is fatal because every later draw call uses this program.
        shaderProgram = new ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (!shaderProgram.compile()) {
            throw new RuntimeException("Cannot compile shader program.");
        }

        GLES20.glUseProgram(shaderProgram.getHandle());

        MVPHandle = GLES20.glGetUniformLocation(shaderProgram.getHandle(), "u_MVP");
        texHandle = GLES20.glGetUniformLocation(shaderProgram.getHandle(), "u_sampled2D");
        positionHandle = GLES20.glGetAttribLocation(shaderProgram.getHandle(), "a_position");
        texCoordHandle = GLES20.glGetAttribLocation(shaderProgram.getHandle(), "a_texCoord0");
        frameSpanStartHandle = GLES20.glGetUniformLocation(shaderProgram.getHandle(), "u_frameSpanStart");
        frameSpanEndHandle = GLES20.glGetUniformLocation(shaderProgram.getHandle(), "u_frameSpanEnd");

        GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1.0f);
        // Culling stays off so every face is drawn whatever its winding becomes after rotation,
        // with the camera inside the cube.
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // glVertexAttribPointer reads from a direct buffer in native byte order, 4 bytes per
        // float; the position is rewound after the bulk put.
        panoramaSideVertices = ByteBuffer.allocateDirect(panoramaSideVerticesData.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        panoramaSideVertices.put(panoramaSideVerticesData).position(0);

        if (waitForSurfaceCreate) {
            startTextureLoading();
            waitForSurfaceCreate = false;
        }

        // Set last so setPanorama loads directly only once the program and buffers above exist.
        isSurfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(@Nullable GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // For example, 1080 x 1920 gives 0.5625; a height of 0 makes the float division yield
        // Infinity, or NaN for 0 x 0.
        aspectRatio = (float) width / height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Matrix.setIdentityM(viewMatrix, 0);

        getEngine().projectionCamera.acquireQuaternion(q);

        synchronized (syncTokenRenderer) {
            // Near 0.1 and far 3.0 enclose the whole cube, whose farthest corners lie sqrt(3),
            // about 1.73, from the centre. The rotation is multiplied onto the projection, so
            // viewMatrix can stay identity.
            Matrix.perspectiveM(projectionMatrix, 0, fieldOfViewAngle, aspectRatio, 0.1f, 3.0f);
            Matrix.rotateM(projectionMatrix, 0, q.getRotationDegree(), q.getX(), q.getY(), q.getZ());
        }

        Matrix.invertM(invProjectionMatrix, 0, projectionMatrix, 0);

        synchronized (syncTokenRenderer) {
            Matrix.setIdentityM(viewProjectionMatrix, 0);
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        }

        // Screen centre at z = -1 in normalised device coordinates; its inverse projection gives
        // the look direction, stored without dividing by w.
        tmp[0] = 0;
        tmp[1] = 0;
        tmp[2] = -1;
        tmp[3] = 1;
        Matrix.multiplyMV(tmpOut, 0, invProjectionMatrix, 0, tmp, 0);

        synchronized (syncTokenRenderer) {
            lookVector.setXYZ(tmpOut[0], tmpOut[1], tmpOut[2]);
        }

        // The sampler always reads texture unit 0, where drawSide binds each face's texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(texHandle, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Nothing is drawn until startTextureLoading has created the preview; the screen is only
        // cleared to grey.
        if (txPreview != null) {
            Matrix.setIdentityM(worldMatrix, 0);
            drawSide(txFront, 1);

            // The Y rotations accumulate, turning the front quad by -90, -180 and -270 degrees for
            // the right, back and left faces; the second argument is each face's frame index in
            // the preview.
            Matrix.rotateM(worldMatrix, 0, -90, 0.0f, 1.0f, 0.0f);
            drawSide(txRight, 2);

            Matrix.rotateM(worldMatrix, 0, -90, 0.0f, 1.0f, 0.0f);
            drawSide(txBack, 3);

            Matrix.rotateM(worldMatrix, 0, -90, 0.0f, 1.0f, 0.0f);
            drawSide(txLeft, 0);

            // Up and down restart from identity and tilt the front quad 90 degrees about X in
            // opposite directions.
            Matrix.setIdentityM(worldMatrix, 0);
            Matrix.rotateM(worldMatrix, 0, 90, 1.0f, 0.0f, 0.0f);
            drawSide(txUp, 4);

            Matrix.setIdentityM(worldMatrix, 0);
            Matrix.rotateM(worldMatrix, 0, -90, 1.0f, 0.0f, 0.0f);
            drawSide(txDown, 5);
        }
    }

    private ViewEngine getEngine() {
        return displayView.engine;
    }

    /**
     * A ready face texture is bound whole; otherwise the preview's frame frameInPreview is bound,
     * spanning frameInPreview/6 to (frameInPreview+1)/6 in V. Binding happens only while
     * displaySync reports synchronized; if not, a loaded preview triggers setSynchronized, and an
     * unloaded preview is requested again.
     */
    private void drawSide(@Nullable Texture side, int frameInPreview) {
        int sideTextureHandle = 0;
        if (side != null && side.isTextureReady()) {
            sideTextureHandle = side.getHandle();
            if (sideTextureHandle != 0 && displayView.engine.displaySync.isSynchronized()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sideTextureHandle);
                GLES20.glUniform1f(frameSpanStartHandle, 0);
                GLES20.glUniform1f(frameSpanEndHandle, 1f);
            }
        }
        if (sideTextureHandle == 0) {
            // the preview texture holds all six sides stacked vertically, one frame per side
            int previewTextureHandle = txPreview != null ? txPreview.getHandle() : 0;
            if (displayView.engine.displaySync.isSynchronized()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previewTextureHandle);
                GLES20.glUniform1f(frameSpanStartHandle, frameInPreview * (1f / 6f));
                GLES20.glUniform1f(frameSpanEndHandle, (frameInPreview + 1) * (1f / 6f));
            } else if (previewTextureHandle != 0) {
                displayView.engine.displaySync.setSynchronized(panorama, displayView);
            }
            if (previewTextureHandle == 0 && txPreview != null) {
                displayView.getTextureLoader().loadTexture(txPreview);
            }
        }
        Texture tx = txPreview;

        // With high-resolution textures enabled, a face's own texture is requested only once the
        // preview is ready and a panorama is set, on every frame in which the face is still
        // missing.
        if (side != null && sideTextureHandle == 0) {
            if (displayView.engine.getConfig().isHighResTexturesEnabled()) {
                if (tx != null && tx.isTextureReady()) {
                    if (panorama != null) {
                        displayView.getTextureLoader().loadTexture(side);
                    }
                }
            }
        }

        drawSideGeometry();
    }

    /**
     * Both attributes read the same interleaved buffer with a 20-byte stride (5 floats of 4
     * bytes); moving the position to 3 makes the texture-coordinate pointer start at the first
     * vertex's U.
     */
    private void drawSideGeometry() {
        panoramaSideVertices.position(0);
        int strideBytes = 5 * 4;

        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, strideBytes, panoramaSideVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        panoramaSideVertices.position(3);

        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, strideBytes, panoramaSideVertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // MVP = projection x view x world, where the projection already carries the camera
        // rotation.
        Matrix.setIdentityM(MVPMatrix, 0);
        Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, worldMatrix, 0);
        Matrix.multiplyMM(MVPMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(MVPHandle, 1, false, MVPMatrix, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    /**
     * Projects a world point to screen coordinates in 0 to 1 with y growing upward: after the
     * perspective divide, NDC -1 maps to 0, 0 to 0.5 and 1 to 1. Uses local arrays and holds the
     * lock only while reading projectionMatrix.
     */
    public void worldToScreen(Vector3f vector, PointF out) {
        float[] view = new float[16];
        float[] viewProjection = new float[16];
        Matrix.setIdentityM(view, 0);
        float[] result = new float[4];
        float[] in = new float[4];
        in[0] = vector.getX();
        in[1] = vector.getY();
        in[2] = vector.getZ();
        in[3] = 1;

        Matrix.setIdentityM(viewProjection, 0);
        synchronized (syncTokenRenderer) {
            Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, view, 0);
            Matrix.multiplyMV(result, 0, viewProjection, 0, in, 0);
        }

        out.x = result[0] / result[3] / 2f + 0.5f;
        out.y = result[1] / result[3] / 2f + 0.5f;
    }

    /**
     * Copies under the lock so x, y and z come from the same frame.
     */
    public void getLookVector(Vector3f vector) {
        synchronized (syncTokenRenderer) {
            vector.setXYZ(lookVector.x(), lookVector.y(), lookVector.z());
        }
    }

    public float getFieldOfViewAngle() {
        return fieldOfViewAngle;
    }

    public void setFieldOfViewAngle(float fieldOfViewAngle) {
        this.fieldOfViewAngle = fieldOfViewAngle;
    }

    /**
     * Each field is read into a local once, so its null check and isTextureReady call use the same
     * object even if disposeTextures nulls the field meanwhile. True only when all seven textures,
     * preview included, are ready.
     */
    public boolean isTexturesLoaded() {
        Texture txFront = this.txFront;
        Texture txRight = this.txRight;
        Texture txBack = this.txBack;
        Texture txLeft = this.txLeft;
        Texture txUp = this.txUp;
        Texture txDown = this.txDown;
        Texture txPreview = this.txPreview;

        return txFront != null && txFront.isTextureReady() && txRight != null && txRight.isTextureReady()
                && txBack != null && txBack.isTextureReady() && txLeft != null && txLeft.isTextureReady()
                && txUp != null && txUp.isTextureReady() && txDown != null && txDown.isTextureReady()
                && txPreview != null && txPreview.isTextureReady();
    }

    /**
     * Copies under the lock so the caller never gets a matrix halfway through being rebuilt.
     */
    public void getProjectionMatrix(Matrixf4x4 out) {
        synchronized (syncTokenRenderer) {
            out.setMatrixValues(projectionMatrix);
        }
    }
}
