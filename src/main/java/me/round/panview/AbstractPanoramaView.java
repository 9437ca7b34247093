/*
 * Wraps a single-renderer panorama view around a PanoramaEngine that init assembles once from the
 * constructor, with a touch controller, a gyroscope tracker and an orientation tracker. Every
 * viewer call and lifecycle call is forwarded to that engine. Saved view state passes through the
 * engine: it wraps what the superclass saves and unwraps it again on restore. Subclasses supply
 * the network interceptor, which the engine reaches through PanoramaInterceptorBridge. A static
 * helper locks an activity to whatever orientation the display currently shows.
 */
package me.round.panview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.squareup.okhttp.Interceptor;

import me.round.panview.render.GyroTracker;
import me.round.panview.render.OrientationTracker;
import me.round.panview.render.PanoramaBuilder;
import me.round.panview.render.TouchController;
import me.round.panview.model.PanoramaModel;
import me.round.panview.views.PanoramaRenderer;

public abstract class AbstractPanoramaView extends FrameLayout implements PanoramaView {

    private static final boolean ADD_CROSSHAIR = false;

    /**
     * Assigned exactly once by init during construction; every delegating method below
     * dereferences it.
     */
    private PanoramaEngine engine;

    public AbstractPanoramaView(Context context) {
        this(context, null);
    }

    public AbstractPanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractPanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * One builder is handed to the renderer, the touch controller and both trackers before build,
     * so they all attach to the same engine that build returns.
     */
    private void init() {
        final PanoramaBuilder builder = new PanoramaBuilder(this);
        final PanoramaRenderer panorama = new PanoramaRenderer(this, builder);
        // The cast fixes the null literal's static type as PanoramaOverlay, so this view is built
        // with no favorite overlay.
        engine = builder.withOverlay((PanoramaOverlay) null)
            .withInterceptorProvider(new PanoramaInterceptorBridge(this))
            .withView(panorama)
            .withTouchController(new TouchController(builder, panorama))
            .withPlugin(new GyroTracker(builder, true))
            .withOrientationTracker(new OrientationTracker(builder))
            .build();
        // The gyroscope starts off here even though a GyroTracker is installed; callers turn it on
        // through getConfig().setGyroscopeEnabled(true).
        engine.getConfig().setGyroscopeEnabled(false);
    }

    @Override
    public void onResume() {
        engine.onResume();
    }

    @Override
    public void onPause() {
        engine.onPause();
    }

    @Override
    public void setPanorama(PanoramaModel model) {
        engine.setPanorama(model);
    }

    @Override
    public void setPanoramaListener(PanoramaListener listener) {
        engine.setPanoramaListener(listener);
    }

    @Override
    public void setTapListener(GestureDetector.OnDoubleTapListener listener) {
        engine.setTapListener(listener);
    }

    @Override
    public boolean isLoading() {
        return engine.isLoading();
    }

    @Override
    public PanoramaConfig getConfig() {
        return engine.getConfig();
    }

    /**
     * Returns true only when the engine has a gyroscope controller and that controller reports a
     * sensor; a null controller gives false before hasSensor is called.
     */
    public boolean isGyroscopeAvailable() {
        return engine.getGyroscopeController() != null && engine.getGyroscopeController().hasSensor();
    }

    /**
     * Locks the activity to its current orientation. It reads the display size and rotation, works
     * out the device's natural orientation, then maps the rotation to a fixed SCREEN_ORIENTATION_*
     * value, so later turns of the device no longer rotate the layout.
     */
    public static void setScreenOrientationFromDisplay(Activity activity) {
        final Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point screenSize = new Point();
        // getSize fills screenSize with the current width and height. A square display (x == y)
        // fails both comparisons below, so landscape is false and the display is treated as
        // portrait-natural.
        display.getSize(screenSize);
        // true when the device's natural orientation is landscape
        final boolean landscape = (screenSize.x > screenSize.y
                && (display.getRotation() == Surface.ROTATION_0 || display.getRotation() == Surface.ROTATION_180)) ||
                (screenSize.x < screenSize.y
                && (display.getRotation() == Surface.ROTATION_90 || display.getRotation() == Surface.ROTATION_270));

        // For example, a portrait-natural phone at ROTATION_90 locks to LANDSCAPE, and a
        // landscape-natural tablet at ROTATION_90 locks to REVERSE_PORTRAIT.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
            case Surface.ROTATION_90:
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            break;
            case Surface.ROTATION_180:
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            break;
            case Surface.ROTATION_270:
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            break;
            // For any other rotation value, this falls back to the same mapping as ROTATION_0.
            default:
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Leaves the Bundle untouched; this view's state travels through onSaveInstanceState and
     * onRestoreInstanceState instead.
     */
    @Override
    public void onSaveState(Bundle data) {
    }

    @Override
    public void onRestoreState(Bundle data) {
    }

    @Override
    public PanoramaModel getPanorama() {
        return engine.getPanorama();
    }

    @Override
    public void setOrientation(float pitch, float yaw, float roll) {
        engine.setOrientation(pitch, yaw, roll);
    }

    /**
     * Unwraps the engine's part of the state before the superclass sees it; it pairs with
     * onSaveInstanceState, which wrapped the superclass state.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(engine.restoreState(state));
    }

    /**
     * The engine wraps the superclass state, so onRestoreInstanceState has to unwrap it through
     * the engine before calling super.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        return engine.saveState(super.onSaveInstanceState());
    }

    /**
     * Supplies the interceptor for network loads. PanoramaInterceptorBridge calls this each time
     * the engine asks, so a different value can be returned later.
     */
    protected abstract Interceptor getNetworkInterceptor();

}
