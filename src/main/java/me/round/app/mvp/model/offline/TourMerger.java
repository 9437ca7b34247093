/*
 * Merges cloud tours with locally stored offline tours through the OfflineEntityMerger steps,
 * backed by the tour provider, tour storage and the shared instruction executor. The cloud list
 * comes from the injected OfflineTourModel. After the base class handles each cloud list, the
 * distinct authors of those tours are merged into user storage by a second, anonymous merger.
 * stop() cancels the base merger and the model's requests. Subclasses supply the rest, since the
 * class is abstract.
 */
package me.round.app.mvp.model.offline;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.model.offline.OfflineUserEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;
import me.round.app.offline.SyncManager;

public abstract class TourMerger extends OfflineEntityMerger<Tour> {

    /**
     * Replaced by a new merger each time a cloud list has at least one author; only the latest one
     * stays referenced.
     */
    private OfflineEntityMerger<User> userMerger;

    @Inject
    OfflineTourProvider tourProvider;

    @Inject
    @Named("tour_storage")
    OfflineStorage tourStorage;

    @Inject
    OfflineUserProvider userProvider;

    @Inject
    @Named("user_storage")
    OfflineStorage userStorage;

    @Inject
    InstructionExecutor instructionExecutor;

    @Inject
    SyncManager syncManager;

    @Inject
    OfflineTourModel offlineTourModel;

    TourMerger() {
        // Injection runs in the constructor, so every getter below returns a set field before the
        // base class can call it.
        Dagger.component().inject(this);
    }

    @Override
    protected OfflineStorage getStorage() {
        return tourStorage;
    }

    @Override
    protected InstructionExecutor getInstructionExecutor() {
        return instructionExecutor;
    }

    @Override
    protected OfflineEntityProvider<Tour> getOfflineEntityProvider() {
        return tourProvider;
    }

    @Override
    public void stop() {
        super.stop();
        // Also cancels the model's in-flight list request, so no late cloud list reaches this
        // merger.
        offlineTourModel.stop();
    }

    @Override
    protected void loadCloud(DataReceiver<List<Tour>> receiver) {
        offlineTourModel.getOfflineTourList(receiver);
    }

    @Override
    protected OfflineEntity<Tour> createOfflineEntity(Tour model) {
        return OfflineTourEntity.create(new LocalEntityImpl(model), model);
    }

    @Override
    protected void onCloudReceived(List<Tour> cloudData) {
        // The base handling runs first, so the tours are processed before their authors.
        super.onCloudReceived(cloudData);

        // collect the distinct authors of the received tours
        final List<User> userList = new ArrayList<>();
        // Removes duplicate authors by looking up each tour's user id in the list built so far.
        // For example, tours by users 5, 5 and 7 give a list of two users.
        for (final Tour tour : cloudData) {
            User existsUser = IdentityList.find(userList, tour.getUserId());
            if (existsUser == null) {
                userList.add(tour.getUser());
            }
        }

        // An empty cloud list yields no authors, so no user merge is started.
        if (userList.size() > 0) {
            userMerger = new OfflineEntityMerger<User>() {
                @Override
                protected OfflineEntityProvider<User> getOfflineEntityProvider() {
                    return userProvider;
                }

                @Override
                protected void loadCloud(DataReceiver<List<User>> receiver) {
                    // Answers at once with the collected authors instead of making a request.
                    receiver.onReceived(userList);
                }

                @Override
                protected OfflineEntity<User> createOfflineEntity(User model) {
                    return OfflineUserEntity.create(new LocalEntityImpl(model), model);
                }

                @Override
                protected OfflineStorage getStorage() {
                    return userStorage;
                }

                @Override
                protected InstructionExecutor getInstructionExecutor() {
                    return instructionExecutor;
                }

                @Override
                protected void onLocalChanged(List<OfflineEntity<User>> changed) {
                    // Every user the merge reports as locally changed is passed to syncManager.
                    for (OfflineEntity<User> user : changed) {
                        syncManager.sync(user);
                    }
                }
            };
            userMerger.loadAndMerge(new DataReceiver<List<OfflineEntity<User>>>() {
                @Override
                public void onReceived(List<OfflineEntity<User>> changed) {
                    // After the merge, returned entities whose model is null are also synced. A
                    // null list and errors are ignored.
                    if (changed != null) {
                        for (OfflineEntity<User> entity : changed) {
                            if (entity.getModel() == null) {
                                syncManager.sync(entity);
                            }
                        }
                    }
                }

                @Override
                public void onException(ErrorMessage error) {

                }
            });

        }
    }

}
