package me.round.panview.render;

import android.os.Handler;

import me.round.panview.PanoramaEngine;
import me.round.panview.cache.ResourceManager;
import me.round.panview.media.SoundController;
import me.round.panview.tour.PanoramaNavigator;
import me.round.panview.util.MemoryAllocator;

/**
 * Factory for the engine's collaborators; method names do not match the returned types, so go by
 * the return type.
 */
public interface ComponentFactory2 {

	ResourceManager createTextureLoader(PanoramaEngine engine);

	SoundController createSensorLoader(PanoramaEngine engine);

	Handler createHandler();

	PanoramaNavigator createControls(PanoramaEngine engine);

	DefaultConfig createHotspotLayer(PanoramaEngine engine);

	MemoryAllocator createPanoramaConfig();

	SensorManagerWrapper createPanoramaView(PanoramaEngine engine);

}
