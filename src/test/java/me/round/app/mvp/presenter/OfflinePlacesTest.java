/*
 * Drives the offline-places feature end to end against a local StubServer. It covers marking
 * tours, downloading them into the app's files directory, erasing them, interval-based background
 * sync, sync blockers (Wi-Fi only, low battery), folder clean-up on sign-out, and the feature gate
 * with its purchase screen. setUp points all three endpoint preferences at the server and rebuilds
 * the graph, so each test gets a fresh component bound to that server. Robolectric only records
 * started services, so pump takes each intent started for InstructionService and delivers it by
 * hand. await repeats pump and a condition check for up to twenty seconds; most helpers build on
 * it.
 */
package me.round.app.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.round.app.App;
import me.round.app.AppHost;
import me.round.app.DiRepository;
import me.round.app.R;
import me.round.app.activity.AcOfflineSettings;
import me.round.app.api.BasicLoginBody;
import me.round.app.fragment.FrOffline;
import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.model.offline.OfflineTourEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.offline.SyncBlock;
import me.round.app.service.InstructionService;
import me.round.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline places (jobs #20-#23, S1-S3) against the stub server: download, erase, background sync,
 * sync blocks, sign-out clean-up and the feature gate. The InstructionService is run by hand with
 * every intent the app starts it with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OfflinePlacesTest {

    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private StubServer server;
    private App app;
    /**
     * Holds the live InstructionService between pump calls. It is null before the first intent and
     * after the service stops itself.
     */
    private ServiceController<InstructionService> service;
    /**
     * Grows with each delivered intent, so every startCommand gets a fresh start id.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = (App) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("endpoints", Context.MODE_PRIVATE).edit()
                .putString("endpoint", server.getUrl()).putString("static", server.getUrl())
                .putString("google", server.getUrl()).commit();
        AppHost.forgetPresenters();
        // Runs after the preferences are committed, so the new graph reads the server's URL.
        DiRepository.initialize(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsAMarkedTourAndErasesItWhenUnmarked() {
        OfflineTourListPresenterImpl presenter = signInWithFeatureAndMark(101);
        // VALID is awaited before any file is checked. The folder checked below is
        // offline/1/tours/101.
        OfflineEntity<Tour> entity = awaitEntity(presenter, 101, OfflineState.State.VALID);

        File tourDir = new File(app.getFilesDir(), "offline/1/tours/101");
        assertTrue(new File(tourDir, "tour.json").exists());
        assertTrue(new File(tourDir, "1011/panorama.json").exists());
        // The image must have content, not merely exist.
        assertTrue(new File(tourDir, "1011/1011_f.jpg").length() > 0);
        assertTrue(entity.getState().size() > 0);
        assertTrue(entity.getModel().isOnDevice());

        presenter.setItemChecked(entity, false);
        // Unchecking first clears the mark on the server. The API is polled until the tour no
        // longer reports offline; only then does refresh erase the local copy.
        await("unmarked on the server",
                () -> !Dagger.component().getApi().getTour(101).toBlocking().first().get().isOffline());
        presenter.refresh();
        await("erased", () -> !tourDir.exists() && find(presenter, 101) == null);
    }

    @Test
    public void backgroundSyncFetchesNewlyMarkedToursAfterTheInterval() {
        OfflineTourListPresenterImpl presenter = signInWithFeatureAndMark(101);
        awaitEntity(presenter, 101, OfflineState.State.VALID);
        // Recording a sync just now puts the next run inside the interval, so the service run
        // below must not fetch tour 102.
        Dagger.component().getAccountData().setLastSyncTime(System.currentTimeMillis());
        markOffline(102);

        app.startService(new Intent(app, InstructionService.class).putExtra("extra:action", "extra_action:sync"));
        pump();
        assertNull("within the interval nothing is fetched", find(presenter, 102));

        // Moving the last sync back two hours (2 * 3600 * 1000 ms) puts it past the interval, so
        // the same intent now downloads tour 102.
        Dagger.component().getAccountData().setLastSyncTime(System.currentTimeMillis() - 2 * 3600 * 1000L);
        app.startService(new Intent(app, InstructionService.class).putExtra("extra:action", "extra_action:sync"));
        awaitEntity(presenter, 102, OfflineState.State.VALID);
        assertTrue(new File(app.getFilesDir(), "offline/1/tours/102/tour.json").exists());
    }

    @Test
    public void blockersStopSyncAndSayWhy() {
        OfflineTourListPresenterImpl presenter = signInWithFeature();
        // With Wi-Fi-only on and a mobile network active, refresh must report WIFI_ONLY, and the
        // description must mention Wi-Fi.
        new OfflineSettingsPresenterImpl().setWifiOnlySync(true);
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        presenter.blocker.refresh();
        assertEquals(SyncBlock.Blocker.WIFI_ONLY, presenter.blocker.getBlocker());
        assertTrue(presenter.blocker.getBlockDesc().contains("Wi-Fi"));

        markOffline(101);
        bind(presenter);
        // A null state accepts the entity in any state. It is listed, but while blocked its folder
        // must not exist.
        OfflineEntity<Tour> entity = awaitEntity(presenter, 101, null);
        pump();
        assertFalse(new File(app.getFilesDir(), "offline/1/tours/101").exists());

        // back on Wi-Fi the waiting sync runs
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // After switching to Wi-Fi, refreshing the blocker lets the held sync run through to
        // VALID.
        presenter.blocker.refresh();
        await("synced after the block", () -> entity.getState().getState() == OfflineState.State.VALID);

        // low battery keeps the background sync from starting
        Dagger.component().getAccountData().setLastSyncTime(System.currentTimeMillis());
        app.startService(new Intent(app, InstructionService.class).putExtra("extra:action", "extra_action:sync"));
        pump();
        // A level of 10 out of a scale of 100 reports ten percent charge. Idling the looper
        // delivers the broadcast to registered receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        markOffline(102);
        // A last sync time of zero lies far past the interval, so only the low battery can keep
        // tour 102 from being fetched. The unchanged zero afterwards shows that no sync was
        // recorded.
        Dagger.component().getAccountData().setLastSyncTime(0);
        app.startService(new Intent(app, InstructionService.class).putExtra("extra:action", "extra_action:sync"));
        pump();
        assertEquals(0, Dagger.component().getAccountData().getLastSyncTimeMillis());
        assertNull(find(presenter, 102));
    }

    @Test
    public void aTourHeldBackByWifiOnlyDownloadsWhenWifiReturns() {
        OfflineTourListPresenterImpl presenter = signInWithFeature();
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // Hosts FrOffline in a plain activity so that its toolbar warning banner can be read.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FrOffline()).commitNow();
        TextView banner = (TextView) host.get().findViewById(R.id.toolbar_warning);
        // Switches Wi-Fi-only on in the settings screen. With the mobile network active, the
        // banner must show the Wi-Fi-only text.
        inSettings(host, R.id.ac_offline_settings_swWiFi);
        assertEquals("Offline places sync over Wi-Fi only", banner.getText().toString());

        // Marks tour 101 through UserTourPresenterImpl instead of markOffline.
        new UserTourPresenterImpl(1, true).setItemChecked(Dagger.component().getApi().getTour(101).toBlocking().first().get(), true);
        awaitEntity(presenter, 101, null);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Switching to Wi-Fi alone, with no blocker refresh, must both download the tour and hide
        // the banner.
        await("synced and banner gone", () -> new File(app.getFilesDir(), "offline/1/tours/101/tour.json").exists() && !banner.isShown());

        // Clicking the sync switch twice toggles it off and back on, leaving the setting as it
        // was. The banner must still be hidden afterwards.
        inSettings(host, R.id.ac_offline_settings_swSync, R.id.ac_offline_settings_swSync);
        assertFalse(banner.isShown());
    }

    @Test
    public void signOutCleansUpAllButTheSignedOutFolder() throws Exception {
        File root = new File(app.getFilesDir(), "offline");
        for (String account : Arrays.asList("-1", "1", "2")) {
            // Folders for accounts -1, 1 and 2 each get a tours/7 sub-folder. mkdirs returns true
            // only if the folders did not exist yet.
            assertTrue(new File(root, account + "/tours/7").mkdirs());
        }
        signInWithFeature();
        Dagger.component().getAccountData().signOut();
        // Arrays.equals passes only if the offline folder holds exactly one entry, "-1".
        await("cleaned up", () -> Arrays.equals(new String[]{"-1"}, root.list()));
    }

    @Test
    public void withoutTheFeatureTheSwitchIsRefused() {
        // The feature is never granted to bob, so checking the switch must be refused.
        signIn("bob", "bob-pass");
        OfflineTourListPresenterImpl presenter = Dagger.component().getOfflineTourListPresenter();
        Recorder view = bind(presenter);
        Tour tour = Dagger.component().getApi().getTour(201).toBlocking().first().get();
        // The entity is built directly from the fetched tour with a new LocalEntityImpl, not taken
        // from the provider.
        OfflineEntity<Tour> entity = OfflineTourEntity.create(new LocalEntityImpl(tour), tour);
        presenter.setItemChecked(entity, true);
        // The refusal shows up as an onHandleError call on the proxy view. The local flag must
        // stay off, and no offline/2/tours/201 folder may appear.
        await("refused", () -> view.calls.contains("onHandleError"));
        assertFalse(entity.getLocal().isEnabled());
        assertFalse(new File(app.getFilesDir(), "offline/2/tours/201").exists());
    }

    @Test
    public void offlineScreenOffersThePurchaseAndTheUnpaidStoreKeepsTheFeatureLocked() {
        signIn("bob", "bob-pass");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FrOffline()).commitNow();
        // The button is polled because it may appear only after asynchronous work; the condition
        // needs it both present and shown.
        await("purchase offer", () -> {
            View buy = activity.findViewById(R.id.fr_offline_btnPurchase);
            return buy != null && buy.isShown();
        });
        assertEquals(activity.getString(R.string.offline_purchase_title),
                ((TextView) activity.findViewById(R.id.fr_offline_no_content_tvTitle)).getText().toString());

        // the store stand-in answers unpaid: the purchase ends cancelled and nothing is unlocked
        activity.findViewById(R.id.fr_offline_btnPurchase).performClick();
        // After pump runs the purchase flow, the feature flag must stay false and the purchase
        // button must still be shown.
        pump();
        assertFalse(Dagger.component().getAccountData().hasOfflineSpacesFeature());
        assertTrue(activity.findViewById(R.id.fr_offline_btnPurchase).isShown());
    }

    // ------------------------------------------------------------------ helpers

    private OfflineTourListPresenterImpl signInWithFeature() {
        // The feature is granted to user id 1 on the server before sign-in, and the assertion
        // checks that the account data reports it.
        server.grantFeature(1, "offline_spaces");
        signIn("alice", "alice-pass");
        assertTrue(Dagger.component().getAccountData().hasOfflineSpacesFeature());
        return Dagger.component().getOfflineTourListPresenter();
    }

    private OfflineTourListPresenterImpl signInWithFeatureAndMark(int tourId) {
        OfflineTourListPresenterImpl presenter = signInWithFeature();
        markOffline(tourId);
        bind(presenter);
        return presenter;
    }

    private static User signIn(String login, String password) {
        // Blocks on the first reply of a basic login, then registers the returned user with the
        // account data.
        User user = Dagger.component().getApi().loginBasic(new BasicLoginBody(login, password)).toBlocking().first().get();
        Dagger.component().getAccountData().register(user);
        return user;
    }

    /**
     * Marks a tour of the signed-in user for offline on the server, as the profile switch does.
     */
    private static void markOffline(int tourId) {
        // A status of 0 means no reply yet. Success stores the HTTP status; failure stores -1 and
        // the message. The wait ends either way, and the assertion shows the message whenever the
        // status is not 200.
        final int[] status = new int[1];
        final String[] message = new String[1];
        new me.round.app.mvp.model.offline.OfflineTourModelImpl().setOffline(tourId, true, new DataReceiver<retrofit.client.Response>() {
            @Override
            public void onReceived(retrofit.client.Response data) {
                status[0] = data.getStatus();
            }

            @Override
            public void onException(ErrorMessage error) {
                message[0] = error.getMessage();
                status[0] = -1;
            }
        });
        // This helper is static and cannot use pump, so it only idles the main looper.
        awaitStatic("marked", () -> status[0] != 0);
        assertEquals(message[0], 200, status[0]);
    }

    /**
     * Makes the given network the active one and tells the registered callbacks, as the system does.
     */
    private void setNetwork(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
        // Setting the active network notifies nobody on its own, so each registered callback is
        // given onAvailable by hand.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
    }

    /**
     * Leaves host for the offline settings, clicks the switches there and goes back to host.
     */
    private void inSettings(ActivityController<?> host, int... switchIds) {
        // The host goes through pause, stop, restart and resume, so its lifecycle callbacks run as
        // when returning to it. The final pump handles any work that follows.
        host.pause().stop();
        ActivityController<AcOfflineSettings> settings = Robolectric.buildActivity(AcOfflineSettings.class).setup();
        for (int id : switchIds) {
            settings.get().findViewById(id).performClick();
        }
        settings.pause().stop().destroy();
        host.restart().resume();
        pump();
    }

    private static Recorder bind(OfflineTourListPresenterImpl presenter) {
        Recorder recorder = new Recorder();
        // The view is bound before start, so calls made on start reach the recorder.
        presenter.bindView(recorder.view);
        presenter.start();
        return recorder;
    }

    private OfflineEntity<Tour> find(OfflineTourListPresenterImpl presenter, int id) {
        final List<List<OfflineEntity<Tour>>> lists = new ArrayList<>();
        // Asks the presenter's provider for its list and waits for the first delivery. It returns
        // the entity with the id, or null, via IdentityList.find.
        presenter.offlineTourProvider.getEntityList(new DataReceiver<List<OfflineEntity<Tour>>>() {
            @Override
            public void onReceived(List<OfflineEntity<Tour>> data) {
                lists.add(data);
            }

            @Override
            public void onException(ErrorMessage error) {
                fail(error.getMessage());
            }
        });
        // find uses await, and awaitEntity calls find inside await's condition, so the waits nest.
        // Each inner wait has its own twenty-second limit.
        await("entity list", () -> !lists.isEmpty());
        return IdentityList.find(lists.get(0), id);
    }

    private OfflineEntity<Tour> awaitEntity(OfflineTourListPresenterImpl presenter, int id, OfflineState.State state) {
        final List<OfflineEntity<Tour>> found = new ArrayList<>();
        // Each poll fetches a fresh list through find. The matching entity is handed out through
        // found, because a lambda cannot assign a local.
        await("tour " + id + " " + state, () -> {
            OfflineEntity<Tour> entity = find(presenter, id);
            if (entity != null && (state == null || entity.getState().getState() == state)) {
                found.add(entity);
                return true;
            }
            return false;
        });
        assertNotNull(found.get(0));
        return found.get(0);
    }

    /**
     * Runs the main looper and the InstructionService until cond holds.
     */
    private void await(String what, Callable<Boolean> cond) {
        // Each pass pumps, checks the condition and sleeps 20 ms. A failed assertion inside the
        // condition is an Error, so it passes through the catch unwrapped.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                pump();
                if (cond.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("timed out waiting: " + what);
    }

    private static void awaitStatic(String what, Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("timed out waiting: " + what);
    }

    /**
     * Idles the main looper and hands every intent the app started the service with to it.
     */
    private void pump() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // getNextStartedService removes each recorded intent as it returns it. Intents for other
        // services are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!InstructionService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            // The service is created lazily on its first intent.
            if (service == null) {
                service = Robolectric.buildService(InstructionService.class).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            // A service that stopped itself is destroyed and cleared, so the next intent creates a
            // new instance, as the system would.
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
            // Idling after each command runs work the service posted before the next intent is
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An OfflineTourCollection that records the names of the calls it gets.
     */
    static final class Recorder implements InvocationHandler {
        /**
         * A copy-on-write list lets calls be added on one thread while the test reads the list on
         * another.
         */
        final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        final me.round.app.mvp.view.OfflineTourCollection view = (me.round.app.mvp.view.OfflineTourCollection) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{me.round.app.mvp.view.OfflineTourCollection.class}, this);

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Object methods are answered without recording, so only view calls appear in calls.
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "Recorder" + calls;
            }
            calls.add(method.getName());
            // Only boolean gets a non-null default, false; every other return type, int included,
            // gets null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
    }
}
