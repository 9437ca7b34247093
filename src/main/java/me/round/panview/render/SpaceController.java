package me.round.panview.render;

import android.support.annotation.NonNull;

import me.round.panview.PanoramaEngine;
import me.round.panview.cache.ResourceHolder;
import me.round.panview.cache.ResourceManager;
import me.round.panview.cache.TextureResource;
import me.round.panview.model.PanoramaModel;
import me.round.panview.util.Clock;

/**
 * This class is responsible for preloading control.
 * Loads the preview of a panorama and switches the engine to it once loaded.
 */
public class SpaceController extends TextureResource implements Runnable {
  /**
   * Loads the preview of a model and, once it is ready, makes it the engine's panorama no sooner
   * than 2000 ms after construction.
   */
  private final PanoramaEngine engine;
  // Load start event time
  private long startTime;

  SpaceController(PanoramaEngine engine, @NonNull PanoramaModel model) {
    super(engine.getResourceManager(), model, "preview");
    this.engine = engine;
    final ResourceManager loader = engine.getResourceManager();
    loader.resetProgress();
    // Start of the minimum 2000 ms delay before switching panoramas.
    startTime = Clock.getCalendar().getTimeInMillis();

    // Notify every view about the panorama being preloaded.
    for (PanoramaView item : engine.getItems()) {
      item.setPortalSelection(true, model.getId());
    }

    loader.request(this);
  }

  @Override
  public String toString() {
    return super.toString() + "(preload)";
  }

  @Override
  public void onHolderLoaded(ResourceHolder holder) {
    super.onHolderLoaded(holder);

    // Ignores holders for other keys that notify this waiter.
    if (getKey().equals(holder.getKey())) {
      // Switches only if this is still the engine's active controller and the model is not already
      // shown.
      if (engine.getSpaceController() == this && isReady() &&
          !getModel().isEqual(engine.getPanorama())) {
        // 2000 milliseconds time delay.
        long difference = Clock.getCalendar().getTimeInMillis() - startTime;

        if (difference > 2000) {
          run();
        } else {
          // Waits out the remainder; loaded after 500 ms means a further 1500 ms delay.
          engine.getHandler().postDelayed(this, 2000 - difference);
        }
      } else {
        holder.removeWaiter(this);

        if (!isReady()) {
          // A failed or incomplete load is retried after 2000 ms via run.
          engine.getHandler().postDelayed(this, 2000);
        }
      }
    }
  }

  @Override
  public void run() {
    if (isReady()) {
      if (engine.getSpaceController() == this) {
        if (!getModel().isEqual(engine.getPanorama())) {
          engine.setPanorama(getModel());
        }
      }
    } else if (!engine.isPaused()) {
      // Requests again only while the engine itself is not ready.
      engine.getResourceManager().request(this);
    }
  }

  /**
   * Cancels a pending switch and releases the preview request. The holder listener stays, so the
   * engine can request this same task again after resuming.
   */
  public void stop() {
    engine.getHandler().removeCallbacks(this);
    engine.getResourceManager().release(this);
  }

  public boolean isDelayPassed() {
    return Clock.getCalendar().getTimeInMillis() - startTime > 2000;
  }
}
