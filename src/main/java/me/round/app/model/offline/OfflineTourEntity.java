/*
 * Offline entity for a tour: it loads the stored copy through LocalTourModel and the backend copy
 * through the injected TourModel, blocking until the answer arrives, and forwards state changes to
 * the tour provider. Dependencies are injected on first use.
 */
package me.round.app.model.offline;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.TourReceiver;
import me.round.app.mvp.model.offline.LocalTourModel;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;

public class OfflineTourEntity extends BasicOfflineEntity<Tour> {

    /**
     * The state is created first and the entity registers as its listener afterwards, since the
     * entity's constructor needs the state.
     */
    public static OfflineTourEntity create(LocalEntity local, Tour tour) {
        OfflineStateImpl state = new OfflineStateImpl();
        OfflineTourEntity e = new OfflineTourEntity(local, tour, state);
        state.setStateListener(e);
        return e;
    }

    /**
     * Callback from OfflineState
     */
    @Override
    public void onStateChanged() {
        super.onStateChanged();
        // State changes can arrive before any other use, so injection is checked before the
        // provider is called.
        injectIfNecessary();
        offlineEntityProvider.onStateChanged(this);
    }

    OfflineTourEntity(LocalEntity entity, Tour model, OfflineState state) {
        super(entity, model, state);
    }

    @Override
    protected LocalEntity createLocal(Tour model) {
        return new LocalEntityImpl(model);
    }

    @Override
    protected OfflineStorage getStorage() {
        injectIfNecessary();
        return storage;
    }

    @Override
    protected OfflineEntityProvider<Tour> getProvider() {
        return offlineEntityProvider;
    }

    @Override
    protected Tour getLocalModel() {
        injectIfNecessary();
        // A read error is printed and yields null instead of an exception.
        Tour tour = null;
        try {
            tour = localModel.readFull(getLocal());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tour;
    }

    @Override
    protected Tour getCloudModel() {
        injectIfNecessary();
        // Requests the tour, then waits until the receiver calls resumeThread. Any of the three
        // callbacks ends the wait, but only onReceived sets a model, so a draft or an error gives
        // null. A callback that fires before tryWait still counts, since the ready flag persists.
        SynchronousReceiver receiver = new SynchronousReceiver(this);
        cloudModel.setAsynchronous(false);
        cloudModel.setTour(getIdentity());
        cloudModel.getTour(receiver);
        tryWait();
        return receiver.model;
    }

    private void injectIfNecessary() {
        // Injects when the local model, cloud model or storage is still null.
        if(localModel == null || cloudModel == null || storage == null)
            Dagger.component().inject(this);
    }

    @Inject
    OfflineTourProvider offlineEntityProvider;
    @Inject
    LocalTourModel localModel;
    @Inject @Named("backend_tour_model")
    TourModel cloudModel;
    @Inject @Named("tour_storage")
    OfflineStorage storage;

    static class SynchronousReceiver implements TourReceiver {

        final OfflineTourEntity owner;
        public Tour model;

        SynchronousReceiver(OfflineTourEntity owner) {
            this.owner = owner;
        }

        @Override
        public void onTourInDraft(Draft draft) {
            owner.resumeThread();
        }

        @Override
        public void onReceived(Tour tour) {
            this.model = tour;
            owner.resumeThread();
        }

        @Override
        public void onException(ErrorMessage error) {
            owner.resumeThread();
        }
    }
}
