/*
 * Chooses, for each getTour call, between the on-device copy and the wrapped cloud model. getTour
 * captures the id, sets loading and asks the offline provider for its entity list; the result
 * leads to loadLocal or loadCloud, and a failed list or an unreadable copy falls back to
 * loadCloud. Each delivery first checks isCurrent, so after a setTour to another id or a
 * stopLoading call, what an older request returns is dropped. Loading is cleared only once a tour,
 * draft or error has been handed on.
 */
package me.round.app.mvp.model;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.offline.LocalTourBuilder;
import me.round.app.offline.OfflineTourProvider;

import retrofit.client.Response;

import timber.log.Timber;

/**
 * Serves a tour from its on-device copy when one is enabled and not being synced, and from the
 * cloud model otherwise or when the copy cannot be read. The copy is built on the executor and
 * delivered on the handler's thread.
 */
public class HybridTourModel implements TourModel {

    @Inject
    OfflineTourProvider provider;

    @Inject
    Handler handler;

    private final TourModel cloudModel;
    private final ExecutorService executor;

    /**
     * Volatile because they are read on the executor's and the handler's threads as well as the
     * caller's; -1 means no tour.
     */
    private volatile int tourId = -1;
    private volatile boolean loading;

    public HybridTourModel(TourModel cloudModel, ExecutorService executor) {
        Dagger.component().inject(this);
        this.cloudModel = cloudModel;
        this.executor = executor;
    }

    @Override
    public void setTour(int tourId) {
        this.tourId = tourId;
        cloudModel.setTour(tourId);
    }

    @Override
    public void getTour(final TourReceiver receiver) {
        // Captured once so every later callback compares against the tour asked for here, not
        // whatever setTour has set since.
        final int id = tourId;
        if (id < 0) {
            // With no tour set, nothing is delivered and the loading flag stays as it was.
            return;
        }
        loading = true;
        provider.getEntityList(new DataReceiver<List<OfflineEntity<Tour>>>() {
            @Override
            public void onReceived(List<OfflineEntity<Tour>> entities) {
                if (!isCurrent(id)) {
                    return;
                }
                OfflineEntity<Tour> entity = IdentityList.find(entities, id);
                // Example: for tour 7 with an enabled local copy the copy is used, but if that
                // copy's state is SYNC, or no entity has id 7, the cloud answers instead.
                if (entity != null && entity.getLocal().isEnabled()
                        && entity.getState().getState() != OfflineState.State.SYNC) {
                    loadLocal(id, entity, receiver);
                } else {
                    loadCloud(id, receiver);
                }
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                if (isCurrent(id)) {
                    loadCloud(id, receiver);
                }
            }
        });
    }

    private void loadLocal(final int id, final OfflineEntity<Tour> entity, final TourReceiver receiver) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Tour tour = null;
                try {
                    // Gives null when this model stopped loading meanwhile.
                    tour = new LocalTourBuilder(HybridTourModel.this, entity).build();
                } catch (IOException e) {
                    Timber.w(e, "local copy of tour %d unreadable", id);
                }
                final Tour local = tour;
                // Posted so the receiver runs on the handler's thread, not the executor's; the
                // check is repeated because the load may have been stopped while the copy was
                // built.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCurrent(id)) {
                            return;
                        }
                        if (local != null) {
                            receiver.onReceived(local);
                            loading = false;
                        } else {
                            loadCloud(id, receiver);
                        }
                    }
                });
            }
        });
    }

    private void loadCloud(final int id, final TourReceiver receiver) {
        // Sets the cloud model to the captured id so its request matches the id the callbacks
        // below check.
        cloudModel.setTour(id);
        cloudModel.getTour(new TourReceiver() {
            @Override
            public void onTourInDraft(Draft draft) {
                if (isCurrent(id)) {
                    receiver.onTourInDraft(draft);
                    loading = false;
                }
            }

            @Override
            public void onReceived(Tour tour) {
                if (isCurrent(id)) {
                    receiver.onReceived(tour);
                    loading = false;
                }
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                // The flag is cleared after the receiver has run, as the cloud model's is.
                if (isCurrent(id)) {
                    receiver.onException(errorMessage);
                    loading = false;
                }
            }
        });
    }

    private boolean isCurrent(int id) {
        // Both parts are needed: loading alone would let an older request for another tour
        // through, and the id alone would still deliver after stopLoading.
        return loading && tourId == id;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void stopLoading() {
        // Clearing the flag makes every pending isCurrent check fail, so callbacks already in
        // flight deliver nothing.
        loading = false;
        cloudModel.stopLoading();
    }

    @Override
    public void setAsynchronous(boolean asynchronous) {
        cloudModel.setAsynchronous(asynchronous);
    }

    @Override
    public void favorite(int tourId, boolean favorite, DataReceiver<Response> receiver) {
        cloudModel.favorite(tourId, favorite, receiver);
    }
}
