/*
 * Coordinates one panorama viewer. It holds the attached views and plugins, the camera, loaders,
 * sound and config, and fans lifecycle and state calls out to all of them. A panorama is chosen
 * through a SpaceController task: setPanorama creates or replaces the task and asks the resource
 * manager to fetch it. Only when the task is ready and its delay has passed does loadPanorama make
 * the model current, turn the camera, and hand the model to every view and the sound controller.
 * The paused flag decides whether that happens at once or waits for onResume. Camera turns switch
 * touch and gyroscope off until the camera reports the animation ended or was cancelled. Exception
 * reports are posted to the handler, whereas state and panorama changes reach the listener
 * directly.
 */
package me.round.panview.render;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.View;

import com.squareup.okhttp.Interceptor;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.OrientationListener;
import me.round.panview.PanoramaConfig;
import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.PanoramaListener;
import me.round.panview.PanoramaOverlay;
import me.round.panview.SpaceNavigator;
import me.round.panview.cache.ResourceManager;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.Quaternion;
import me.round.panview.media.SoundController;
import me.round.panview.model.PanoramaModel;
import me.round.panview.tour.PanoramaNavigator;
import me.round.panview.util.InertiaAnimator;
import me.round.panview.util.LoadQueue;
import me.round.panview.util.MemoryAllocator;

/**
 * Central coordinator of one panorama viewer. It owns the panorama views, plugins, loaders and
 * renderer, and forwards lifecycle calls to all of them.
 */
