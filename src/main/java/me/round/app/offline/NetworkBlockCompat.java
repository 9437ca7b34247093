/*
 * Applies the same network rule as NetworkBlock for devices before API 21, driven by the
 * connectivity broadcast. The constructor injects, seeds the last blocker and registers on the app
 * context. Each broadcast or refresh re-reads the state and tells the single listener only when
 * the blocker changes.
 */
package me.round.app.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.UserPrefsModel;

/**
 * NetworkBlock for devices before API 21: learns of network changes from the connectivity
 * broadcast.
 */
public class NetworkBlockCompat extends BroadcastReceiver implements SyncBlock {

    @Inject
    App app;

    @Inject
    UserPrefsModel model;

    private final ConnectivityManager connectivityManager;
    private SyncBlockUpdate listener;
    private Blocker lastBlocker;

    @SuppressWarnings("deprecation")
    public NetworkBlockCompat() {
        // Injection must precede the next line, which reads the injected app.
        Dagger.component().inject(this);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        lastBlocker = getBlocker();
        // Registered on the application context, so the receiver lives as long as the app does.
        app.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Nullable
    @Override
    public Blocker getBlocker() {
        // Delegates to NetworkBlock's static rule so both variants agree case by case.
        return NetworkBlock.getBlocker(connectivityManager.getActiveNetworkInfo(), model.isWifiSyncOnly());
    }

    @Override
    public String getBlockDesc() {
        return NetworkBlock.getBlockDesc(app, getBlocker());
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public void addUpdateListener(SyncBlockUpdate listener) {
        // Keeps a single listener; a second one is ignored while the first is set.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void removeUpdateListener(SyncBlockUpdate listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's extras are ignored; the state is read from the connectivity manager
        // instead.
        update();
    }

    /**
     * Synchronized so that a broadcast and a refresh running together cannot both see the old
     * blocker and notify twice.
     */
    private synchronized void update() {
        Blocker blocker = getBlocker();
        if (blocker != lastBlocker) {
            lastBlocker = blocker;
            if (listener != null) {
                listener.onSyncBlockUpdated(this);
            }
        }
    }
}
