package me.round.panview.render;

import android.view.View;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.PanoramaOverlay;
import me.round.panview.SpaceNavigator;

/**
 * Fluent setup for the engine; listener and plugin additions are skipped in edit mode.
 */
public class PanoramaBuilder {

	final View view;
	private ViewEngine engine;
	private final ComponentFactory engineProvider = new DefaultComponentFactory(this);
	private SpaceNavigator listener = new NullNavigation(this);

	public PanoramaBuilder(View view) {
		this.view = view;
		this.engine = new ViewEngine(view, engineProvider);
	}
	
	public PanoramaBuilder withEngine(InterceptorProvider engineProvider) {
		engine.setInterceptorProvider(engineProvider);
		return this;
	}

	public PanoramaBuilder withOverlay(PanoramaOverlay navigationLayer) {
		engine.setOverlay(navigationLayer);
		return this;
	}

	public PanoramaBuilder withTouchOptions(TouchController controller) {
		return withPanoramaOptions(controller);
	}

	public PanoramaBuilder withOrientationTracker(OrientationTracker tracker) {
		return withPanoramaOptions(tracker);
	}

	public PanoramaEngine getEngine() {
		return engine;
	}

	public PanoramaBuilder withPanoramaListener(PanoramaView panoramaListener) {
		if (!view.isInEditMode()) {
			engine.addHotspot(panoramaListener);
		}
		return this;
	}

	public PanoramaBuilder withPanoramaOptions(PanoramaHost options) {
		if (!view.isInEditMode()) {
			engine.addPlugin(options);
		}
		return this;
	}

	public PanoramaBuilder withListener(SpaceNavigator controller) {
		engine.setOrientationListener(controller);
		return this;
	}

	public ViewEngine build() {
		// Without a navigator, a no-op navigator is installed so the engine always has one.
		if (engine.getNavigator() == null) {
			engine.setOrientationListener(listener);
		}
		return engine;
	}
	
}