public class ViewEngine implements Animator.AnimatorListener, OrientationListener,
        PanoramaEngine {

    /**
     * Keys are prefixed with the class name because the camera, sound controller, views and
     * plugins all write into the same bundle.
     */
    private static final String STATE_PANORAMA = "ViewEngine:state_panorama";
    private static final String STATE_SUPER = "ViewEngine:state_super";

    /**
     * Views and plugins receive lifecycle calls in the order they were added.
     */
    private final List<PanoramaView> items;
    private final List<PanoramaHost> plugins;

    private final DefaultConfig config;
    private final LoadQueue loadQueue;
    private final ProjectionCamera projectionCamera;
    private final ResourceManager resourceManager;
    private final SoundController soundController;
    private final OrientationNotifier orientationHandler;
    private final PanoramaNavigator panoramaNavigator;
    private final MemoryAllocator memoryAllocator;

    @Nullable
    private PanoramaOverlay overlay;
    private final Context context;
    /**
     * Set by onPause and cleared by onResume. It is read by setPanorama and by the sensor-tracking
     * switch in DefaultConfig.
     */
    private boolean paused;
    @Nullable
    private PanoramaModel panorama;
    /**
     * The pending or current load task. It is kept after a load succeeds, which lets isLoading
     * compare its model with panorama; only cancelPanoramaLoad and a conflicting setPanorama clear
     * it.
     */
    @Nullable
    private SpaceController panoramaTask;
    @Nullable
    private PanoramaListener panoramaListener;
    final Handler handler;
    @Nullable
    private GyroTracker gyroTracker;
    @Nullable
    private OrientationTracker orientationTracker;
    /**
     * Null until a TouchController plugin is added, so the lifecycle methods check it before use.
     */
    private InertiaAnimator inertiaAnimator;
    @Nullable
    private InterceptorProvider interceptorProvider;
    private SpaceNavigator spaceNavigator;

    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    ViewEngine(final View view, final ComponentFactory factory) {

        items = new ArrayList<PanoramaView>();

        // Create plugins
        plugins = new ArrayList<PanoramaHost>();

        loadQueue = new LoadQueue();
        orientationHandler = new OrientationNotifier(this);

        // Instantiate accessor components
        projectionCamera = factory.createProjectionCamera(this);
        // The engine listens to camera animations to re-enable touch, and to camera orientation
        // changes, which it relays through orientationHandler.
        projectionCamera.addAnimatorListener(this);
        projectionCamera.addListener(this);
        context = view.getContext();

        handler = factory.createHandler();

        // The factory receives this partly built engine, so a component that calls back during
        // creation sees fields assigned later in this constructor still null.
        memoryAllocator = factory.createMemoryAllocator();
        resourceManager = factory.createResourceManager(this);
        config = factory.createConfig(this);
        panoramaNavigator = factory.createPanoramaNavigator(this);
        soundController = factory.createSoundController(this);

        // Connects the camera to the sound controller once both have been created.
        getProjectionCamera().addListener(getSoundController());
    }

    // Service Methods
    ///////////////////////////////////////////////////////////////////////////

    public void setOverlay(@Nullable PanoramaOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public PanoramaConfig getConfig() {
        return getViewConfig();
    }

    @Override
    public void setPanorama(@Nullable PanoramaModel panorama) {
        // When a panorama is shown and the request is null or has the same id, nothing is
        // reloaded; a null request clears the current panorama through loadPanorama(null). A null
        // request while nothing is shown falls through.
        if (this.panorama != null && (panorama == null || panorama.getId() == this.panorama.getId())) {
            if(panorama == null) loadPanorama(null);
            return;
        }

        // Check if requested panorama differs from currently loading one
        if(getSpaceController() != null && !getSpaceController().getModel().isEqual(panorama)) {
        	// A pending task for a different model is stopped and dropped so that a new task can
        	// be created below.
        	getSpaceController().stop();
            panoramaTask = null;
        }

        // Starting a new task first cancels every outstanding resource request. A pending task for
        // the same model is reused instead of recreated.
        if (getSpaceController() == null && panorama != null) {
            getResourceManager().cancelAll();
            panoramaTask = new SpaceController(this, panorama);
        }

        // While paused, only the task is created (it requests its preview) and nothing is shown.
        // onResume requests the pending task again when its model differs from the shown one.
        if (paused) {
            // An active panorama navigator is switched off here as well, as loadPanorama does.
            if (getPanoramaNavigator().isActive()) {
                getPanoramaNavigator().setActive(false);
            }
            return;
        }

        // The panorama is shown at once only when the task reports both that its delay has passed
        // and that it is ready. The first panorama turns over the configured inertia duration
        // (1500 ms by default); later ones pass -1, so animateOrientation derives the time from
        // the yaw distance.
        if (panorama != null && getSpaceController().isDelayPassed() && getSpaceController().isReady()) {
            long duration = getPanorama() == null ? config.getInertiaDuration() : -1;
            animateOrientation(panorama.getVlookat(), panorama.getHlookat(), duration);
            loadPanorama(panorama);
        } else {
            // Otherwise the resource manager is asked to fetch the task, and listeners are told
            // that the loading state changed.
            getResourceManager().request(getSpaceController());
            notifyStateChanged();
        }
    }

    @Override
    @Nullable
    public PanoramaModel getPanorama() {
        return panorama;
    }

    @Override
    public void setOrientation(float pitch, float yaw, float roll) {
        getProjectionCamera().rotateTo(pitch, yaw, roll);
    }

    @Override
    public void notifyStateChanged() {
        PanoramaListener listener = getPanoramaListener();
        // Loading means there is a task whose model differs from the shown panorama; the second
        // value reports whether sound is playing.
        if (listener != null) listener.onStateChanged(isLoading(), getSoundController().isPlaying());
    }

    // Private Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void loadPanorama(final PanoramaModel panorama) {
        // The field is set before the listeners are notified, so isLoading and onStateChanged
        // already see the new model; a null panorama is reported as id -1.
        this.panorama = panorama;

        // The shared load queue is used only when more than one view is attached.
        if (getItems().size() > 1) {
            // With several views attached, the load queue is started with all of them before each
            // view is given the panorama.
            getLoadQueue().start(panorama, getItems());
        }

        for (PanoramaView view : getItems()) {
            view.setPortalSelection(true, -1);
            view.setPanorama(panorama);
        }

        getSoundController().loadPanorama(panorama);
        notifyStateChanged();

        final PanoramaListener listener = getPanoramaListener();
        if (listener != null) {
            listener.onPanoramaChanged(panorama != null ? panorama.getId() : -1);
        }
        if (getPanoramaNavigator().isActive()) {
            getPanoramaNavigator().setActive(false);
        }
    }

    // Lifecycle Methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        // Cleared first so the components resumed below see the engine as running.
        paused = false;
        getProjectionCamera().onResume();

        if (getInertiaAnimator() != null) getInertiaAnimator().onResume();
        for (PanoramaView view : items) {
            view.onResume();
        }
        for (PanoramaHost plugin : plugins) {
            plugin.onResume();
        }
        getSoundController().onResume();
        // Re-aims the camera at its current orientation. With sensor tracking on, this lets a
        // tracker-based transform apply, and a zero yaw change with -1 resolves to the 350 ms
        // minimum by default.
        if (getPanorama() != null) {
            float pitch = (float) getProjectionCamera().getPitch();
            float yaw = (float) getProjectionCamera().getYaw();
            animateOrientation(pitch, yaw, -1);
        }
        // A task that was deferred while paused, or stopped by onPause, is requested again when
        // its model is not the one shown.
        SpaceController task = getSpaceController();
        if (task != null && !task.getModel().isEqual(getPanorama())) {
            getResourceManager().request(task);
        }
    }

    @Override
    public void onSaveState(Bundle state) {
        // Only a shown panorama is saved; a pending task is not.
        if (getPanorama() != null) state.putParcelable(STATE_PANORAMA, getPanorama());
        getProjectionCamera().onSaveState(state);
        getSoundController().onSaveState(state);
        if (getInertiaAnimator() != null) getInertiaAnimator().onSaveState(state);
        for (PanoramaView view : getItems()) {
            view.onSaveState(state);
        }
        for (PanoramaHost plugin : plugins) {
            plugin.onSaveState(state);
        }
    }

    @Override
    public void onRestoreState(Bundle state) {
        getProjectionCamera().onRestoreState(state);
        getSoundController().onRestoreState(state);
        if (getInertiaAnimator() != null) getInertiaAnimator().onRestoreState(state);
        for (PanoramaView view : getItems()) {
            view.onRestoreState(state);
        }
        for (PanoramaHost plugin : plugins) {
            plugin.onRestoreState(state);
        }
        // The saved panorama is loaded only when none is shown yet, after every component has
        // restored its state. It goes through loadPanorama directly, with no task and no camera
        // turn.
        if (getPanorama() == null && state.containsKey(STATE_PANORAMA)) {
            final PanoramaModel panorama = state.getParcelable(STATE_PANORAMA);
            if (panorama != null) loadPanorama(panorama);
        }
    }

    @Override
    public void onPause() {
        // Marks the engine paused and stops any pending task, but keeps the task object so
        // onResume can request it again.
        paused = true;
        final SpaceController task = getSpaceController();
        if (task != null) task.stop();
        getProjectionCamera().onPause();
        getSoundController().onPause();
        if (getInertiaAnimator() != null) getInertiaAnimator().onPause();
        for (PanoramaView view : getItems()) {
            view.onPause();
        }
        for (PanoramaHost plugin : plugins) {
            plugin.onPause();
        }
    }

    // PanoramaEngine Interface
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setPanoramaListener(@Nullable final PanoramaListener listener) {
        // The listener is handed to the views attached now and to the resource manager; views
        // added later through addView are not given it here.
        for (PanoramaView view : getItems()) {
            view.setPanoramaListener(listener);
        }
        getResourceManager().registerCallback(listener);
        this.panoramaListener = listener;
    }

    @Override
    public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {
        for (PanoramaView child : getItems()) {
            child.setTapListener(tapListener);
        }
    }

    @Override
    public boolean isLoading() {
        final SpaceController controller = getSpaceController();
        // After a successful load the task remains but its model matches the shown panorama, so
        // this returns false.
        return controller != null && !controller.getModel().isEqual(getPanorama());
    }

    // Management
    ///////////////////////////////////////////////////////////////////////////

    public DefaultConfig getViewConfig() {
        return config;
    }

    public ViewEngine addView(final PanoramaView view) {
        final List<PanoramaView> engines = getItems();
        // Each view also becomes a progress listener of the resource manager.
        engines.add(view);
        getResourceManager().addProgressListener(view);
        return this;
    }

    public ViewEngine addPlugin(final PanoramaHost plugin) {
        plugins.add(plugin);
        // A single plugin may fill several roles. A later OrientationTracker or GyroTracker
        // replaces the earlier one, while the inertia animator is created only once, for the first
        // TouchController.
        if (plugin instanceof OrientationTracker) {
            this.orientationTracker = (OrientationTracker) plugin;
        }
        if (plugin instanceof GyroTracker) {
            this.gyroTracker = (GyroTracker) plugin;
        }
        if (plugin instanceof TouchController && getInertiaAnimator() == null) {
            this.inertiaAnimator = new InertiaAnimator(this);
        }
        return this;
    }

    // Getters & Setters
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void requestRender() {
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).requestRender();
        }
    }

    @Override
    public void setZoom(float zoom) {
        // Clamped to 0..150 degrees, so 170 becomes 150, and every view gets the same angle.
        if (zoom < 0.0f) zoom = 0.0f;
        else if (zoom > 150.0f) zoom = 150.0f;
        for (PanoramaView view : getItems()) {
            view.setFieldOfViewAngle(zoom);
        }
    }

    @Override
    public List<PanoramaView> getItems() {
        return items;
    }

    @Override
    public MemoryAllocator getMemoryAllocator() {
        return memoryAllocator;
    }

    @Override
    public SoundController getSoundController() {
        return soundController;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void reportException(final Exception exception) {
        final PanoramaListener listener = getPanoramaListener();
        if (listener != null) {
            // Dropped when no listener is set; otherwise delivered later on the handler's thread
            // rather than on the caller's.
            handler.post(new ExceptionNotifier(this, listener, exception));
        }
    }

    @Override
    public void cancelPanoramaLoad() {
        final SpaceController spaceScene = getSpaceController();
        // Stopping and clearing the task makes isLoading false. Listeners are notified even when
        // there was no task.
        if (spaceScene != null) {
            spaceScene.stop();
            for (PanoramaView view : getItems()) {
                // Portal selection is re-enabled only on views whose textures are not all ready.
                view.setPortalSelection(!view.areTexturesReady(), -1);
            }
        }
        this.panoramaTask = null;
        notifyStateChanged();
    }

    @Override
    public Parcelable saveState(Parcelable source) {
        Bundle destination = new Bundle();
        // The parent state is nested under STATE_SUPER next to the engine's own entries, and
        // restoreState unwraps it.
        destination.putParcelable(STATE_SUPER, source);
        onSaveState(destination);
        return destination;
    }

    @Override
    public ProjectionCamera getProjectionCamera() {
        return projectionCamera;
    }

    @Override
    public Parcelable restoreState(Parcelable parcelable) {
        // saveState always returns a Bundle, so anything else is handed back untouched.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            onRestoreState(bundle);
            return bundle.getParcelable(STATE_SUPER);
        }
        return parcelable;
    }

    /**
     * Switches the touch controller of each view that has one, plus the gyroscope controller; the
     * orientation tracker is left as it is.
     */
    private void setTouchEnabled(boolean enabled) {
        for (PanoramaView panoramaView : getItems()) {
            TouchController controller = panoramaView.getTouchNavigation();
            if (controller != null) controller.setActive(enabled);
        }
        if (getGyroscopeController() != null) {
            getGyroscopeController().setEnabled(enabled);
        }
    }

    @Override
    public void animateOrientation(float latitude, float longitude, long duration) {
        // Clamp the pitch to 86 degrees up or down
        if(!(Math.abs(latitude) <= 86.0f)) {
            latitude = Math.copySign(86.0f, latitude);
        }
        Camera cTransform = null;
        // With sensor tracking on and a sensor present, a fresh reading provides the target
        // transform from the tracker. Without a fresh reading, a MoveToAction with the same
        // arguments is registered on the tracker, and the plain rotation below is animated now.
        if (config.isSensorTrackingEnabled() && getOrientationTracker() != null && getOrientationTracker().hasSensor()) {
            if (getOrientationTracker().hasNewReading()) {
                cTransform = getOrientationTracker().computeViewTransform(longitude);
            } else {
                getOrientationTracker().addListener(new MoveToAction(this, latitude, longitude, duration));
            }
        }
        if(cTransform == null) {
            cTransform = new Camera();
            Quaternion rotation = new Quaternion();
            // Pitch 0 with yaw 0 uses -0.1 for the first rotation instead of 0. The (1,0,0)
            // rotation takes the latitude and the (0,1,0) rotation takes the longitude, applied in
            // that order.
            if (latitude == 0 && longitude == 0) {
                rotation.setComponents(1f, 0f, 0f, -0.1f);
            } else {
                rotation.setComponents(1f, 0f, 0f, -latitude);
            }
            cTransform.addRotation(rotation);
            rotation.setComponents(0f, 1f, 0f,  longitude);
            cTransform.addRotation(rotation);
        }
        // Touch and gyroscope stay off until onAnimationEnd or onAnimationCancel turns them back
        // on.
        setTouchEnabled(false);
        if (duration < 0) {
            // The derived time uses the shorter way round. From yaw 350 to 10, delta is 340, which
            // becomes 20 degrees; 20/180*1500 ≈ 167 ms is then raised to the 350 ms minimum.
            double delta = Math.abs(getProjectionCamera().getYaw() - longitude) % 360;
            double rotationTime = Math.abs((delta > 180 ? (360 - delta):delta) / 180.0f * config.getInertiaDuration());
            duration = (long) Math.max(config.getMinInertiaDuration(), rotationTime);
        }

        // A derived duration is at least the minimum, so only an explicit 0 goes through animateTo
        // without a duration.
        if (duration > 0) getProjectionCamera().startAnimation(cTransform, duration);
        else getProjectionCamera().animateTo(cTransform, null);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public GyroTracker getGyroscopeController() {
        return gyroTracker;
    }

    @Override
    public void onOrientationChanged(final float pitch, final float yaw, final float roll) {
        // Camera orientation changes go to orientationHandler rather than being processed here.
        orientationHandler.update(pitch, yaw, roll);
    }

    @Override
    public SpaceNavigator getNavigator() {
        return spaceNavigator;
    }

    @Override
    @Nullable
    public Interceptor getNetworkInterceptor() {
        // Null when no provider is set; otherwise the provider is asked again on each call.
        return interceptorProvider != null ? interceptorProvider.getInterceptor() : null;
    }

    public void setInterceptorProvider(final InterceptorProvider interceptor) {
        this.interceptorProvider = interceptor;
    }

    public void setSpaceNavigator(final SpaceNavigator navigator) {
        this.spaceNavigator = navigator;
    }

    @Override
    public PanoramaNavigator getPanoramaNavigator() {
        return panoramaNavigator;
    }

    @Override
    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    @Override
    @Nullable
    public OrientationTracker getOrientationTracker() {
        return orientationTracker;
    }

    @Override
    public LoadQueue getLoadQueue() {
        return loadQueue;
    }

    @Override
    @Nullable
    public SpaceController getSpaceController() {
        return panoramaTask;
    }

    @Nullable
    public PanoramaListener getPanoramaListener() {
        return this.panoramaListener;
    }

    @Override
    public InertiaAnimator getInertiaAnimator() {
        return inertiaAnimator;
    }

    @Override
    @Nullable
    public PanoramaOverlay getFavorite() {
        return overlay;
    }

    // Animator.AnimatorListener Interface
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Reached through the animator listener registered on the camera in the constructor.
        setTouchEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        setTouchEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
