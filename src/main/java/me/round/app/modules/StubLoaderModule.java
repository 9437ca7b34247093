/*
 * Binds the tour, collection and offline loader interfaces to stub implementations. No binding is
 * scoped, so every injection gets a newly created stub.
 */
package me.round.app.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.LdrOfflineTourStub;
import me.round.app.mvp.model.loaders.LdrStubCollections;
import me.round.app.mvp.model.loaders.OfflineTourLoader;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.TourLoader;
import me.round.app.mvp.model.loaders.TourLoaderStub;

@Module
public class StubLoaderModule {
    /**
     * The two TourLoader bindings share one type, so these qualifier strings are what keep the
     * best-new and recent loaders apart at injection points.
     */
    public static final String TOUR_BEST_NEW = "best_new";
    public static final String TOUR_RECENT = "recent";

    @Provides
    @Named(TOUR_BEST_NEW)
    public TourLoader provideBestNewLoader() {
        return new TourLoaderStub();
    }

    @Provides
    @Named(TOUR_RECENT)
    public TourLoader provideRecentLoader() {
        return new TourLoaderStub();
    }

    @Provides
    public PageLoader<TourCollection> provideCollections() {
        return new LdrStubCollections();
    }

    @Provides
    public OfflineTourLoader provideOfflineLoader() {
        return new LdrOfflineTourStub();
    }
}
