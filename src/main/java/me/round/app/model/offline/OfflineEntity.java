/*
 * Offline item that updates from a model, exposes its state, local record and model, and yields a
 * sync instruction.
 */
package me.round.app.model.offline;

import me.round.app.model.IdentityList;

public interface OfflineEntity <T extends Synchronizable>  extends IdentityList.Searchable {

    boolean update(T model);

    OfflineState getState();

    LocalEntity getLocal();

    T getModel();

    ServiceInstruction loadSyncInstruction();
}
