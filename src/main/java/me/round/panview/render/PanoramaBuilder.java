/*
 * Fluent assembly of a ViewEngine for one host View. The constructor creates the engine with a
 * default component factory, and each with-method configures it and returns this so calls chain.
 * build fills in a NullNavigation navigator if none was set, then returns the engine.
 */
package me.round.panview.render;

import android.view.View;

import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaHost;
import me.round.panview.PanoramaOverlay;
import me.round.panview.SpaceNavigator;

/**
 * Fluent setup for the engine; view and plugin additions are skipped in edit mode.
 */
public class PanoramaBuilder {

	final View view;
	private ViewEngine engine;
	/**
	 * Field initializers run before the constructor body, so this factory already exists when the
	 * engine is created there.
	 */
	private final ComponentFactory componentFactory = new DefaultComponentFactory(this);
	private SpaceNavigator defaultNavigator = new NullNavigation(this);

	public PanoramaBuilder(View view) {
		this.view = view;
		this.engine = new ViewEngine(view, componentFactory);
	}
	
	public PanoramaBuilder withInterceptorProvider(InterceptorProvider interceptorProvider) {
		engine.setInterceptorProvider(interceptorProvider);
		return this;
	}

	public PanoramaBuilder withOverlay(PanoramaOverlay overlay) {
		engine.setOverlay(overlay);
		return this;
	}

	public PanoramaBuilder withTouchController(TouchController controller) {
		return withPlugin(controller);
	}

	public PanoramaBuilder withOrientationTracker(OrientationTracker tracker) {
		return withPlugin(tracker);
	}

	/**
	 * Returns the engine before build, without the default navigator; PanoramaView's builder
	 * constructor calls this.
	 */
	public PanoramaEngine getEngine() {
		return engine;
	}

	public PanoramaBuilder withView(PanoramaView panoramaView) {
		if (!view.isInEditMode()) {
			engine.addView(panoramaView);
		}
		return this;
	}

	public PanoramaBuilder withPlugin(PanoramaHost plugin) {
		if (!view.isInEditMode()) {
			engine.addPlugin(plugin);
		}
		return this;
	}

	public PanoramaBuilder withSpaceNavigator(SpaceNavigator navigator) {
		engine.setSpaceNavigator(navigator);
		return this;
	}

	/**
	 * The default navigator is installed only when none was set, so withSpaceNavigator may come
	 * before or after other calls.
	 */
	public ViewEngine build() {
		if (engine.getNavigator() == null) {
			engine.setSpaceNavigator(defaultNavigator);
		}
		return engine;
	}
	
}
