package me.round.app.offline;

import me.round.app.App;

/**
 * Users (tour authors) of one account, under files/offline/<accountId>/users.
 */
public class OfflineUserStorageImpl extends BasicOfflineStorage {

    public OfflineUserStorageImpl(App app, int accountId) {
        // Example: account 42 gives the folder "42/users" under the base path.
        super(app, accountId + "/users");
    }
}
