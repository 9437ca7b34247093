/*
 * Drives the offline settings screen from menu to stored prefs. setUp starts a stub server on a
 * free port, points the endpoints prefs at it, rebuilds the dependency graph, grants user 1 the
 * offline_spaces feature and registers the account from a basic login. The test hosts FrOffline in
 * a plain AppCompatActivity, picks the settings item from the toolbar popup and launches the
 * recorded intent as AcOfflineSettings. Toggling its switches must change what new NetworkBlock
 * and UserBlock instances report, and a second screen must show the stored states.
 */
package me.round.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import me.round.app.App;
import me.round.app.AppHost;
import me.round.app.DiRepository;
import me.round.app.R;
import me.round.app.api.BasicLoginBody;
import me.round.app.fragment.FrOffline;
import me.round.app.modules.Dagger;
import me.round.app.offline.NetworkBlock;
import me.round.app.offline.SyncBlock;
import me.round.app.offline.UserBlock;
import me.round.app.view.OfflineToolbar;
import me.round.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline settings (job #23): opened from the offline toolbar menu, its switches are stored in the
 * prefs that the sync blocks read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AcOfflineSettingsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; getUrl then returns the address actually bound.
        server = StubServer.start(0);
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the prefs are in place before DiRepository.initialize
        // builds the component from them.
        app.getSharedPreferences("endpoints", Context.MODE_PRIVATE).edit()
                .putString("endpoint", server.getUrl()).putString("static", server.getUrl())
                .putString("google", server.getUrl()).commit();
        AppHost.forgetPresenters();
        DiRepository.initialize(app);
        // The grant comes before the login below, so the user returned by that login and
        // registered as the account can already carry the feature.
        server.grantFeature(1, "offline_spaces");
        // toBlocking().first() waits for the login call on this thread, so setUp ends with a
        // signed-in account.
        Dagger.component().getAccountData().register(Dagger.component().getApi()
                .loginBasic(new BasicLoginBody("alice", "alice-pass")).toBlocking().first().get());
    }

    @After
    public void tearDown() {
        // Stopping after each test frees the port and leaves the next setUp a new server.
        server.stop();
    }

    @Test
    public void switchesOpenedFromTheOfflineMenuAreStoredForTheSyncBlocks() throws Exception {
        // setup() takes the host through create, start and resume; commitNow attaches the fragment
        // at once, so its toolbar views can be found on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FrOffline()).commitNow();
        OfflineToolbar toolbar = (OfflineToolbar) host.findViewById(R.id.toolbar_offline);
        // The click shows the popup, and getLatestPopupMenu returns it so its settings item can be
        // handed directly to onMenuItemClick.
        host.findViewById(R.id.btnMenu).performClick();
        toolbar.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_itemOfflineSettings));
        // Robolectric only records the started intent; it is checked here and then used to build
        // the screen by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AcOfflineSettings.class.getName(), intent.getComponent().getClassName());

        AcOfflineSettings settings = Robolectric.buildActivity(AcOfflineSettings.class, intent).setup().get();
        SwitchCompat swSync = (SwitchCompat) settings.findViewById(R.id.ac_offline_settings_swSync);
        SwitchCompat swWiFi = (SwitchCompat) settings.findViewById(R.id.ac_offline_settings_swWiFi);
        TextView tvTotalCount = (TextView) settings.findViewById(R.id.ac_offline_settings_tvTotalCount);
        // The total count is filled in after asynchronous work, so this polls for up to 10
        // seconds, idling the main looper each pass so posted results run; if the text stays
        // empty, the assertion below fails.
        long end = System.currentTimeMillis() + 10000;
        while (tvTotalCount.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Offline spaces: 0", tvTotalCount.getText().toString());
        // Defaults: sync on, Wi-Fi only off.
        assertTrue(swSync.isChecked());
        assertFalse(swWiFi.isChecked());

        // A connected mobile network is made active, so a Wi-Fi-only setting has something to
        // block; with the defaults neither block reports a blocker.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        assertNull(new NetworkBlock().getBlocker());
        assertNull(new UserBlock().getBlocker());

        // After the two clicks Wi-Fi only is on and sync is off, so on mobile the new blocks
        // report WIFI_ONLY and USER; they are new instances, so the values come from the stored
        // prefs.
        swWiFi.performClick();
        swSync.performClick();
        assertEquals(SyncBlock.Blocker.WIFI_ONLY, new NetworkBlock().getBlocker());
        assertEquals(SyncBlock.Blocker.USER, new UserBlock().getBlocker());

        // a new screen shows the stored values
        AcOfflineSettings again = Robolectric.buildActivity(AcOfflineSettings.class, intent).setup().get();
        // A new activity built from the same intent starts from the stored values, not from the
        // first screen's switches.
        assertFalse(((SwitchCompat) again.findViewById(R.id.ac_offline_settings_swSync)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.ac_offline_settings_swWiFi)).isChecked());
    }
}
