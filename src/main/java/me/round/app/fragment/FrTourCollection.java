/*
 * A tour card list that opens a tapped tour in AcViewer with the root view's context. Its
 * getPresenterFactory returns null, so it supplies no presenter factory.
 */
package me.round.app.fragment;

import me.round.app.activity.AcViewer;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrTourCollection extends FrTourCardCollection {

	@Override
	protected PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>> getPresenterFactory() {
		return null;
	}

	@Override
	public void onItemClick(Tour tour) {
		AcViewer.open(this.rootView.getContext(), tour);
	}
}
