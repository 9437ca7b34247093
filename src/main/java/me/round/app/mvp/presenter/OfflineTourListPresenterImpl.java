/*
 * Presents the paged list of offline tours and ties each row's checkbox to the server, the local
 * store and the sync manager. Data comes through a paged model wrapping the loader, which is bound
 * back to this presenter. start registers for tour state changes and sync-block updates, and stop
 * removes both registrations, so the two calls must be paired. A refresh raises a one-shot flag so
 * the next delivered list is synced entry by entry. Purchases go through the model, and a
 * confirmed purchase is consumed and followed by a refresh.
 */
package me.round.app.mvp.presenter;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.AccountData;
import me.round.app.billing.PurchaseHelper;
import me.round.app.billing.util.Purchase;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.OfflineTourLoader;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.model.offline.OfflineTourModel;
import me.round.app.mvp.view.OfflineTourCollection;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineEntityProviderImpl;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.SyncBlock;
import me.round.app.offline.SyncManager;

import retrofit.client.Response;

public class OfflineTourListPresenterImpl extends BaseCollectionPresenter<OfflineEntity<Tour>, OfflineTourCollection>
        implements OfflineTourListPresenter, OfflineEntityProvider.StateChangeListener<Tour>, SyncBlock.SyncBlockUpdate
{
    @Inject @Named("tour_storage") OfflineStorage storage;
    @Inject InstructionExecutor executor;
    @Inject OfflineTourModel model;
    @Inject SyncBlock blocker;
    @Inject Handler handler;
    @Inject AccountData accountData;
    @Inject PurchaseHelper purchaseHelper;

    SyncManager syncManager;
    OfflineTourProvider offlineTourProvider;

    /**
     * Set by refresh and cleared by the next onReceived, so only the first list delivered after a
     * refresh starts syncing.
     */
    private boolean startSync;

    @Inject
    public OfflineTourListPresenterImpl(SyncManager syncManager, OfflineTourLoader loader,
                                        OfflineTourProvider offlineTourProvider)
    {
        // The paged model wraps the loader, and the loader gets this presenter next so that its
        // results can reach it.
        super(new PagedListModelImpl<>(loader));
        this.syncManager = syncManager;
        this.offlineTourProvider = offlineTourProvider;
        loader.bindPresenter(this);
        Dagger.component().inject(this);
    }

    @Override
    protected void onViewBind(final OfflineTourCollection view) {
        super.onViewBind(view);
        view.onSyncBlocked(blocker != null ? blocker.getBlocker() : null,
                blocker != null ? blocker.getBlockDesc() : null);
        // The purchase offer shows only when the account lacks the offline feature and nothing is
        // cached yet.
        view.setPurchaseOfferVisible(!accountData.hasOfflineSpacesFeature() && getCache().size() == 0);
    }

    @Override
    public void onReceived(List<OfflineEntity<Tour>> data) {
        super.onReceived(data);

        // The flag is cleared before the loop, so later pages or deliveries do not sync the same
        // entities again.
        if (startSync) {
            startSync = false;
            for (OfflineEntity<Tour> entity : data) {
                syncManager.sync(entity);
            }
        }

        // Any non-empty delivery hides the offer for accounts without the feature. Bind-time logic
        // shows it only while the cache is empty.
        if (data.size() > 0 && !accountData.hasOfflineSpacesFeature()) {
            for (OfflineTourCollection view : getViewList()) {
                view.setPurchaseOfferVisible(false);
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        startSync = true;
        blocker.refresh();
    }

    @Override
    public void stop() {
        super.stop();
        // Unregistering here matches the registration in start. Without it the provider and
        // blocker keep calling back into this presenter.
        offlineTourProvider.removeStateChangeListener(this);
        blocker.removeUpdateListener(this);
    }

    @Override
    public void start() {
        super.start();
        offlineTourProvider.addStateChangeListener(this);
        blocker.addUpdateListener(this);
    }

    @Override
    public List<OfflineEntity<Tour>> getCurrentCollection() {
        // The first bound view's collection is preferred. The cache is the fallback when no view
        // is bound.
        return getViewList().size() > 0 ? getViewList().get(0).getCollection() : getCache();
    }

    @Override
    public void notifyCollectionChanged() {
        for (OfflineTourCollection view : getViewList()) {
            view.notifyCollectionChanged();
        }
    }

    @Override
    public void setItemChecked(final OfflineEntity<Tour> entity, final boolean isChecked) {
        // The local flag changes before the server answers, so the checkbox responds at once.
        // onFail reverts it if the request does not succeed.
        if (entity.getLocal().isEnabled() != isChecked) {
            entity.getLocal().setEnabled(isChecked);
        }

        model.setOffline(entity.getIdentity(), isChecked, new DataReceiver<Response>() {
            @Override
            public void onReceived(Response data) {
                // Any status other than 200 counts as failure, and onFail undoes the change.
                if (data.getStatus() == 200) {
                    if (entity.getLocal().isEnabled()) {
                        // Only a tour that is still enabled when the response arrives is synced.
                        // An unchecked tour is saved locally but not synced.
                        syncManager.sync(entity);
                    }

                    offlineTourProvider.getEntityList(new DataReceiver<List<OfflineEntity<Tour>>>() {
                        @Override
                        public void onReceived(List<OfflineEntity<Tour>> data) {
                            // After a successful change, the current enabled flags of all entities
                            // are written to tour storage through a queued executor instruction.
                            executor.add(InstructionFactory.saveLocalEntities(
                                    OfflineEntityProviderImpl.extractLocalList(data),
                                    storage));
                        }

                        @Override
                        public void onException(ErrorMessage error) {

                        }
                    });
                } else {
                    onFail();
                }
            }

            @Override
            public void onException(ErrorMessage error) {
                OfflineTourListPresenterImpl.this.onException(error);
                onFail();
            }

            private void onFail() {
                // Restores the opposite of the requested state. For example, checking a box (true)
                // and getting a 500 sets it back to false and redraws the lists.
                entity.getLocal().setEnabled(!isChecked);
                notifyCollectionChanged();
            }
        });
    }

    @Override
    public void purchase(final Purchase purchase) {
        model.purchase(purchase.getToken(), new DataReceiver<Boolean>() {
            @Override
            public void onReceived(Boolean data) {
                // A true result consumes the purchase, updates offer visibility from the account's
                // current feature state, hides progress and refreshes, which also arms a sync of
                // the next list.
                if (data) {
                    purchaseHelper.consumePurchase(purchase);
                    for (OfflineTourCollection view : getViewList()) {
                        view.setPurchaseOfferVisible(!accountData.hasOfflineSpacesFeature());
                        view.setProgressVisible(false);
                    }
                    refresh();
                } else {
                    for (OfflineTourCollection view : getViewList()) {
                        view.showPurchaseException();
                        view.setProgressVisible(false);
                    }
                }
            }

            @Override
            public void onException(ErrorMessage error) {
                OfflineTourListPresenterImpl.this.onException(error);
            }
        });

        // Progress is shown on every bound view once the purchase request has been issued.
        for (OfflineTourCollection view : getViewList()) {
            view.setProgressVisible(true);
        }
    }

    @Override
    public void onStateChanged(OfflineEntity<Tour> entity) {
        notifyCollectionChanged();
    }

    @Override
    public void onSyncBlockUpdated(@Nullable final SyncBlock block) {
        final SyncBlock.Blocker blocker = block.getBlocker();
        // The description is read only when a blocker exists. Otherwise both values sent to the
        // views are null.
        final String desc = blocker != null ? block.getBlockDesc() : null;
        // View updates are posted to the injected handler, and the blocker and description are
        // captured beforehand on the calling thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OfflineTourCollection view : getViewList()) {
                    view.onSyncBlocked(blocker, desc);
                }
            }
        });
    }
}
