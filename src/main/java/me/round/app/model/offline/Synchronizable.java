/*
 * Describes an identifiable item that can produce the instructions to synchronise it, optionally
 * replaced by another item, and to delete it for an offline entity in a given storage. Either
 * instruction may be null.
 */
package me.round.app.model.offline;

import android.support.annotation.Nullable;

import me.round.app.model.IdentityList;
import me.round.app.offline.OfflineStorage;

public interface Synchronizable<T extends Synchronizable> extends IdentityList.Searchable {

    @Nullable
    public ServiceInstruction getSyncInstruction(@Nullable T overrideWith, OfflineEntity entity, OfflineStorage storage);

    @Nullable
    public ServiceInstruction getDeleteInstruction(OfflineEntity entity, OfflineStorage storage);
}
