/*
 * Base for tour card lists that act as their own CollectionView: getCollectionView returns the
 * fragment itself.
 */
package me.round.app.fragment;

import me.round.app.model.Tour;
import me.round.app.mvp.view.CollectionView;

public abstract class FrTourCardCollection extends FrCardCollection<Tour, CollectionView<Tour>> {

	@Override
	protected CollectionView<Tour> getCollectionView() {
		return this;
	}

}
