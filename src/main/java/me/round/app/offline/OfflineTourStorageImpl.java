package me.round.app.offline;

import me.round.app.App;

/**
 * Tours of one account, under files/offline/<accountId>/tours.
 */
public class OfflineTourStorageImpl extends BasicOfflineStorage {

    public OfflineTourStorageImpl(App app, int accountId) {
        // Example: account 42 gives the folder "42/tours" under the base path.
        super(app, accountId + "/tours");
    }
}
