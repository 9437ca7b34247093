/*
 * Decides from the active network and the user's Wi-Fi-only setting whether sync may run, on API
 * 21 and later. The constructor registers a network callback; every callback re-reads the network
 * and tells the single listener only when the blocker differs from the last one seen. The static
 * getBlocker and getBlockDesc hold the decision and its text so the pre-21 variant uses the same
 * rule.
 */
package me.round.app.offline;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.R;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.UserPrefsModel;

/**
 * Blocks sync without a connection, and on mobile data when the user wants Wi-Fi only. Learns of
 * network changes from a network callback (API 21+).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkBlock extends ConnectivityManager.NetworkCallback implements SyncBlock {

    /**
     * Set by the component in the constructor, before any other line reads it.
     */
    @Inject
    App app;

    @Inject
    UserPrefsModel model;

    private final ConnectivityManager connectivityManager;
    private SyncBlockUpdate listener;
    private Blocker lastBlocker;

    public NetworkBlock() {
        // Must run first: the next line needs the injected app.
        Dagger.component().inject(this);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeds the last blocker so that the first callback notifies only on a real change, not on
        // the state the block started in.
        lastBlocker = getBlocker();
        // Any network with internet capability triggers the callbacks, and each callback
        // re-evaluates the whole state instead of using the network it is handed.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), this);
    }

    @Nullable
    @Override
    public Blocker getBlocker() {
        // Reads the network and the preference fresh on every call; nothing is cached here.
        return getBlocker(connectivityManager.getActiveNetworkInfo(), model.isWifiSyncOnly());
    }

    /**
     * Shared with NetworkBlockCompat.
     */
    @Nullable
    static Blocker getBlocker(@Nullable NetworkInfo info, boolean wifiOnly) {
        // No active network at all arrives as null info and counts the same as a disconnected one.
        if (info == null || !info.isConnected()) {
            return Blocker.NETWORK;
        }
        // Example: with wifiOnly true, a connected mobile network yields WIFI_ONLY, while Wi-Fi or
        // Ethernet yields null; with wifiOnly false, any connected network yields null.
        if (wifiOnly && info.getType() != ConnectivityManager.TYPE_WIFI
                && info.getType() != ConnectivityManager.TYPE_ETHERNET) {
            return Blocker.WIFI_ONLY;
        }
        return null;
    }

    static String getBlockDesc(Context context, @Nullable Blocker blocker) {
        // Any value other than WIFI_ONLY, null included, gets the no-connection text.
        return context.getString(blocker == Blocker.WIFI_ONLY ? R.string.network_wifi_only : R.string.network_no_connection);
    }

    @Override
    public String getBlockDesc() {
        return getBlockDesc(app, getBlocker());
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public void addUpdateListener(SyncBlockUpdate listener) {
        // Holds one listener; another add while one is set is ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void removeUpdateListener(SyncBlockUpdate listener) {
        // Clears only when the same listener is passed, so a stranger cannot unhook the current
        // one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public void onAvailable(Network network) {
        update();
    }

    @Override
    public void onLost(Network network) {
        update();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        update();
    }

    /**
     * Synchronized because system callbacks and refresh can arrive on different threads; the
     * listener is called while the lock is held.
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
