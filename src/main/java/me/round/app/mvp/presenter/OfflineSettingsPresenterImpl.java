/*
 * Builds summary numbers about offline tours for a settings screen and relays the user's sync
 * switches to the preferences model. The constructor injects dependencies and immediately asks the
 * tour provider for the entity list. When that list arrives, it is reduced to a count and a byte
 * total, cached in two fields, and pushed to every bound view. Views bound later receive the
 * cached totals plus the current sync flags. The two setters write through the model and redraw
 * the views only when the model returns false.
 */
package me.round.app.mvp.presenter;

import java.util.List;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.UserPrefsModel;
import me.round.app.mvp.view.OfflineSettingsView;
import me.round.app.mvp.view.View;
import me.round.app.offline.OfflineTourProvider;

public class OfflineSettingsPresenterImpl extends BasePresenter<OfflineSettingsView>
        implements DataReceiver<List<OfflineEntity<Tour>>>, OfflineSettingsPresenter {
    @Inject OfflineTourProvider provider;
    @Inject UserPrefsModel model;

    private int totalCount;
    private long totalSpace;

    public OfflineSettingsPresenterImpl() {
        // Injection has to run before start(), which needs the provider field to be set.
        Dagger.component().inject(this);
        start();
    }

    @Override
    protected void onViewBind(OfflineSettingsView view) {
        super.onViewBind(view);
        // Views bound before the first list arrives are shown zero for both totals.
        view.setOfflineStats(totalCount, totalSpace);
        view.setSyncEnabled(model.isOfflineSyncEnabled());
        view.setWifiSyncOnly(model.isWifiSyncOnly());
    }

    @Override
    public void start() {
        provider.getEntityList(this);
    }

    @Override
    public void stop() {

    }

    @Override
    public void onReceived(List<OfflineEntity<Tour>> data) {
        // Both totals are reset here, so a second delivery replaces the earlier figures instead of
        // adding to them.
        totalCount = 0;
        totalSpace = 0;
        for (OfflineEntity<Tour> entity : data) {
            // Only enabled entities count. For example, three entities with two enabled and state
            // sizes 100 and 250 give a count of 2 and a total of 350.
            if (entity.getLocal().isEnabled()) {
                totalCount ++;
                totalSpace += entity.getState().size();
            }
        }

        for (OfflineSettingsView view : getViewList()) {
            view.setOfflineStats(totalCount, totalSpace);
        }
    }

    @Override
    public void onException(ErrorMessage error) {
        for (View view : getViewList()) {
            view.onHandleError(error);
        }
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        // When the model returns false, each view is reset to the flag the model now holds, so the
        // switch on screen matches the stored preference.
        if (!model.setSyncEnabled(enabled)) {
            boolean isOfflineSyncEnabled = model.isOfflineSyncEnabled();
            for (OfflineSettingsView view : getViewList()) {
                view.setSyncEnabled(isOfflineSyncEnabled);
            }
        }
    }

    @Override
    public void setWifiOnlySync(boolean enabled) {
        // Same write-then-resync pattern as setSyncEnabled, applied to the Wi-Fi-only flag.
        if (!model.setWifiOnlySync(enabled)) {
            boolean isWifiSyncOnly = model.isWifiSyncOnly();
            for (OfflineSettingsView view : getViewList()) {
                view.setWifiSyncOnly(isWifiSyncOnly);
            }
        }
    }
}
