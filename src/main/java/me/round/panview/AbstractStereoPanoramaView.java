/*
 * Builds a side-by-side stereo viewer: two renderers, one in each half of an inflated layout, feed
 * a single ViewEngine through a shared PanoramaBuilder. The view passes itself as the engine's
 * favorite overlay. Subclasses supply the network interceptor, through StereoInterceptorBridge,
 * and the space navigator. Unlike the flat view, it switches touch input off, turns the gyroscope
 * on and sets a 500 ms inertia. Every viewer and lifecycle call is forwarded to the engine, and
 * saved state is wrapped and unwrapped by it.
 */
package me.round.panview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.okhttp.Interceptor;

import me.round.panview.render.DefaultConfig;
import me.round.panview.render.GyroTracker;
import me.round.panview.render.OrientationTracker;
import me.round.panview.render.PanoramaBuilder;
import me.round.panview.render.TouchController;
import me.round.panview.render.ViewEngine;
import me.round.panview.model.PanoramaModel;
import me.round.panview.views.PanoramaRenderer;

public abstract class AbstractStereoPanoramaView extends RelativeLayout implements PanoramaOverlay, PanoramaView {

    private static final boolean ADD_CROSSHAIRS = false;

    /**
     * Final and built once in the constructor, after both renderers and their containers exist.
     */
    private final ViewEngine engine;

    private ViewGroup leftContainer;

    private ViewGroup rightContainer;

    private me.round.panview.render.PanoramaView leftView;

    private me.round.panview.render.PanoramaView rightView;

    public AbstractStereoPanoramaView(Context context) {
        this(context, null);
    }

    public AbstractStereoPanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before findViewById runs, otherwise both
     * container lookups return null.
     */
    public AbstractStereoPanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutResources.vr_view, this);
        leftContainer = (ViewGroup) findViewById(Ids.view_vr_containerLeft);
        rightContainer = (ViewGroup) findViewById(Ids.view_vr_containerRight);
        // One builder serves both eyes, so the two renderers and both touch controllers are
        // registered with the same engine.
        PanoramaBuilder builder = new PanoramaBuilder(this);
        leftView = new PanoramaRenderer(leftContainer, builder);
        rightView = new PanoramaRenderer(rightContainer, builder);
        // Inflated with no parent, so the root layout parameters in the XML are not applied;
        // addView gives the foreground the container's default parameters.
        leftContainer.addView(LayoutInflater.from(getContext())
                .inflate(LayoutResources.vr_view_container_foreground, null, false));
        rightContainer.addView(LayoutInflater.from(getContext())
                .inflate(LayoutResources.vr_view_container_foreground, null, false));
        // getDestProviderSelector is abstract and is called from this constructor, before any
        // subclass constructor body runs, so implementations must not rely on fields the subclass
        // sets in its own constructor.
        engine = builder.withInterceptorProvider(new StereoInterceptorBridge(this))
                .withOverlay(this)
                .withSpaceNavigator(getDestProviderSelector())
                .withView(leftView)
                .withView(rightView)
                .withTouchController(new TouchController(builder, leftView))
                .withTouchController(new TouchController(builder, rightView))
                .withPlugin(new GyroTracker(builder, false))
                .withOrientationTracker(new OrientationTracker(builder))
                .build();
        // 500L is the inertia duration in milliseconds.
        getEngine().getViewConfig().setInertiaDuration(500L);
        // Touch controllers remain registered, but this config turns touch input off; head
        // movement reaches the engine through the gyroscope, which the next line turns on.
        getEngine().getViewConfig().setTouchEnabled(false);
        getEngine().getViewConfig().setGyroscopeEnabled(true);
    }

    @Override
    public void onResume() {
        getEngine().onResume();
    }

    @Override
    public void onPause() {
        getEngine().onPause();
    }

    @Override
    public void setPanorama(PanoramaModel model) {
        getEngine().setPanorama(model);
    }

    @Override
    public PanoramaModel getPanorama() {
        return getEngine().getPanorama();
    }

    @Override
    public void setPanoramaListener(PanoramaListener listener) {
        getEngine().setPanoramaListener(listener);
    }

    @Override
    public void setTapListener(GestureDetector.OnDoubleTapListener listener) {
        getEngine().setTapListener(listener);
    }

    @Override
    public boolean isLoading() {
        return getEngine().isLoading();
    }

    @Override
    public void onSaveState(Bundle data) {
    }

    @Override
    public void onRestoreState(Bundle data) {
    }

    /**
     * Narrows the return type to DefaultConfig, the engine's view config, so callers can reach
     * setters beyond PanoramaConfig, such as setInertiaDuration.
     */
    @Override
    public DefaultConfig getConfig() {
        return getEngine().getViewConfig();
    }

    @Override
    public void setOrientation(float x, float y, float z) {
        getEngine().setOrientation(x, y, z);
    }

    /**
     * Unwraps the engine's part of the state before the superclass sees it; it pairs with
     * onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(getEngine().restoreState(state));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return getEngine().saveState(super.onSaveInstanceState());
    }

    /**
     * Public so that callers can reach ViewEngine members that PanoramaView does not declare.
     */
    public ViewEngine getEngine() {
        return engine;
    }

    /**
     * Reached only through StereoInterceptorBridge, which asks again on every getInterceptor call.
     */
    protected abstract Interceptor getNetworkInterceptor();

    /**
     * Called once, from the constructor, to supply the engine's space navigator.
     */
    protected abstract SpaceNavigator getDestProviderSelector();

}
