/*
 * Runs the app's screens under Robolectric against a local stub server and checks that each screen
 * shows what that server returns. Before each test, the server is started and its URL is written
 * into the app's endpoint preferences before DI is initialized. Each test then opens activities or
 * dialogs through `start`, drives clicks and key events, and polls the main looper with `await`
 * until the expected text or state appears. Activities opened through `start` or added to
 * `started` are torn down after the test, before the server stops. Some tests build extra views
 * for cached presenters or call the API directly to change server state between reloads.
 */
package me.round.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.SparseArray;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import me.round.app.App;
import me.round.app.DiRepository;
import me.round.app.R;
import me.round.app.adapter.AdtViewPager;
import me.round.app.api.BasicLoginBody;
import me.round.app.dialog.profile.DlgProfileBase;
import me.round.app.dialog.profile.DlgProfileSettings;
import me.round.app.dialog.profile.DlgProfileSignIn;
import me.round.app.fragment.BaseMapFragment;
import me.round.app.fragment.FrBasicPagedDataCollection;
import me.round.app.fragment.FrComments;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.presenter.TourCollectionPresenter;
import me.round.app.mvp.presenter.UserTourPresenterImpl;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.SignInView;
import me.round.app.mvp.view.UpdatableCollection;
import me.round.app.utils.LocationHelper;
import me.round.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the search, collection, profile, comment, sign-in, settings and viewer jobs, run
 * against the stub server: each opens as its callers open it and shows what the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ScreensAgainstServerTest {

    /**
     * Replaced before every test, so each test talks to a server of its own.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The returned server's `getUrl` is the base address that the three preference entries
        // below point at.
        server = StubServer.start(0);
        App app = (App) RuntimeEnvironment.getApplication();
        // `commit` writes synchronously, so all three endpoint entries are stored before
        // `DiRepository.initialize` runs on the next step.
        app.getSharedPreferences("endpoints", Context.MODE_PRIVATE).edit()
                .putString("endpoint", server.getUrl()).putString("static", server.getUrl())
                .putString("google", server.getUrl()).commit();
        // Runs after the preferences are written, in every test, so the components it builds see
        // the stub server's URL.
        DiRepository.initialize(app);
    }

    /** Activities started by a test; destroyed after it, which drops their cached presenters. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * JUnit makes a new test instance per method, so `started` holds only the activities of the
     * test that just ran.
     */
    @After
    public void stopServer() {
        // Each activity goes through `pause`, `stop` and `destroy` in that order, and all of them
        // are torn down before the server stops.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // Stopped last, after no activity is left to send it requests.
        server.stop();
    }

    private <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (server replies come back on it). */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        // A 10000 ms deadline; a condition still false at that point ends the test through `fail`
        // with the given description.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before every check so that posted server replies are delivered
            // before the condition reads the views.
            shadowOf(Looper.getMainLooper()).idle();
            // Exceptions thrown by the condition are not caught and end the test at once rather
            // than counting as "not yet", so conditions guard against views that are not there
            // yet.
            if (condition.call()) {
                return;
            }
            // Sleeps 10 ms between polls, leaving time for the server reply to arrive on its own
            // thread.
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Texts of all TextViews under the view, in layout order. */
    private static List<String> texts(View view) {
        // The walk is depth first. A null view, or a view that is neither a TextView nor a
        // ViewGroup, gives an empty list, which is why callers may pass a page that is not created
        // yet.
        List<String> out = new ArrayList<>();
        // EditText and Button extend TextView, so typed input and button labels are collected too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Matches a whole TextView text exactly. For example, "Alfama" does not match a view showing
     * "Alfama Rooftops".
     */
    private static Callable<Boolean> shows(final View view, final String text) {
        return new Callable<Boolean>() {
            @Override public Boolean call() {
                return texts(view).contains(text);
            }
        };
    }

    /**
     * The text is set first so it is already in the field when the key event arrives.
     */
    private static void pressEnter(EditText input, String text) {
        input.setText(text);
        // Only a key-down event is dispatched; no key-up follows it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Opens the profile by user name only; the tabs appear once the server's user data has
     * arrived.
     */
    @Test
    public void profileOpenedByUserNameShowsTheUsersTabs() throws Exception {
        AcProfile activity = start(AcProfile.class,
                AcProfile.createIntent(RuntimeEnvironment.getApplication(), "alice"));
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        await("profile tabs", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Zero tabs means the profile has not been loaded yet.
                return tabs.getTabCount() > 0;
            }
        });
        assertEquals("About", String.valueOf(tabs.getTabAt(0).getText()));
        // Only the start is compared, so any text after "Spaces" on that tab is accepted.
        assertTrue(String.valueOf(tabs.getTabAt(1).getText()).startsWith("Spaces"));
    }

    /**
     * Follows a user, reloads the profile twice, and checks that tabs and pager pages stay
     * one-to-one while the followers count grows from 1 to 2.
     */
    @Test
    public void profileShownAgainAfterAFollowHasATabForEachPage() throws Exception {
        // The follow button needs a signed-in account, so bob is signed in before the profile
        // opens.
        signIn("bob", "bob-pass");
        AcProfile activity = start(AcProfile.class, AcProfile.createIntent(RuntimeEnvironment.getApplication(), "chiyo"));
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        await("profile tabs", new Callable<Boolean>() {
            @Override public Boolean call() {
                return tabs.getTabCount() > 0;
            }
        });
        // Before the follow, no tab reads "Followers (1)", so the later wait proves the tab comes
        // from the reload.
        assertFalse(texts(tabs).contains("Followers (1)"));
        // The follow request goes to the server; the wait below watches the signed-in user's own
        // data rather than the screen.
        activity.findViewById(R.id.btnEditFollow).performClick();
        await("following", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Id 3 is the same id the later `followUser` call on the API uses for this
                // profile.
                return Dagger.component().getAccountData().getUser().isFollowing(3);
            }
        });
        // Leaving and coming back loads the profile again.
        started.get(started.size() - 1).pause().stop().restart().start().resume();
        // The tab label carries the count, so "Followers (1)" only shows once the reloaded profile
        // reflects bob's follow.
        await("followers tab", shows(tabs, "Followers (1)"));
        // Tabs and pager pages must match in number, or a tab index would point at the wrong page
        // or none.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        // The page under that tab is Chiyo's followers list, from the server's current state.
        pager.setCurrentItem(texts(tabs).indexOf("Followers (1)"));
        // Registered fragments are keyed by pager position; the array is read live inside the
        // waits, so pages created later are seen too.
        final SparseArray<Fragment> pages = ((AdtViewPager) pager.getAdapter()).getRegisteredFragments();
        await("bob alone among the followers", new Callable<Boolean>() {
            @Override public Boolean call() {
                // The page at that position may not be registered yet; the condition then throws
                // rather than returning false.
                List<String> list = texts(pages.get(texts(tabs).indexOf("Followers (1)")).getView());
                // Requiring alice's absence shows that the list holds only the server's single
                // follower at this point.
                return list.contains("Bob Lindqvist") && !list.contains("Alice Moreau");
            }
        });
        // A follower more: the next reload loads the list already shown again.
        Dagger.component().getApi().loginBasic(new BasicLoginBody("alice", "alice-pass")).toBlocking().first();
        // Adds a second follower on the server without going through any screen.
        Dagger.component().getApi().followUser(3).toBlocking().first();
        // The second reload must load the followers list that is already shown again, not keep its
        // old contents.
        started.get(started.size() - 1).pause().stop().restart().start().resume();
        await("both followers", new Callable<Boolean>() {
            @Override public Boolean call() {
                int at = texts(tabs).indexOf("Followers (2)");
                // A tab not relabelled yet gives index -1; `texts(null)` then returns an empty
                // list, so the condition is simply false and polling goes on.
                List<String> list = texts(at < 0 ? null : pages.get(at).getView());
                return list.contains("Bob Lindqvist") && list.contains("Alice Moreau");
            }
        });
    }

    @Test
    public void commentsOfATourAreListed() throws Exception {
        // The extras carry the tour id, the tour owner's id and a cover URL built on the stub
        // server's address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcComments.class)
                .putExtra(FrComments.EXTRA_TOUR_ID, 101)
                .putExtra(FrComments.EXTRA_TOUR_USER_ID, 1)
                .putExtra(AcComments.EXTRA_TOUR_COVER, server.getUrl() + "/upload/preview/101.jpg");
        AcComments activity = start(AcComments.class, intent);
        View list = activity.findViewById(R.id.fr_collection_recyclerView);
        await("comment text", shows(list, "That light!"));
    }

    @Test
    public void tourSearchByTextListsMatchingTours() throws Exception {
        AcTourSearch activity = start(AcTourSearch.class, new Intent(RuntimeEnvironment.getApplication(), AcTourSearch.class));
        // The search starts from the Enter key on the input, not from a button.
        pressEnter((EditText) activity.findViewById(R.id.ac_search_etInput), "Alfama");
        View list = activity.findViewById(R.id.ac_search_containerCollection);
        // The result list is polled for an exact tour title.
        await("search result", shows(list, "Alfama Rooftops"));
    }

    /**
     * Denies the location permission that the nearby button asks for, then checks that a text
     * search still lists results.
     */
    @Test
    public void aTextSearchAfterNearbyWasDeniedListsMatchingTours() throws Exception {
        AcTourSearch activity = start(AcTourSearch.class, new Intent(RuntimeEnvironment.getApplication(), AcTourSearch.class));
        activity.findViewById(R.id.ac_search_fab).performClick();
        // The result callback is invoked directly with request code 144 and a single denied
        // result, standing in for the system permission dialog.
        activity.onRequestPermissionsResult(144, LocationHelper.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        pressEnter((EditText) activity.findViewById(R.id.ac_search_etInput), "Alfama");
        await("search result", shows(activity.findViewById(R.id.ac_search_containerCollection), "Alfama Rooftops"));
    }

    @Test
    public void userSearchListsMatchingUsers() throws Exception {
        AcCommunitySearch activity = start(AcCommunitySearch.class, new Intent(RuntimeEnvironment.getApplication(), AcCommunitySearch.class));
        EditText input = (EditText) activity.findViewById(R.id.ac_search_etInput);
        // The search input must already be visible when the screen opens, before any text is
        // typed.
        assertTrue(input.isShown());
        pressEnter(input, "bob");
        View list = activity.findViewById(R.id.ac_search_containerCollection);
        await("user result", shows(list, "Bob Lindqvist"));
    }

    @Test
    public void editorsPicksCollectionLoadsItsToursPageByPage() throws Exception {
        // The collection starts with no tours, so every tour shown must come from the server.
        TourCollection picks = TourCollection.createEditorsPicksCollection(Collections.<Tour>emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcTourCollection.class)
                .putExtra(AcTourCollection.EXTRA_COLLECTION, picks);
        AcTourCollection activity = start(AcTourCollection.class, intent);
        await("editor's pick", shows(activity.findViewById(R.id.ac_collection_containerCollection), "Alfama Rooftops"));
        // The toolbar must show the collection's title.
        assertTrue(texts(activity.findViewById(R.id.ac_collection_tabToolbar)).contains("Editor's Picks"));

        // A pull to refresh reloads the first page in place of the tours shown.
        TourCollectionPresenter presenter = PresenterCache.getInstance().getPresenter(AcTourCollection.PRESENTER_TAG, null);
        // The number of tours held after the first load, used below to show the refresh replaced
        // them rather than adding to them.
        final int count = presenter.getTourList().size();
        final List<Integer> pages = new ArrayList<>();
        // A second view records the size of each batch the presenter delivers. An error reported
        // to it fails the test.
        presenter.bindView(new CollectionView<Tour>() {
            @Override public void setProgressVisible(boolean visible) {}
            @Override public void addToCollection(List<Tour> tours) { pages.add(tours.size()); }
            @Override public void clearCollection() {}
            @Override public void onHandleError(ErrorMessage message) { fail(message.getMessage()); }
        });
        // The list fragment is found by the tag the activity gives it.
        FrBasicPagedDataCollection list = (FrBasicPagedDataCollection) activity.getSupportFragmentManager().findFragmentByTag("AcTourCollection:list");
        // Triggers the same reload as a pull-to-refresh gesture.
        list.onRefresh();
        await("reloaded page", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Waits until the recording view has received two `addToCollection` calls.
                return pages.size() == 2;
            }
        });
        // With N tours after the first load, adding the reloaded page to the old tours would give
        // 2N here; N means the old tours were replaced.
        assertEquals(count, presenter.getTourList().size());
        // The adapter must agree with the presenter, so the screen shows the same N items.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void collectionWithoutSpacePageShowsTheToursItCameWith() throws Exception {
        // Gson builds a collection that already holds one tour, "Alfama Rooftops" with id 101, and
        // no other fields.
        TourCollection collection = new com.google.gson.Gson().fromJson(
                "{\"collection_id\":7,\"title\":\"Harbours\",\"tourList\":[{\"tour_id\":101,\"title\":\"Alfama Rooftops\"}]}",
                TourCollection.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcTourCollection.class)
                .putExtra(AcTourCollection.EXTRA_COLLECTION, collection);
        AcTourCollection activity = start(AcTourCollection.class, intent);
        // The tour given with the collection must be listed.
        await("collection tour", shows(activity.findViewById(R.id.ac_collection_containerCollection), "Alfama Rooftops"));
    }

    @Test
    public void signInDialogSignsInWithLoginAndPassword() throws Exception {
        // Any activity can host the dialog; bob's profile is used here.
        AcProfile host = start(AcProfile.class, AcProfile.createIntent(RuntimeEnvironment.getApplication(), "bob"));
        // With a follow-up the dialog closes after signing in instead of opening the own profile.
        DlgProfileSignIn.newInstance(host.getSupportFragmentManager(), new Runnable() {
            @Override public void run() {
            }
        });
        // Idling lets the fragment transaction that shows the dialog run, so its view exists for
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        final View dialog = ((DlgProfileSignIn) host.getSupportFragmentManager()
                .findFragmentByTag(DlgProfileSignIn.class.getSimpleName())).getView();
        dialog.findViewById(R.id.dlg_profile_btnSignIn).performClick();
        // The credentials page is added after the sign-in click, so its fields are absent until
        // then.
        await("credentials page", new Callable<Boolean>() {
            @Override public Boolean call() {
                // A null lookup means the page is not shown yet.
                return dialog.findViewById(R.id.pg_credentials_etLogin) != null;
            }
        });
        ((EditText) dialog.findViewById(R.id.pg_credentials_etLogin)).setText("bob");
        ((EditText) dialog.findViewById(R.id.pg_credentials_etPassword)).setText("bob-pass");
        // The apply button sits inside the dialog's progress-bar widget, so it is found within
        // that widget.
        dialog.findViewById(R.id.dlg_profile_progressBarNext).findViewById(R.id.round_progressbar_btnApply).performClick();
        await("signed in", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Succeeds once the account data holds a logged-in user.
                return Dagger.component().getAccountData().isLogged();
            }
        });
        // Checks that the account belongs to the login that was typed.
        assertEquals("bob", Dagger.component().getAccountData().getUser().getUsername());
    }

    @Test
    public void restorePasswordShowsThatTheLinkWasSent() throws Exception {
        AcProfile host = start(AcProfile.class, AcProfile.createIntent(RuntimeEnvironment.getApplication(), "bob"));
        // Opened with a null follow-up here.
        DlgProfileSignIn.newInstance(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its simple class name, the tag this test uses for it.
        View dialog = host.getSupportFragmentManager().findFragmentByTag(DlgProfileSignIn.class.getSimpleName()).getView();
        dialog.findViewById(R.id.dlg_profile_btnSignIn).performClick();
        // Idling between clicks lets each page appear before its own views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.pg_credentials_btnRestore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.dlg_profile_restore_etEmail)).setText("bob@example.com");
        // `next` presses apply and idles 500 ms, so the request is sent before the wait starts.
        next(dialog);
        await("reset link sent", shows(dialog, "A reset link was sent by e-mail"));
    }

    @Test
    public void userTourMapOpensWithTheUsersPublishedToursInView() throws Exception {
        // User id 2 and name "bob" are passed together; the title must show the name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcUserTourMap.class)
                .putExtra(AcUserTourMap.EXTRA_USER_ID, 2)
                .putExtra(AcUserTourMap.EXTRA_USER_NAME, "bob");
        AcUserTourMap activity = start(AcUserTourMap.class, intent);
        assertEquals("bob", String.valueOf(activity.getSupportActionBar().getTitle()));
        // The cache key ends in the user id 2 passed in the intent.
        UserTourPresenterImpl presenter = PresenterCache.getInstance()
                .getPresenter("FrUserTourGeoCollection:user_tour_list2", null);
        // A second view on the map fragment's presenter sees the tours the map is given.
        final List<Tour> shown = new ArrayList<>();
        // `getCollection` returns `shown`, and `addToCollection`/`clearCollection` keep it in step
        // with the tours the presenter hands out.
        presenter.bindView(new UpdatableCollection<Tour>() {
            @Override public List<Tour> getCollection() { return shown; }
            @Override public void notifyCollectionChanged() {}
            @Override public void setProgressVisible(boolean visible) {}
            @Override public void addToCollection(List<Tour> tours) { shown.addAll(tours); }
            @Override public void clearCollection() { shown.clear(); }
            @Override public void onHandleError(ErrorMessage message) { fail(message.getMessage()); }
        });
        // Bob's tours lie in Iceland, off the default view over Europe, whether they come before
        // the map is ready or after.
        final BaseMapFragment map = (BaseMapFragment) activity.getSupportFragmentManager().findFragmentByTag("AcUserTourMap:map");
        await("bob's tours in view", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Waits for at least two tours and a ready map before checking what is in view.
                if (shown.size() < 2 || map.getMap() == null) {
                    return false;
                }
                // Visible bounds from the map projection after any camera moves so far.
                LatLngBounds inView = map.getMap().getProjection().getVisibleRegion().latLngBounds;
                for (Tour tour : shown) {
                    // A single tour outside the visible region makes the check fail and keeps
                    // polling.
                    if (!inView.contains(tour.getGeoLocation().getLatLng())) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void profileSettingsSaveTheLinks() throws Exception {
        final DlgProfileSettings dlg = openSettings();
        final View dialog = dlg.getView();
        final RecyclerView settings = (RecyclerView) dialog.findViewById(R.id.pg_settings_recyclerView);
        // `openSettings` waits for more than 7 rows, so indexes 4 to 7 exist.
        settings.getChildAt(4).performClick(); // Links
        await("links page", new Callable<Boolean>() {
            @Override public Boolean call() {
                // The links page is added after the click.
                return dialog.findViewById(R.id.pg_links_desc_etWebsite) != null;
            }
        });
        ((EditText) dialog.findViewById(R.id.pg_links_desc_etWebsite)).setText("https://bob.example.com");
        // Saving starts with the apply button; the state reaches SUCCESS once the server accepts
        // it.
        next(dialog);
        await("saved", new Callable<Boolean>() {
            @Override public Boolean call() {
                return dlg.getState() == DlgProfileBase.NavigationState.SUCCESS;
            }
        });
        // The saved website must show in the signed-in user's account data.
        assertEquals("https://bob.example.com", Dagger.component().getAccountData().getUser().getWebsite());
    }

    @Test
    public void aWebsiteSavedWithoutSchemeOpensAsAnHttpAddress() throws Exception {
        // Signs in so the user object in the account data can be changed and sent with
        // `updateUser`.
        signIn("bob", "bob-pass");
        User bob = Dagger.component().getAccountData().getUser();
        // Saved without a scheme; the click below must still open a web address.
        bob.setWebsite("bob.example.com");
        // Blocking makes the server hold the new website before the profile is opened.
        Dagger.component().getApi().updateUser(bob.getIdentity(), bob).toBlocking().first();
        final AcProfile activity = start(AcProfile.class, AcProfile.createIntent(RuntimeEnvironment.getApplication(), "bob"));
        await("website", new Callable<Boolean>() {
            @Override public Boolean call() {
                View www = activity.findViewById(R.id.www);
                // The website view is not in the layout, or not shown, until the profile data
                // arrives.
                return www != null && www.isShown();
            }
        });
        activity.findViewById(R.id.www).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife turns clicks back on from the looper
        assertEquals("http://bob.example.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsItemsOpenTheirOwnPageAfterASave() throws Exception {
        final DlgProfileSettings dlg = openSettings();
        final View dialog = dlg.getView();
        final RecyclerView settings = (RecyclerView) dialog.findViewById(R.id.pg_settings_recyclerView);
        // Each item first asks for the current password and then shows its own page, titled after
        // the item.
        settings.getChildAt(5).performClick(); // Nickname
        enterCurrentPassword(dialog);
        // The title shows which item's page opened after the password step.
        assertEquals("New nickname", title(dialog));
        ((EditText) dialog.findViewById(R.id.pg_login_etLogin)).setText("bobby");
        next(dialog);
        await("nickname saved", new Callable<Boolean>() {
            @Override public Boolean call() {
                return dlg.getState() == DlgProfileBase.NavigationState.SUCCESS;
            }
        });
        // 1500 ms lets the dialog return to the settings list after the success, so the next row
        // can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // back to the list

        settings.getChildAt(6).performClick(); // E-mail
        enterCurrentPassword(dialog);
        // A second item opened after a save must show its own page, not the page of the item
        // before.
        assertEquals("New e-mail", title(dialog));
    }

    @Test
    public void passwordChangeShowsItsSuccessAfterAMismatch() throws Exception {
        final DlgProfileSettings dlg = openSettings();
        final View dialog = dlg.getView();
        ((RecyclerView) dialog.findViewById(R.id.pg_settings_recyclerView)).getChildAt(7).performClick(); // Password
        enterCurrentPassword(dialog);
        EditText confirm = (EditText) dialog.findViewById(R.id.pg_password_etPasswordConfirm);
        ((EditText) ((View) confirm.getParent().getParent()).findViewById(R.id.pg_password_etPassword)).setText("bob-pass-2");
        confirm.setText("bob-pass-3");
        next(dialog);
        // A mismatch between the two fields is shown in the subtitle after `next`, with no server
        // reply needed.
        assertEquals("The passwords differ", ((TextView) dialog.findViewById(R.id.dlg_profile_tvSubtitle)).getText().toString());
        // Correcting the confirmation and pressing next again must reach SUCCESS.
        confirm.setText("bob-pass-2");
        next(dialog);
        await("password saved", new Callable<Boolean>() {
            @Override public Boolean call() {
                return dlg.getState() == DlgProfileBase.NavigationState.SUCCESS;
            }
        });
    }

    @Test
    public void aRetryDuringTheFailureAnimationShowsTheNewRequest() throws Exception {
        final DlgProfileSettings dlg = openSettings();
        ((RecyclerView) dlg.getView().findViewById(R.id.pg_settings_recyclerView)).getChildAt(7).performClick(); // Password
        // Lets the password page open before the states are set by hand.
        shadowOf(Looper.getMainLooper()).idle();
        dlg.setState(DlgProfileBase.NavigationState.LOADING);
        // The loading state runs for 500 ms before the refusal arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A refusal starts the failure animation; the page's next request comes before it ends.
        dlg.setState(DlgProfileBase.NavigationState.FAIL);
        dlg.setState(DlgProfileBase.NavigationState.LOADING);
        // 1000 ms is enough for the failure animation to end; the state must still be LOADING, not
        // overwritten when the animation finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(DlgProfileBase.NavigationState.LOADING, dlg.getState());
    }

    /** Signs bob in and opens the profile settings dialog on his profile. */
    private DlgProfileSettings openSettings() throws Exception {
        // Settings need a signed-in user.
        signIn("bob", "bob-pass");
        AcProfile host = start(AcProfile.class, AcProfile.createIntent(RuntimeEnvironment.getApplication(), "bob"));
        DlgProfileSettings.newInstance(host.getSupportFragmentManager());
        // Lets the fragment transaction that shows the dialog run, so its view exists for the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        final DlgProfileSettings dlg = (DlgProfileSettings) host.getSupportFragmentManager()
                .findFragmentByTag(DlgProfileSettings.class.getSimpleName());
        final RecyclerView settings = (RecyclerView) dlg.getView().findViewById(R.id.pg_settings_recyclerView);
        await("settings list", new Callable<Boolean>() {
            @Override public Boolean call() {
                // More than 7 rows means indexes 0 to 7 exist for the tests' `getChildAt` calls.
                return settings.getChildCount() > 7;
            }
        });
        return dlg;
    }

    /** Signs in through the app's sign-in presenter. */
    private static void signIn(String login, String password) throws Exception {
        // A fresh presenter is used, not one from the cache.
        SignInPresenter signIn = new SignInPresenter();
        signIn.bindView(new SignInView() {
            @Override public void setLoggedIn(User user) {
                // The user the presenter returns is registered in the account data, as the app
                // does after a login.
                Dagger.component().getAccountData().register(user);
            }
            @Override public void onTwitterEmailRequired() {}
            @Override public void onRestoreRequestSent() {}
            @Override public void logOutSocialNetwork(SocialNetwork socialNetwork) {}
            @Override public void onHandleError(ErrorMessage message) {
                // A sign-in error fails the calling test at once.
                fail(message.getMessage());
            }
        });
        signIn.signIn(login, password);
        await("signed in", new Callable<Boolean>() {
            @Override public Boolean call() {
                // Polls for a non-null user, which `setLoggedIn` sets through `register`.
                return Dagger.component().getAccountData().getUser() != null;
            }
        });
    }

    /** On the current password page (after a settings item) types bob's password and goes on. */
    private static void enterCurrentPassword(View dialog) {
        // Lets the password page requested by the preceding click appear before its field is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.pg_password_etPassword)).setText("bob-pass");
        // Bob's password from the sign-in above; `next` sends it and waits out the animation.
        next(dialog);
    }

    /** Presses next and lets its animation run out. */
    private static void next(View dialog) {
        dialog.findViewById(R.id.dlg_profile_progressBarNext).findViewById(R.id.round_progressbar_btnApply).performClick();
        // 500 ms lets the page transition run its course before the caller reads the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String title(View dialog) {
        // Reads the dialog title, which names the settings page now shown.
        return ((TextView) dialog.findViewById(R.id.dlg_profile_tvTitle)).getText().toString();
    }

    @Test
    public void viewerShowsTheTourAndItsMenuButtonsAct() throws Exception {
        // Opens the viewer for tour 101, the same id the comments test uses for "Alfama Rooftops".
        final AcViewer activity = start(AcViewer.class, AcViewer.getIntent(RuntimeEnvironment.getApplication(), 101));
        await("tour title", shows(activity.findViewById(R.id.ac_viewer_layoutPanoDetail), "Alfama Rooftops"));
        activity.findViewById(R.id.ibMenu).performClick();
        // Idling lets the popup menu show before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A static flag; its value is saved so it can be put back after the click.
        boolean gyro = AcViewer.GYRO_ENABLED;
        // The menu's buttons reach AcViewer's handler: the tilt button flips the gyroscope setting.
        menu.findViewById(R.id.btnGyroscope).performClick();
        assertEquals(!gyro, AcViewer.GYRO_ENABLED);
        // Restores the flag so the flipped value does not stay set.
        AcViewer.GYRO_ENABLED = gyro;
    }

    @Test
    public void viewerMapReturnsInsideTheTourAfterAQuickPauseAndResume() throws Exception {
        // The controller is kept so the test can pause and resume the activity itself; it is still
        // added to `started` so the activity is torn down after the test.
        ActivityController<AcViewer> controller = Robolectric.buildActivity(AcViewer.class,
                AcViewer.getIntent(RuntimeEnvironment.getApplication(), 101)).setup();
        started.add(controller);
        final MapManager maps = controller.get().getMapManager();
        await("tour bounds on the map", new Callable<Boolean>() {
            // Waits until both the map and the bounds of the tour are known.
            @Override public Boolean call() { return maps.getMap() != null && maps.viewBounds != null; }
        });
        // Paused and resumed within one tick of the bounds loop, the loop goes on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves the camera to 0,0 on purpose, so the loop has a reason to bring it back.
        maps.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null from `moveInside` is taken here to mean that the camera target already lies
        // inside the tour bounds, so the loop moved the camera back after the pause and resume.
        assertNull(maps.viewBounds.moveInside(maps.getMap().getCameraPosition().target));
    }
}
