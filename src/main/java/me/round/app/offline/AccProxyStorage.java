/*
 * Routes every offline-storage call to a per-user OfflineStorage that a subclass builds through
 * createStorage, and listens for account changes so that the target follows the signed-in user.
 * Reads, writes and path lookups all go to whatever storage current holds at call time, so a call
 * made after a user switch lands in the new user's storage.
 */
package me.round.app.offline;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.round.app.AccountData;
import me.round.app.model.offline.LocalEntityImpl;

public abstract class AccProxyStorage implements AccountData.ChangeListener, OfflineStorage {

    private final Context context;
    private int userId;
    private OfflineStorage current;

    public AccProxyStorage(Context context, AccountData accountData) {
        this.context = context;
        this.userId = accountData.getUserId();
        // createStorage runs here, before any subclass constructor body, so implementations must
        // not depend on the subclass's own fields.
        this.current = createStorage(userId);

        accountData.addOnChangeListener(this);
    }

    @Override
    public List<LocalEntityImpl> readEntityList() throws IOException {
        return current.readEntityList();
    }

    @Override
    public boolean writeEntityList(List<LocalEntityImpl> entities) throws IOException {
        return current.writeEntityList(entities);
    }

    @Override
    public File getEntityPath(int entityId) {
        return current.getEntityPath(entityId);
    }

    @Override
    public File getEntitySyncPath(int entityId) {
        return current.getEntitySyncPath(entityId);
    }

    @Override
    public void onAccountChanged(AccountData accountData) {
        updateUserId(accountData.getUserId());
    }

    private void updateUserId(int userId) {
        if (this.userId != userId) {
            this.userId = userId;
            this.current = createStorage(this.userId);
        }
    }

    protected abstract OfflineStorage createStorage(int userId);

}
