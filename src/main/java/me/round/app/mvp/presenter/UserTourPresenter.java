/*
 * Declares the presenter for a user's paged tour list, which can also mark single tours as
 * offline.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.Tour;
import me.round.app.mvp.view.UpdatableCollection;

public interface UserTourPresenter extends PagedDataListPresenter<UpdatableCollection<Tour>>,
        UpdatableCollectionPresenter<Tour> {

    void setItemChecked(Tour tour, boolean checked);
}
