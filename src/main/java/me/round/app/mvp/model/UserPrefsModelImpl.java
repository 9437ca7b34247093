package me.round.app.mvp.model;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.modules.Dagger;

/**
 * Keeps the sync switches in the account prefs; they outlive signing out. Sync is on and allowed
 * on any network until the user changes it.
 */
public class UserPrefsModelImpl implements UserPrefsModel {

    /**
     * These keys are stored on the device; renaming one resets that user's choice to its default.
     */
    private static final String KEY_SYNC_ENABLED = "prefs:syncEnabled";
    private static final String KEY_WIFI_ONLY = "prefs:wifiSyncOnly";

    @Inject
    @Named("acc_data")
    SharedPreferences prefs;

    public UserPrefsModelImpl() {
        Dagger.component().inject(this);
    }

    @Override
    public boolean isOfflineSyncEnabled() {
        return prefs.getBoolean(KEY_SYNC_ENABLED, true);
    }

    @Override
    public boolean setSyncEnabled(boolean enabled) {
        // commit writes at once and reports success, which the setter passes on; apply would not
        // report it.
        return prefs.edit().putBoolean(KEY_SYNC_ENABLED, enabled).commit();
    }

    @Override
    public boolean isWifiSyncOnly() {
        return prefs.getBoolean(KEY_WIFI_ONLY, false);
    }

    @Override
    public boolean setWifiOnlySync(boolean wifiOnly) {
        return prefs.edit().putBoolean(KEY_WIFI_ONLY, wifiOnly).commit();
    }
}
