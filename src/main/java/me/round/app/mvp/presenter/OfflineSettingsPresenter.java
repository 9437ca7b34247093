package me.round.app.mvp.presenter;

import me.round.app.mvp.view.OfflineSettingsView;

/**
 * The {@link Presenter} responsible for presenting Offline Settings
 */
public interface OfflineSettingsPresenter extends Presenter<OfflineSettingsView> {

    /**
     * Enables/disables offline sync
     * @param enabled true if the user chose to enable sync, false otherwise
     */
    void setSyncEnabled(boolean enabled);

    /**
     * Defines if we must backup only on wifi
     * @param on true if user only sync's over wi-fi
     */
    void setWifiOnlySync(boolean on);
}
