/*
 * Builds a fully loaded local tour and attaches its author from the offline user list, blocking
 * the caller until that list arrives. build reads the tour, requests users with this object as the
 * receiver, then waits on a monitor that onReceived or onException releases. A null result means
 * the tour or its user could not be assembled.
 */
package me.round.app.mvp.model.offline;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.TourModel;
import me.round.app.offline.OfflineUserProvider;

public class LocalTourBuilder implements DataReceiver<List<OfflineEntity<User>>> {

    @Inject
    OfflineUserProvider userProvider;

    @Inject
    LocalTourModel localTourModel;

    /**
     * Set to true before the request and cleared under the monitor by either callback. The while
     * loop around wait() guards against spurious wakeups.
     */
    private boolean waiting;
    private final Object monitor = new Object();
    private final OfflineEntity<Tour> entity;
    private Tour localTour;
    private TourModel tourModel;

    public LocalTourBuilder(TourModel tourModel, OfflineEntity<Tour> entity) {
        Dagger.component().inject(this);
        this.tourModel = tourModel;
        this.entity = entity;
    }

    public Tour build() throws IOException {
        localTour = localTourModel.readFull(entity.getLocal());
        // The tour that was read is discarded unless the given tour model reports that it is
        // loading.
        if (!tourModel.isLoading()) {
            localTour = null;
        }
        if (localTour != null) {
            waiting = true;
            // The request is made before entering the monitor. If the callback runs synchronously,
            // it clears waiting first and the loop below never waits.
            userProvider.getEntityList(this);
            synchronized (monitor) {
                while (waiting) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is reached with a null tour as well, whenever the tour was discarded.
        Tour.enableOffline(localTour);
        return localTour;
    }

    @Override
    public void onReceived(List<OfflineEntity<User>> offlineEntities) {
        OfflineEntity<User> entity = IdentityList.find(offlineEntities, localTour.getUserId());
        // If no user entry matches the tour's user id, or the matching entry has no model, build
        // returns null.
        if (localTour == null || entity == null || entity.getModel() == null) {
            localTour = null;
        } else {
            localTour.setUser(entity.getModel());
        }
        synchronized (monitor) {
            waiting = false;
            monitor.notifyAll();
        }
    }

    @Override
    public void onException(ErrorMessage errorMessage) {
        localTour = null;
        synchronized (monitor) {
            waiting = false;
            monitor.notifyAll();
        }
    }
}
