/*
 * Wraps one GLSurfaceView and its PanoramaRenderer: the controller forwards model, texture,
 * field-of-view and mode calls to the renderer. It also answers ProjectionInput queries from the
 * renderer's current view. Setting a model or mode does nothing visible until restart rebuilds the
 * textures.
 */
package me.round.panview.render;

import android.opengl.GLSurfaceView;

import me.round.panview.geometry.Matrix4;
import me.round.panview.geometry.Vector3;
import me.round.panview.model.PanoramaModel;
import me.round.panview.util.ProjectionInput;

/**
 * Owns the GL surface of one panorama view and its renderer, and hands the renderer's view
 * direction and projection to the screen projector. Model and mode changes must run on the GL
 * thread (the view's runOnUi).
 */
public class PanoramaController implements ProjectionInput {

    private final GLSurfaceView surfaceView;
    private final PanoramaRenderer renderer;

    public PanoramaController(PanoramaView view) {
        renderer = new PanoramaRenderer(view);
        surfaceView = new GLSurfaceView(view.getContext());
        // Requests an OpenGL ES 2 context before the renderer is attached, as GLSurfaceView
        // requires.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        // Frames are drawn on request only: the engine asks for one on every camera or texture
        // change.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void loadPanorama(PanoramaModel model) {
        // No render is requested here; the new model shows once restart builds its textures.
        renderer.setModel(model);
    }

    public PanoramaModel getModel() {
        return renderer.getModel();
    }

    /**
     * Releases the textures and the shader program.
     */
    public void clear() {
        renderer.release();
    }

    /**
     * True once the preview and all six faces are ready.
     */
    public boolean areTexturesReady() {
        return renderer.areAllTexturesReady();
    }

    public float getFieldOfView() {
        return renderer.getFieldOfView();
    }

    public void setFieldOfView(float fieldOfView) {
        renderer.setFieldOfView(fieldOfView);
        // A redraw is requested at once because the surface only draws when asked.
        surfaceView.requestRender();
    }

    /**
     * 1 shows only the dimmed preview (VR navigation), 0 the full panorama; takes effect on
     * restart.
     */
    public void setMode(int mode) {
        renderer.setPreviewMode(mode);
    }

    /**
     * Rebuilds the textures of the current model.
     */
    public void restart() {
        // This is what applies a model or mode set earlier.
        renderer.loadTextures();
    }

    @Override
    public void fillVector(Vector3 vector) {
        renderer.fillVector(vector);
    }

    @Override
    public void fillMatrix(Matrix4 out) {
        renderer.fillMatrix(out);
    }
}
