/*
 * Central registry that maps resource keys to shared ResourceHolders and runs Downloaders on a
 * four-thread scheduled pool. request() finds or creates the holder for a key, records the caller
 * as a waiter, and starts a downloader while the holder is pending. release() removes the waiter
 * and drops holders that ended without data. Downloaders report progress to the tracker and errors
 * through reportError, which throttles them and forwards them to the engine on the main handler.
 * cancelAll stops every downloader and frees every holder.
 */
package me.round.panview.cache;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaListener;
import me.round.panview.util.Clock;

/**
 * a class that tracks and manages resources being consumed by a view
 */
public class ResourceManager {

    /**
     * Four threads, matching the cap of four in startDownloader.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);
    final List<Downloader> downloaders = new CopyOnWriteArrayList<>();
    final List<HolderListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so the manager
     * must be created on a Looper thread such as the main thread.
     */
    final Handler handler = new Handler();
    final PanoramaEngine engine;
    final ProgressTracker tracker;

    volatile long lastErrorTime;
    Map<String, ResourceHolder> holders = new ConcurrentHashMap<>();

    public ResourceManager(PanoramaEngine engine) {
        this.engine = engine;
        tracker = new ProgressTracker(engine);
    }

    public void request(@Nullable ResourceIdentity resource) {
        if (resource==null) {
            return;
        }

        ResourceHolder holder = holders.get(resource.getKey());
        // a holder that is neither pending nor has data can't be reused
        if (holder!=null && !holder.isPending() && !holder.hasData()) {
            // The next step then builds a fresh holder, which re-enters the download path; a
            // cached file is picked up by loadFromCache.
            holder = null;
        }
        // A new holder starts pending and is tracked; an existing loaded holder notifies a
        // HolderListener caller at once, because no downloader will post for it.
        if (holder==null) {
            try {
                holder = new ResourceHolder(this, resource);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                engine.reportException(e);
                return;
            }
            tracker.track(resource);
            holders.put(resource.getKey(), holder);
        } else if (resource instanceof HolderListener && !holder.isPending()) {
            ((HolderListener)resource).onHolderLoaded(holder);
        }

        holder.addWaiter(resource);
        if(holder.isPending()) {
            // Any downloader scans the whole map, so another thread starts only while fewer than
            // four exist.
            startDownloader();
        }
    }

    private void startDownloader() {
        if(downloaders.size()<4) {
            Downloader downloader = new Downloader(this);
            downloaders.add(downloader);
            executor.submit(downloader);
        }
    }

    public void cancelAll() {
        // Downloaders that are mid-copy see the flag and exit, then try to remove themselves from
        // the list that was just cleared.
        for (Downloader downloader : downloaders) {
            downloader.stop();
        }
        downloaders.clear();

        for (ResourceHolder holder : holders.values()) {
            holder.forceRelease();
            // Each freed holder's tracked progress drops to zero.
            tracker.onLoadProgress(holder, 0f);
        }
        holders.clear();
    }

    public ResourceHolder getHolder(ResourceIdentity resource) {
        return holders.get(resource.getKey());
    }

    public void release(ResourceIdentity resource) {
        ResourceHolder holder = holders.get(resource.getKey());
        if (holder!=null) {
            holder.removeWaiter(resource);
            // A finished holder without data is dropped so the next request recreates it.
            if (!holder.isPending() && !holder.hasData()) {
                holders.remove(resource.getKey());
            }
        }
    }

    public void onHolderChanged(ResourceHolder holder) {
        // Reached from ResourceHolder.onMemoryChanged once memory frees up for a holder that could
        // not decode.
        if (holder.isPending()) {
            // resume download
            startDownloader();
        }
    }

    void reportError(Exception e) {
        // lastErrorTime is set when an ErrorReporter runs; e.g. an error 1000 ms after a reported
        // one is dropped, while one 3500 ms after is posted.
        if (Clock.currentTimeMillis()-lastErrorTime>3000) {
            // report at most one error within 3 seconds of the last reported one
            handler.post(new ErrorReporter(this, e));
        }
    }

    public void addListener(HolderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(HolderListener listener) {
        listeners.remove(listener);
    }

    public void registerCallback(PanoramaListener listener) {
        // Only PanoramaListeners that also implement ProgressListener get progress updates.
        if (listener instanceof ProgressListener) {
            tracker.addListener((ProgressListener)listener);
        }
    }

    public void addProgressListener(ProgressListener listener) {
        tracker.addListener(listener);
    }

    public PanoramaEngine getEngine() {
        return engine;
    }

    public ProgressTracker getTracker() {
        return tracker;
    }

    public void resetProgress() {
        getTracker().clear();
    }
}
