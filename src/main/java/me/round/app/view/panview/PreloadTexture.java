/*
 * Preview texture of a panorama the engine may move to next. Construction shows progress on every
 * display and requests the load at once. When the load finishes, run switches the engine to that
 * panorama if this is still the engine's preloadTexture and it differs from the current one, but
 * never sooner than 2000 ms after construction. Otherwise the bitmap is released, and if the
 * texture is not ready the load is retried 2000 ms later.
 */
package me.round.app.view.panview;

import java.util.Calendar;

import me.round.app.model.Panorama;

class PreloadTexture extends Texture implements Runnable {

	private static final int NAVIGATION_MIN_TIME_MILLIS = 2000;
	private final ViewEngine engine;
	private long loadTimeStart;

	PreloadTexture(ViewEngine engine, Panorama panorama) {
		super(engine.textureLoader, panorama, "preview");
		this.engine = engine;
		this.loadTimeStart = Calendar.getInstance().getTimeInMillis();
		for (DisplayView displayView : engine.displayList) {
			displayView.setProgressVisible(true, panorama.getPanorama_id());
		}
		engine.textureLoader.loadTexture(this);
	}

	@Override public String toString() {
		return super.toString() + "(preload)";
	}

	@Override public void onTextureLoaded(BitmapHolder holder) {
		super.onTextureLoaded(holder);
		if (getTextureName().equals(holder.getTextureName())) {
			if (engine.preloadTexture == this && isTextureReady() && !getPanorama().isEqual(engine.panorama)) {
				long timePassed = Calendar.getInstance().getTimeInMillis() - loadTimeStart;
				if (timePassed > NAVIGATION_MIN_TIME_MILLIS) {
					run();
				} else {
					// A load that finished after 500 ms posts the switch 1500 ms later.
					engine.getHandler().postDelayed(this, NAVIGATION_MIN_TIME_MILLIS - timePassed);
				}
			} else {
				holder.release(this);
				if (!isTextureReady()) {
					engine.getHandler().postDelayed(this, NAVIGATION_MIN_TIME_MILLIS);
				}
			}
		}
	}

	@Override public void run() {
		if (isTextureReady()) {
			if (engine.preloadTexture == this && !getPanorama().isEqual(engine.panorama)) {
				engine.setPanorama(getPanorama());
			}
		} else {
			// While the engine is paused, the retry is skipped.
			if(!engine.isPaused()) 
				engine.textureLoader.loadTexture(this);
		}
	}

	public boolean loadDelayPassed() {
		return Calendar.getInstance().getTimeInMillis() - loadTimeStart > NAVIGATION_MIN_TIME_MILLIS;
	}
}
