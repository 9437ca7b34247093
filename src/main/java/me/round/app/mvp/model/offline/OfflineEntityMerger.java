/*
 * Requests a list of entities from local storage and from the cloud, then reconciles the two once
 * both have arrived. loadAndMerge installs one receiver per source; each stores its list, runs a
 * subclass hook, tries mergeEntities, then clears itself. The merge only proceeds when both lists
 * are present. Subclasses supply the entity provider, the cloud loader, entity creation, the
 * executor and the storage, and they react to changes through onLocalChanged.
 */
package me.round.app.mvp.model.offline;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.Synchronizable;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.StoppableReceiver;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineStorage;

abstract class OfflineEntityMerger<T extends Synchronizable<T>> {

    /**
     * Non-null while the local load is pending. isLoading and stop rely on this field, and the
     * callbacks clear it when they finish.
     */
    StoppableReceiver<List<OfflineEntity<T>>> localReceiver;

    DataReceiver<List<T>> cloudReceiver;

    DataReceiver<List<OfflineEntity<T>>> targetReceiver;

    protected List<OfflineEntity<T>> localData;

    protected List<T> cloudData;

    /**
     * Both lists are reset first, so data from an earlier run cannot satisfy the both-present
     * check in mergeEntities.
     */
    void loadAndMerge(DataReceiver<List<OfflineEntity<T>>> targetReceiver) {
        OfflineEntityMerger.this.targetReceiver = targetReceiver;
        localData = null;
        cloudData = null;
        localReceiver = new StoppableReceiver<List<OfflineEntity<T>>>(new DataReceiver<List<OfflineEntity<T>>>() {
            @Override
            public void onReceived(List<OfflineEntity<T>> entities) {
                localData = entities;
                // The raw local list reaches the target before merging, so callers see local data
                // even if the cloud never answers.
                OfflineEntityMerger.this.targetReceiver.onReceived(localData);
                onLocalReceived(entities);
                mergeEntities();
                localReceiver = null;
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                // If both sources fail, the target receives onException once from each.
                OfflineEntityMerger.this.targetReceiver.onException(errorMessage);
                localReceiver = null;
            }
        });

        cloudReceiver = new DataReceiver<List<T>>() {

            @Override
            public void onReceived(List<T> tours) {
                cloudData = tours;
                onCloudReceived(tours);
                mergeEntities();
                cloudReceiver = null;
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                OfflineEntityMerger.this.targetReceiver.onException(errorMessage);
                cloudReceiver = null;
            }
        };
        // Local data is requested before cloud data, and whichever answers second triggers the
        // merge.
        getOfflineEntityProvider().getEntityList(localReceiver);
        loadCloud(cloudReceiver);
    }

    protected void onLocalReceived(List<OfflineEntity<T>> offlineEntities) {
    }

    protected void onCloudReceived(List<T> cloudData) {
    }

    final void mergeEntities() {
        if (localData != null && cloudData != null) {
            List<OfflineEntity<T>> merged = new ArrayList<>(localData);
            boolean changed = false;
            for (T cloud : cloudData) {
                int index = IdentityList.findIndex(merged, cloud);
                if (index >= 0) {
                    // update is called on the left of the ||, so it always runs, even after an
                    // earlier change has been recorded.
                    changed = merged.get(index).update(cloud) || changed;
                } else {
                    OfflineEntity<T> offlineEntity = createOfflineEntity(cloud);
                    getOfflineEntityProvider().addEntity(offlineEntity);
                    merged.add(offlineEntity);
                    changed = true;
                }
            }
            for (OfflineEntity<T> local : merged) {
                // Example: with local {A, B} and cloud {B, C}, B is updated, C is created,
                // registered and appended, A is disabled, and changed ends up true.
                if (IdentityList.find(cloudData, local) == null) {//not found on cloud, mark as disabled
                    local.getLocal().setEnabled(false);
                    changed = true;
                }
            }
            if (changed) {
                onLocalChanged(merged);
                // Saves new LocalEntityImpl objects built from each entity's local part through a
                // queued instruction, after the hook has already seen the merged list.
                List<LocalEntityImpl> saveList = new ArrayList<LocalEntityImpl>(merged.size());
                for (OfflineEntity<T> offlineEntity : merged) {
                    saveList.add(new LocalEntityImpl(offlineEntity.getLocal()));
                }
                save(saveList);
            }
        }
    }

    protected abstract void onLocalChanged(List<OfflineEntity<T>> merged);

    private void save(List<LocalEntityImpl> localList) {
        getInstructionExecutor().add(InstructionFactory.saveLocalEntities(localList, getStorage()));
    }

    protected abstract OfflineEntityProvider<T> getOfflineEntityProvider();

    protected abstract void loadCloud(DataReceiver<List<T>> cloudReceiver);

    protected abstract OfflineEntity<T> createOfflineEntity(T cloudData);

    protected abstract InstructionExecutor getInstructionExecutor();

    protected abstract OfflineStorage getStorage();

    /**
     * True from loadAndMerge until both receivers have cleared themselves after a result or an
     * error, or until stop is called.
     */
    public boolean isLoading() {
        return localReceiver != null || cloudReceiver != null;
    }

    public void stop() {
        if (localReceiver != null) {
            localReceiver.stop();
            localReceiver = null;
        }
        cloudReceiver = null;
    }
}
