/*
 * Hosts the renderer in a GLTextureView that uses OpenGL ES 2 and a fixed EGL config and redraws
 * continuously. Render requests, queued events and pause/resume are passed on to that view. On
 * resume, the renderer also restarts texture loading. The view reports GL exceptions back through
 * onGLException, and they are handed to the engine.
 */
package me.round.app.view.panview;

import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

class TextureDisplayView extends DisplayView implements
        GLTextureView.GLExceptionHandler {

    private GLTextureView glTextureView;
    private PanRenderer renderer;

    public TextureDisplayView(final ViewGroup parentView, final ViewEngine engine) {
        super(parentView, engine);
    }

    @Override
    protected View createDisplayView(final PanRenderer renderer) {
        this.renderer = renderer;
        glTextureView = new GLTextureView(this.getContext());
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // Registering this object as the handler sends the view's runtime exceptions to
        // onGLException instead of letting them escape.
        glTextureView.setExceptionHandler(this);
        glTextureView.setRenderer(renderer);
        glTextureView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        addView(glTextureView);
        return glTextureView;
    }

    @Override
    protected void requestRender() {
        glTextureView.requestRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        glTextureView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        glTextureView.onResume();
        // The renderer is assigned only in createDisplayView, so texture loading is not restarted
        // before the view has been created.
        if(renderer!=null){
            renderer.startTextureLoading();
        }
    }

    @Override
    protected void queueEvent(Runnable event) {
        glTextureView.queueEvent(event);
    }

    @Override
    public void onGLException(RuntimeException exception) {
        // An exception with a message, such as "bad config", is rewrapped as a GLException with
        // code -1 and the message "OpenGL: bad config"; an exception without a message passes
        // through unchanged.
        if (exception.getMessage() != null) {
            exception = new GLException(-1,
                    "OpenGL: " + exception.getMessage());
        }
        engine.onViewException(exception);

    }
}
