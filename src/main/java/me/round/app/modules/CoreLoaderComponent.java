/*
 * Declares a loader-level object graph: inject methods for LdrBestNew and three list presenters,
 * plus getters for the user news presenter and two tour page loaders.
 */
package me.round.app.modules;

import javax.inject.Named;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.LdrBestNew;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.presenter.FollowersListPresenter;
import me.round.app.mvp.presenter.FollowingListPresenter;
import me.round.app.mvp.presenter.UserNewsListPresenter;

public interface CoreLoaderComponent {
	void inject(LdrBestNew loader);
	void inject(UserNewsListPresenter presenter);
	void inject(FollowersListPresenter presenter);
	void inject(FollowingListPresenter presenter);


	UserNewsListPresenter provideUserNewsListPresenter();
	/**
	 * The tours and drafts names separate two PageLoader<Tour> bindings of the same type.
	 */
	@Named("tours") PageLoader<Tour> getUserTourLoader();
	@Named("drafts") PageLoader<Tour> getUserDraftLoader();
}
