/*
 * Page loader of offline tour entities that also takes the offline tour list presenter through
 * bindPresenter.
 */
package me.round.app.mvp.model.loaders;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.mvp.presenter.OfflineTourListPresenter;

public interface OfflineTourLoader extends PageLoader<OfflineEntity<Tour>> {

    void bindPresenter(OfflineTourListPresenter presenter);

}
