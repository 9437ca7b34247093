/*
 * Binds the tour loaders used by list screens: two TourLoader bindings told apart by name, a page
 * loader of tour collections and an offline tour loader.
 */
package me.round.app.modules;

import dagger.Provides;

import javax.inject.Named;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.LdrBestNew;
import me.round.app.mvp.model.loaders.LdrMixedCollections;
import me.round.app.mvp.model.loaders.LdrOfflineTour;
import me.round.app.mvp.model.loaders.LdrRecent;
import me.round.app.mvp.model.loaders.OfflineTourLoader;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.TourLoader;

@dagger.Module
public class LoaderModule {

	public static final String TOUR_BEST_NEW = "best_new";
	public static final String TOUR_RECENT = "recent";

	/**
	 * No scope is declared on these methods, so each request constructs a new loader.
	 */
	@Provides
	@Named(TOUR_BEST_NEW)
	public TourLoader provideBestNewLoader() {
		return new LdrBestNew();
	}

	@Provides
	@Named(TOUR_RECENT)
	public TourLoader provideRecentLoader() {
		return new LdrRecent();
	}

	@Provides
	public PageLoader<TourCollection> provideCollections() {
		return new LdrMixedCollections();
	}

	@Provides
	public OfflineTourLoader provideOfflineLoader() {
		return new LdrOfflineTour();
	}
}
