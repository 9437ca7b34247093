/*
 * Presents a user's tours or drafts as a paged list and lets the view mark a tour for offline use.
 * setItemChecked asks OfflineTourModel to change the tour's offline flag on the server. After a
 * 200 reply it updates the tour, refreshes every bound view, and runs updateEntity twice: once for
 * the tour's user and once for the tour. updateEntity looks up or creates the matching
 * OfflineEntity, sets its enabled flag and starts a sync when enabling. The injected fields are
 * filled after the superclass constructor has run.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.model.offline.OfflineUserEntity;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.mvp.view.UpdatableCollection;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

import retrofit.client.Response;

public class UserTourPresenterImpl extends BaseCollectionPresenter<Tour, UpdatableCollection<Tour>>
        implements UserTourPresenter {

    @Inject
    OfflineTourModel model;
    @Inject
    OfflineTourProvider offlineTourProvider;
    @Inject
    OfflineUserProvider offlineUserProvider;
    @Inject
    SyncManager syncManager;

    /**
     * id selects the loader component; isTourList picks the published-tour loader when true and
     * the draft loader when false. The injected fields stay null until Dagger.component().inject
     * runs after super, so the superclass constructor must not use them.
     */
    public UserTourPresenterImpl(int id, boolean isTourList) {
        super(new PagedListModelImpl<Tour>(isTourList ?
                Dagger.loaderComponent(id).getUserTourLoader() : Dagger.loaderComponent(id).getUserDraftLoader()));
        Dagger.component().inject(this);
    }

    @Nullable
    @Override
    public List<Tour> getCurrentCollection() {
        // Reads the list from the first bound view if there is one, and otherwise falls back to
        // the presenter's cache. The result is @Nullable because a bound view's getCollection may
        // itself return null.
        UpdatableCollection<Tour> collection = getViewList().size() > 0 ? getViewList().get(0) : null;
        return collection != null ? collection.getCollection() : getCache();
    }

    @Override
    public void notifyCollectionChanged() {
        for (UpdatableCollection<Tour> collection : getViewList()) {
            collection.notifyCollectionChanged();
        }
    }

    @Override
    public void setItemChecked(final Tour tour, final boolean checked) {
        model.setOffline(tour.getId(), checked, new DataReceiver<Response>() {
            @Override
            public void onReceived(Response object) {
                // Only status 200 changes local state. Any other status leaves the tour, its views
                // and its offline entities as they were.
                if (object.getStatus() == 200) {
                    tour.setOffline(checked);
                    notifyCollectionChanged();
                    // The user entity is updated before the tour entity, and both use the same
                    // checked value.
                    updateEntity(tour.getUser(), offlineUserProvider, checked, new Creator<User>() {
                        @Override
                        public OfflineEntity<User> create() {
                            return OfflineUserEntity.create(new LocalEntityImpl(tour.getUser()), tour.getUser());
                        }
                    });
                    updateEntity(tour, offlineTourProvider, checked, new Creator<Tour>() {
                        @Override
                        public OfflineEntity<Tour> create() {
                            return OfflineTourEntity.create(new LocalEntityImpl(tour), tour);
                        }
                    });
                }
            }

            @Override
            public void onException(ErrorMessage error) {
                // Views are redrawn from the tour's unchanged offline flag, and then the error
                // goes to the presenter's own onException handler.
                notifyCollectionChanged();
                UserTourPresenterImpl.this.onException(error);
            }
        });
    }

    /**
     * Loads the provider's whole entity list asynchronously and finds the entry whose identity
     * matches synchronizable. creator runs only when no entry is found, so an entity is built only
     * when it is missing. A missing entity is added even when enabled is false, and it is stored
     * with its local flag turned off.
     */
    final <T extends Synchronizable<T>> void updateEntity(final T synchronizable,
                                                          final OfflineEntityProvider<T> provider,
                                                          final boolean enabled,
                                                          final Creator<T> creator) {
        provider.getEntityList(new DataReceiver<List<OfflineEntity<T>>>() {
            @Override
            public void onReceived(List<OfflineEntity<T>> object) {
                OfflineEntity<T> entity = IdentityList.find(object, synchronizable.getIdentity());
                if (entity == null) {
                    entity = creator.create();
                    provider.addEntity(entity);
                }
                entity.getLocal().setEnabled(enabled);
                // Only enabling starts a sync. Disabling just clears the local flag.
                if (enabled) syncManager.sync(entity);
            }

            @Override
            public void onException(ErrorMessage error) {

            }
        });
    }

    /**
     * Builds a new OfflineEntity lazily, only when updateEntity finds none for the item.
     */
    interface Creator<T extends Synchronizable<T>> {
        OfflineEntity<T> create();
    }
}
