/*
 * Places the controller's GL surface in this view and routes the PanoramaView hooks to it. Posted
 * tasks go to the GL thread through queueEvent, and render requests go straight to the surface. On
 * pause and resume the view and its surface change state in mirrored order.
 */
package me.round.panview.views;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import me.round.panview.render.PanoramaBuilder;
import me.round.panview.render.PanoramaController;
import me.round.panview.render.PanoramaView;

/**
 * The panorama surface of one view (or one eye): a GL surface under the overlay items. Posted
 * tasks run on the GL thread, because they release GL textures.
 */
public class PanoramaRenderer extends PanoramaView {

    // Set by createContainerView, which runs inside the super constructor; so no initializer here.
    private GLSurfaceView glView;

    public PanoramaRenderer(ViewGroup container, PanoramaBuilder builder) {
        super(container, builder);
    }

    @Override
    protected View createContainerView(PanoramaController controller) {
        glView = controller.getSurfaceView();
        addView(glView);
        return glView;
    }

    @Override
    protected void runOnUi(Runnable runnable) {
        // queueEvent runs the task on the GL thread, where GL resources can be released.
        glView.queueEvent(runnable);
    }

    @Override
    public void requestRender() {
        glView.requestRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view pauses first and its GL surface after; onResume starts the surface before the
        // view.
        glView.onPause();
    }

    @Override
    public void onResume() {
        glView.onResume();
        super.onResume();
    }
}
