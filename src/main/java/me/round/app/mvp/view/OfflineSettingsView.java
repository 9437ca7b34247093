/*
 * An offline settings screen that receives the sync toggles plus a count and its total byte size.
 */
package me.round.app.mvp.view;

public interface OfflineSettingsView extends View {
    void setSyncEnabled(boolean syncEnabled);
    void setWifiSyncOnly(boolean wifiSyncOnly);
    void setOfflineStats(int count, long byteSize);
}
