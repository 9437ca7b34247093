/*
 * Extends PanoramaView with accessors for the engine's shared helpers, plus hooks to request a
 * render, report exceptions, signal state changes, cancel a load and animate orientation or zoom.
 * Four accessors are @Nullable, so callers must handle a missing orientation tracker, space
 * controller, network interceptor or favorite overlay.
 */
package me.round.panview;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.squareup.okhttp.Interceptor;

import java.util.List;

import me.round.panview.cache.ResourceManager;
import me.round.panview.media.SoundController;
import me.round.panview.render.GyroTracker;
import me.round.panview.render.OrientationTracker;
import me.round.panview.render.ProjectionCamera;
import me.round.panview.render.SpaceController;
import me.round.panview.tour.PanoramaNavigator;
import me.round.panview.util.InertiaAnimator;
import me.round.panview.util.LoadQueue;
import me.round.panview.util.MemoryAllocator;

public interface PanoramaEngine extends PanoramaView {

    InertiaAnimator getInertiaAnimator();

    List<me.round.panview.render.PanoramaView> getItems();

    LoadQueue getLoadQueue();

    ResourceManager getResourceManager();

    SoundController getSoundController();

    MemoryAllocator getMemoryAllocator();

    Context getContext();

    Handler getHandler();

    @Nullable
    OrientationTracker getOrientationTracker();

    /**
     * Both abstract views pass the superclass's saved state in here and return the result from
     * onSaveInstanceState; restoreState must give that inner state back, because the views hand
     * its result to super.onRestoreInstanceState.
     */
    Parcelable saveState(Parcelable state);

    Parcelable restoreState(Parcelable state);

    @Nullable
    SpaceController getSpaceController();

    ProjectionCamera getProjectionCamera();

    PanoramaNavigator getPanoramaNavigator();

    GyroTracker getGyroscopeController();

    @Nullable
    Interceptor getNetworkInterceptor();

    SpaceNavigator getNavigator();

    @Nullable
    PanoramaOverlay getFavorite();

    boolean isPaused();

    void reportException(Exception e);

    void requestRender();

    void notifyStateChanged();

    void cancelPanoramaLoad();

    void animateOrientation(float pitch, float yaw, long duration);

    void setZoom(float z);

}
