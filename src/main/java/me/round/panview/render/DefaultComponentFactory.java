/*
 * Builds the rendering components for a panorama engine. Most methods return a new instance wired
 * to the engine passed in, while createMemoryAllocator and createHandler take no engine; the
 * allocator uses the builder's view instead. Nothing is cached, so every call yields a fresh
 * object.
 */
package me.round.panview.render;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import me.round.panview.PanoramaEngine;
import me.round.panview.cache.ResourceManager;
import me.round.panview.media.SoundController;
import me.round.panview.tour.PanoramaNavigator;
import me.round.panview.util.MemoryAllocator;

class DefaultComponentFactory implements ComponentFactory {

    final PanoramaBuilder builder;

    DefaultComponentFactory(PanoramaBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ProjectionCamera createProjectionCamera(PanoramaEngine view) {
        return new ProjectionCamera(view);
    }

    @Override
    public MemoryAllocator createMemoryAllocator() {
        // In the layout editor preview (isInEditMode true) no allocator is built and callers
        // receive null.
        return builder.view.isInEditMode() ? null : new MemoryAllocator(builder.view);
    }

    @Override
    public DefaultConfig createConfig(PanoramaEngine view) {
        return new DefaultConfig(view);
    }

    @Override
    public SoundController createSoundController(PanoramaEngine view) {
        // The sound controller is given the platform audio service, looked up through the engine's
        // context.
        return new SoundController(view, (AudioManager) view.getContext()
                .getSystemService(Context.AUDIO_SERVICE));
    }

    @Override
    public ResourceManager createResourceManager(PanoramaEngine view) {
        return new ResourceManager(view);
    }

    @Override
    public PanoramaNavigator createPanoramaNavigator(PanoramaEngine view) {
        return new PanoramaNavigator(view);
    }

    @Override
    public Handler createHandler() {
        // A Handler built without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        return new Handler();
    }

}
