package me.round.app.mvp.model;

/**
 * The user's offline sync switches. The setters return false when the value could not be stored.
 */
public interface UserPrefsModel {

    /**
     * Whether offline sync may run at all.
     */
    boolean isOfflineSyncEnabled();

    /**
     * Returns what was stored, so false means the switch keeps its old value.
     */
    boolean setSyncEnabled(boolean enabled);

    boolean isWifiSyncOnly();

    boolean setWifiOnlySync(boolean wifiOnly);
}
