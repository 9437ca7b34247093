package me.round.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import me.round.app.activity.AcMain;
import me.round.app.activity.AcTourCollection;
import me.round.app.activity.AcViewer;
import me.round.app.fragment.BaseMapFragment;
import me.round.app.fragment.FrBestNewCollection;
import me.round.app.fragment.FrBestNewGeoCollection;
import me.round.app.fragment.FrCommunity;
import me.round.app.fragment.FrExplore;
import me.round.app.fragment.FrUserFeed;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.modules.Dagger;
import me.round.app.service.InstructionService;
import me.round.app.service.ReceiverBootup;
import me.round.app.view.ExtImageView;
import me.round.app.view.PanView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs no other test covers, each entered as the program enters it, against the replacement
 * server: the Explore tabs and map, a collection's map, the viewer, the community list, the feed,
 * the boot receiver and the sync notification's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class JobsTest {

    /**
     * The casts below hold only while Explore is the screen the app opens on and the Best/New list
     * is its first tab.
     */
    @Test
    public void exploreBestNewListsToursAndATapOpensTheViewerOnTheTour() throws Exception {
        AcMain main = AppHost.startApp();
        FrExplore explore = (FrExplore) AppNavigation.getCurrentFragment(main);
        ViewPager pager = (ViewPager) explore.getView().findViewById(R.id.layoutViewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(page instanceof FrBestNewCollection);
        awaitText(page.getView(), "Alfama Rooftops");

        // A tap on the card opens the viewer, which loads the tour and sets its first panorama.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.fr_collection_recyclerView);
        // Only rows laid out now are children of the list, so the tour has to be within the first
        // screenful of cards.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains("Alfama Rooftops")) {
                list.getChildAt(i).findViewById(R.id.preview_ivBackground).performClick();
            }
        }
        // getNextStartedActivity is null if the tap started nothing, and startViewer then fails at
        // getComponent.
        AcViewer viewer = startViewer(shadowOf(main).getNextStartedActivity());
        assertEquals("Lisbon, Portugal", ((TextView) viewer.findViewById(R.id.ac_viewer_tvLocation)).getText().toString());
        // 1011 is the first panorama of tour 101 on the replacement server; the second viewer
        // below asks for 1012 of the same tour.
        assertEquals(1011, ((Panorama) ((PanView) viewer.findViewById(R.id.panoramas)).getPanorama()).getId());
        // The Info button and the map's location label lie within the window.
        View window = viewer.getWindow().getDecorView();
        // Each view's rectangle in window coordinates must fit whole inside the decor view's
        // bounds.
        for (int id : new int[]{R.id.fab, R.id.ac_viewer_layoutMapLocation}) {
            assertTrue(new Rect(0, 0, window.getWidth(), window.getHeight()).contains(inWindow(viewer, id)));
        }
        assertTitlesClear(viewer);

        // A tap on the map leaves a strip of the panorama with its titles and the whole Info
        // button; a tap on that strip brings the panorama back.
        viewer.findViewById(R.id.fr_tour_info_btnContinue).performClick();
        Rect normal = inWindow(viewer, R.id.panoramas);
        // 60 px above the bottom edge of a 640dp xhdpi window (1280 px high), which is where the
        // map lies.
        tap(window, window.getWidth() / 2, window.getHeight() - 60);
        Rect title = inWindow(viewer, R.id.ac_viewer_tvPanoTitle);
        // Shrunk means the panorama's bottom moved up, while the title still starts below the
        // window's top.
        assertTrue(inWindow(viewer, R.id.panoramas).bottom < normal.bottom && title.top > 0);
        assertTrue(new Rect(0, 0, window.getWidth(), window.getHeight()).contains(inWindow(viewer, R.id.fab)));
        // Half of the title's top offset puts the tap on the panorama strip above the title.
        tap(window, title.left, title.top / 2);
        // Rect equality compares all four edges, so the panorama must come back to exactly its
        // earlier place.
        assertEquals(normal, inWindow(viewer, R.id.panoramas));

        // Asked for another panorama of the tour, the viewer opens on that one.
        AcViewer second = startViewer(AcViewer.getIntent(main, 101, 1012));
        assertEquals(1012, ((Panorama) ((PanView) second.findViewById(R.id.panoramas)).getPanorama()).getId());
        // Loaded at once this time, the titles are still placed by their final size.
        assertTitlesClear(second);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerInLandscapeShowsBothTitlesWhole() throws Exception {
        // Native graphics make text measurement, and with it line wrapping, real in this narrow
        // landscape window.
        AcViewer viewer = startViewer(AcViewer.getIntent(AppHost.startApp(), 101, 1011));
        Rect title = inWindow(viewer, R.id.ac_viewer_tvPanoTitle);
        Rect subtitle = inWindow(viewer, R.id.ac_viewer_tvPanoSubtitle);
        assertTrue(title.bottom <= subtitle.top && subtitle.bottom <= viewer.getWindow().getDecorView().getHeight());
        // Hide map, then Show map, each with the window's focus back after the menu.
        for (boolean shown : new boolean[]{false, true}) {
            viewer.findViewById(R.id.ibMenu).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnMap).performClick();
            // Called by hand to stand for the window getting its focus back once the popup menu is
            // gone.
            viewer.onWindowFocusChanged(true);
            // Runs the main looper's clock 1 s on, so posted layout passes and animations finish
            // before measuring.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Rect panoSubtitle = inWindow(viewer, R.id.ac_viewer_tvPanoSubtitle);
            assertTrue(inWindow(viewer, R.id.ac_viewer_tvPanoTitle).bottom <= panoSubtitle.top);
            assertTrue(panoSubtitle.bottom <= viewer.getWindow().getDecorView().getHeight());
        }
        assertEquals(title, inWindow(viewer, R.id.ac_viewer_tvPanoTitle));
        assertEquals(subtitle, inWindow(viewer, R.id.ac_viewer_tvPanoSubtitle));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewerDrawsTheInfoCardsPicture() throws Exception {
        AcViewer viewer = startViewer(AcViewer.getIntent(AppHost.startApp(), 101, 1011));
        // Drawn for real, the picture goes through TrTopCorners (rounded top corners).
        ExtImageView picture = (ExtImageView) viewer.findViewById(R.id.fr_tour_info_ivPreview);
        // The picture loads after the activity is set up, so it is waited for rather than read at
        // once.
        await(picture::isImageLoaded);
        // The bitmap shown must still be usable after it has been drawn.
        assertFalse(((BitmapDrawable) picture.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void exploreMapShowsTheServersToursAndATapOnOneShowsItsCard() throws Exception {
        AcMain main = AppHost.startApp();
        FrExplore explore = (FrExplore) AppNavigation.getCurrentFragment(main);
        // The mode button switches Explore to its map; the tag looked up below must match the one
        // FrExplore gives the map fragment.
        explore.getView().findViewById(R.id.layoutTabToolbar).findViewById(R.id.btnMode).performClick();
        AppHost.idle();
        FrBestNewGeoCollection map = (FrBestNewGeoCollection) explore.getChildFragmentManager().findFragmentByTag("FrExplore:FrMap");
        assertTrue(explore.getView().findViewById(R.id.layoutMap).isShown());
        // The projection needs a laid-out map; at zero width toScreenLocation gives no usable
        // point.
        await(() -> map.getMap() != null && map.getView().getWidth() > 0);

        // At the start view the map shows the tours in its region; a tap on Porto (drawn above
        // Lisbon) shows its card.
        MapView mapView = (MapView) ((ViewGroup) map.getView().findViewById(R.id.fr_map_fragment_container)).getChildAt(0);
        Point point = map.getMap().getProjection().toScreenLocation(new LatLng(41.1407, -8.611));
        View cards = map.getView().findViewById(R.id.fr_map_layout_cardPager);
        // The tap is repeated until the card pager shows, since the markers appear only after the
        // map has loaded and settled.
        await(() -> {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, point.y, 0));
            return cards.getVisibility() == View.VISIBLE;
        });
        awaitText(cards, "Porto Riverside");
    }

    @Test
    public void aCollectionOfTheCollectionsTabOpensWithItsToursInViewOnItsMap() throws Exception {
        AcMain main = AppHost.startApp();
        FrExplore explore = (FrExplore) AppNavigation.getCurrentFragment(main);
        ViewPager pager = (ViewPager) explore.getView().findViewById(R.id.layoutViewPager);
        // No smooth scroll, so the Collections page is current at once.
        pager.setCurrentItem(1, false); // the Collections tab
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        awaitText(page.getView(), "Old towns");
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.fr_collection_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains("Old towns")) {
                list.getChildAt(i).findViewById(R.id.preview_ivBackground).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup takes the activity through create, start and resume, like a real launch.
        AcTourCollection collection = Robolectric.buildActivity(AcTourCollection.class, intent).setup().get();
        collection.findViewById(R.id.ac_collection_btnSwitchView).performClick();
        BaseMapFragment map = (BaseMapFragment) collection.getSupportFragmentManager().findFragmentByTag("AcTourCollection:map");
        await(() -> map.getMap() != null);

        // Lisbon, Porto and Reykjavik: Reykjavik is off the default view over Europe.
        LatLngBounds shown = map.getMap().getProjection().getVisibleRegion().latLngBounds;
        // The tours come from the intent extra, so the check covers exactly the list the screen
        // was given.
        List<Tour> tours = ((TourCollection) intent.getParcelableExtra(AcTourCollection.EXTRA_COLLECTION)).getTourList();
        assertEquals(3, tours.size());
        for (Tour tour : tours) {
            // The tour's title is the failure message, so a failure names the tour that was left
            // out of view.
            assertTrue(tour.getTitle(), shown.contains(tour.getGeoLocation().getLatLng()));
        }
    }

    @Test
    public void drawerOpensTheCommunityAndTheSignedInUsersFeed() throws Exception {
        AcMain main = AppHost.startApp();
        AppShellTest.clickDrawerItem(main, "Community");
        Fragment community = AppNavigation.getCurrentFragment(main);
        assertTrue(community instanceof FrCommunity);
        awaitText(community.getView(), "Bob Lindqvist");

        // The sign-in comes after the Community check, so Community is shown while signed out and
        // only the feed needs an account.
        signIn("alice", "alice-pass");
        AppShellTest.clickDrawerItem(main, "Feed");
        Fragment feed = AppNavigation.getCurrentFragment(main);
        assertTrue(feed instanceof FrUserFeed);
        awaitText(feed.getView(), "Thingvellir Rift"); // bob, whom alice follows, published it
    }

    @Test
    public void bootReceiverSetsTheSyncAlarmOnlyWithTheOfflineFeature() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        AppHost.startApp();

        signIn("chiyo", "chiyo-pass");
        // boot also asserts that the service stops itself when no sync is running.
        boot(app);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // The feature goes to account 1 before sign-in; the next assertion confirms that the
        // signed-in account is the one holding it.
        AppHost.server().grantFeature(1, "offline_spaces");
        signIn("alice", "alice-pass");
        assertTrue(Dagger.component().getAccountData().hasOfflineSpacesFeature());
        boot(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The interval is in milliseconds: 3660000 ms is 61 minutes.
        assertEquals(3660000L, alarm.getIntervalMs());
        // The alarm's PendingIntent carries the service start; its action must be the sync.
        Intent sync = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(InstructionService.class.getName(), sync.getComponent().getClassName());
        assertEquals(InstructionService.ACTION_SYNC, sync.getStringExtra(InstructionService.EXTRA_ACTION));
    }

    @Test
    public void syncNotificationButtonsPauseResumeAndStopTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startApp();
        AppHost.server().grantFeature(1, "offline_spaces");
        signIn("alice", "alice-pass");
        // One service instance is created here, and deliver hands every later intent to it, as the
        // system does with a running service.
        service = Robolectric.buildService(InstructionService.class).create();

        // Paused before the download starts: the work waits and the notification offers Resume.
        List<Intent> starts = syncMarkedTour(app, 101);
        tapNotification(app, R.id.ui_ctrl_pause_resume, "Pause");
        deliver(starts);
        // Gives background work time to run; the drain after it catches any starts it made.
        AppHost.settle(500);
        deliver(drain(app));
        // The file the download writes for tour 101; while it is missing, the download has not
        // run.
        File tour = new File(app.getFilesDir(), "offline/1/tours/101/tour.json");
        assertFalse(tour.exists());
        assertEquals("Synchronization paused", notificationText(app));

        tapNotification(app, R.id.ui_ctrl_pause_resume, "Resume");
        // At most 100 rounds of 50 ms, about 5 s; the assertion after the loop decides the
        // outcome.
        for (int i = 0; i < 100 && notificationText(app) != null; i++) { // removed when done
            Thread.sleep(50);
            deliver(drain(app));
        }
        assertTrue(tour.exists());

        // Stopped: the queued download is dropped and the service ends.
        starts = syncMarkedTour(app, 102);
        tapNotification(app, R.id.ui_ctrl_stop, null);
        deliver(starts);
        AppHost.settle(500);
        deliver(drain(app));
        assertFalse(new File(app.getFilesDir(), "offline/1/tours/102/tour.json").exists());
        assertNull(notificationText(app));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // ------------------------------------------------------------------ helpers

    private ServiceController<InstructionService> service;
    /**
     * Each startCommand gets a fresh, rising id, the first being 1, as the system would give.
     */
    private int startId;

    /**
     * Marks a tour of the signed-in user for offline on the server and lets the periodic sync find
     * it; returns the service starts its queued download asked for, undelivered.
     */
    private List<Intent> syncMarkedTour(Application app, int tourId) throws Exception {
        // The server must accept the change (200) before a sync can find the tour.
        assertEquals(200, Dagger.component().getApi().updateTour(tourId, Collections.singletonMap("offline", true)).toBlocking().first().getStatus());
        // Zero puts the last sync far in the past, so the next sync request runs at once.
        Dagger.component().getAccountData().setLastSyncTime(0);
        deliver(Collections.singletonList(new Intent(app, InstructionService.class)
                .putExtra(InstructionService.EXTRA_ACTION, InstructionService.ACTION_SYNC)));
        // Shown, and no more work queued for a while (the sync prepares each entity's work apart).
        List<Intent> starts = new ArrayList<>();
        // A one-element array because the lambda can only capture effectively final locals; it
        // counts empty polls in a row.
        int[] quiet = new int[1];
        await(() -> {
            List<Intent> more = drain(app);
            starts.addAll(more);
            quiet[0] = more.isEmpty() ? quiet[0] + 1 : 0;
            // More than 10 empty polls in a row, each at least 100 ms of looper time, count as
            // quiet.
            return !starts.isEmpty() && notificationText(app) != null && quiet[0] > 10;
        });
        return starts;
    }

    /** The expanded view of the sync notification the service shows, or null. */
    private static View notification(Application app) {
        // Looked up by the id the service posts it under; the big view is inflated into a
        // throwaway parent only to read it.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(13);
        return shown == null ? null : shown.bigContentView.apply(app, new FrameLayout(app));
    }

    private static String notificationText(Application app) {
        View view = notification(app);
        return view == null ? null : ((TextView) view.findViewById(R.id.ui_path)).getText().toString();
    }

    /** Taps a button of the sync notification after checking its label (if given). */
    private void tapNotification(Application app, int button, String label) {
        // The notification must be showing, or this throws.
        View view = notification(app).findViewById(button);
        if (label != null) {
            assertEquals(label, ((TextView) view).getText().toString());
        }
        // The click sends the button's intent; the drain after it hands it to the running service
        // at once.
        view.performClick();
        deliver(drain(app));
    }

    /** The intents the app has started InstructionService with since the last call. */
    private static List<Intent> drain(Application app) {
        // Idling first lets starts posted to the main looper be recorded before they are read.
        AppHost.idle();
        List<Intent> intents = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so every start is seen once.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    /** Hands the intents to the running service, as the system would. */
    private void deliver(List<Intent> intents) {
        for (Intent intent : intents) {
            service.withIntent(intent).startCommand(0, ++startId);
            // Idling after each intent lets its main-thread work finish before the next one
            // arrives.
            AppHost.idle();
        }
    }

    /** The boot broadcast reaches ReceiverBootup; the service it starts gets its intent. */
    private static void boot(Application app) {
        // onReceive is called directly, with no broadcast sent.
        new ReceiverBootup().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(InstructionService.class.getName(), start.getComponent().getClassName());
        // A separate controller with start id 1, destroyed afterwards; the field service is left
        // untouched.
        ServiceController<InstructionService> service = Robolectric.buildService(InstructionService.class, start).create().startCommand(0, 1);
        // With no sync running there is no notification, so the service ends at once.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** The titles lie above the panorama's bottom edge and left of the Info button. */
    private static void assertTitlesClear(AcViewer viewer) {
        // Lets posted layout passes run before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Rect titles = inWindow(viewer, R.id.ac_viewer_layoutPanoDetail);
        assertTrue(titles.top > 0 && titles.bottom <= inWindow(viewer, R.id.panoramas).bottom);
        for (int id : new int[]{R.id.ac_viewer_tvPanoTitle, R.id.ac_viewer_tvPanoSubtitle}) {
            assertTrue(inWindow(viewer, id).right <= inWindow(viewer, R.id.fab).left);
        }
    }

    /** A press and release at a point of the window, then time for a tap to be confirmed and the layout to move. */
    private static void tap(View window, int x, int y) {
        // Down and up are 50 ms apart, well under the long-press timeout, so the pair counts as a
        // tap.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static Rect inWindow(AcViewer viewer, int id) {
        View view = viewer.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private AcViewer startViewer(Intent intent) throws Exception {
        assertEquals(AcViewer.class.getName(), intent.getComponent().getClassName());
        AcViewer viewer = Robolectric.buildActivity(AcViewer.class, intent).setup().get();
        // Returns only once the PanView holds a panorama, so callers can read it without waiting.
        await(() -> ((PanView) viewer.findViewById(R.id.panoramas)).getPanorama() != null);
        return viewer;
    }

    /** Waits for a condition, letting the main looper's clock run on (camera moves, debounces). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // 10 s of wall time; each round moves the looper's clock 100 ms and sleeps 20 ms so
        // background threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void signIn(String login, String password) {
        Dagger.component().getAccountData().register(Dagger.component().getApi().loginBasic(login, password, 1).toBlocking().first().get());
        // Lets whatever reacts to the new account run before the test goes on.
        AppHost.idle();
    }

    private static void awaitText(View root, String text) throws Exception {
        // On failure the message lists the texts that were found.
        assertTrue(text + " not in " + AppHost.visibleTexts(root), AppHost.idleUntil(10000, () -> AppHost.visibleTexts(root).contains(text)));
    }
}
