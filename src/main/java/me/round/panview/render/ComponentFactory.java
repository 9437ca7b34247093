/*
 * Builds the engine's parts. Most methods are given the engine they will serve, while the handler
 * and the memory allocator are built without it. Whether calls return new or shared instances is
 * left to each implementation.
 */
package me.round.panview.render;

import android.os.Handler;

import me.round.panview.PanoramaEngine;
import me.round.panview.cache.ResourceManager;
import me.round.panview.media.SoundController;
import me.round.panview.tour.PanoramaNavigator;
import me.round.panview.util.MemoryAllocator;

/**
 * Factory for the engine's collaborators.
 */
public interface ComponentFactory {

	ResourceManager createResourceManager(PanoramaEngine engine);

	SoundController createSoundController(PanoramaEngine engine);

	Handler createHandler();

	PanoramaNavigator createPanoramaNavigator(PanoramaEngine engine);

	DefaultConfig createConfig(PanoramaEngine engine);

	MemoryAllocator createMemoryAllocator();

	ProjectionCamera createProjectionCamera(PanoramaEngine engine);

}
