/*
 * Robolectric tests that drive the AcMain shell, as HostedApp starts it against the replacement
 * server, through what a user sees: the first screen, the drawer, Dev settings, feedback and
 * sign-out. Each test starts through AppHost.startApp, moves by clicking drawer rows found by
 * their title text, and checks the result through AppNavigation and the texts on screen.
 * drawerTitles forces a measure and layout of the drawer's RecyclerView so its rows exist as
 * children, and clickDrawerItem depends on that before it searches them. Server answers arrive off
 * the main thread, so those steps poll with AppHost.idleUntil.
 */
package me.round.app;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.round.app.activity.AcMain;
import me.round.app.api.ApiResponse;
import me.round.app.fragment.FrDevSettings;
import me.round.app.fragment.FrExplore;
import me.round.app.fragment.FrFeedBack;
import me.round.app.fragment.FrInfo;
import me.round.app.fragment.FrSettings;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.User;
import me.round.app.modules.ComponentFactory;
import me.round.app.modules.Dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program start and the AcMain shell, against the replacement server: start to Explore, the
 * drawer, Dev settings, feedback and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostedApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppShellTest {

    @Test
    public void startOpensExplore() {
        // startApp has already idled the main looper, so the first destination and its fragment
        // are in place.
        AcMain main = AppHost.startApp();

        assertEquals(AppNavigation.Destination.EXPLORE, AppNavigation.getCurrentDestination());
        Fragment shown = AppNavigation.getCurrentFragment(main);
        assertTrue(shown instanceof FrExplore);
        assertTrue(shown.getView().isShown());
        // containsAll only requires these three tab labels among the visible texts; any other text
        // may show as well.
        assertTrue(AppHost.visibleTexts(shown.getView()).containsAll(Arrays.asList("Best new", "Collections", "Recent")));
    }

    @Test
    public void drawerListsItemsAndOpensAbout() {
        AcMain main = AppHost.startApp();

        // "Log in" as the first row means no account is signed in after a fresh start.
        List<String> expected = new ArrayList<>(Arrays.asList("Log in", "Explore", "Community", "Send feedback", "About"));
        // The Dev settings row is expected last, and only when the build's is_debug resource is
        // true.
        if (main.getResources().getBoolean(R.bool.is_debug)) {
            expected.add("Dev settings");
        }
        // Comparing whole lists checks both the order and that no extra row shows.
        assertEquals(expected, drawerTitles(main));

        clickDrawerItem(main, "About");
        assertEquals(AppNavigation.Destination.INFO, AppNavigation.getCurrentDestination());
        Fragment info = AppNavigation.getCurrentFragment(main);
        assertTrue(info instanceof FrInfo);
        assertTrue(AppHost.visibleTexts(info.getView()).containsAll(Arrays.asList("FAQ", "Version 1.0")));
    }

    @Test
    public void devSettingsSaveCustomEndpointsForTheNextStart() {
        AcMain main = AppHost.startApp();
        // This test needs a debug build; without the row, clickDrawerItem throws AssertionError.
        clickDrawerItem(main, "Dev settings");
        Fragment fragment = AppNavigation.getCurrentFragment(main);
        assertTrue(fragment instanceof FrDevSettings);
        View root = fragment.getView();

        // The running pair (the replacement server's) is none of the fixed ones, so it shows as custom.
        assertTrue(root.findViewById(R.id.fr_dev_settings_tvEndpointCustom).findViewById(R.id.view_layout_checkbox_tvTitle).isActivated());
        ((EditText) root.findViewById(R.id.fr_dev_settings_etEndpoint)).setText("http://127.0.0.1:9/custom");
        ((EditText) root.findViewById(R.id.fr_dev_settings_etStaticEndpoint)).setText("http://127.0.0.1:9/custom-static");
        // Runs what the text edits queued on the main looper before the button's visibility is
        // read.
        AppHost.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.fr_dev_settings_fab).getVisibility());

        // The restart button has ProcessPhoenix (declared, as on a device) start AcStart again; the
        // monitor stops it there, before the process would end.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The exception thrown here leaves performClick, so fail runs only when no activity was
        // started.
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                throw new UnsupportedOperationException("the process would end here");
            }
        });
        try {
            root.findViewById(R.id.fr_dev_settings_fab).performClick();
            fail("the restart went on");
        } catch (UnsupportedOperationException stopped) {
            // The started intent targets ProcessPhoenix; the activity to reopen travels inside it
            // as the phoenix_restart_intent extra.
            Intent phoenix = shadowOf(main).getNextStartedActivity();
            assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
            Intent restart = phoenix.getParcelableExtra("phoenix_restart_intent");
            assertEquals(AcStart.class.getName(), restart.getComponent().getClassName());
        } finally {
            AppHost.idle(); // Butter Knife takes clicks again
        }
        // The next start builds its graph the same way.
        RoundmeEndpoints next = ComponentFactory.createProdComponent((App) RuntimeEnvironment.getApplication()).getEndpoints();
        assertEquals("http://127.0.0.1:9/custom", next.getEndpoint());
        assertEquals("http://127.0.0.1:9/custom-static", next.getStaticEndpoint());
    }

    @Test
    public void sentFeedbackReachesTheServer() throws Exception {
        final AcMain main = AppHost.startApp();
        clickDrawerItem(main, "Send feedback");
        Fragment fragment = AppNavigation.getCurrentFragment(main);
        assertTrue(fragment instanceof FrFeedBack);
        View root = fragment.getView();
        EditText etEmail = (EditText) root.findViewById(R.id.layoutEmail);
        final EditText etMessage = (EditText) root.findViewById(R.id.layoutMessage);
        final View btnSend = root.findViewById(R.id.btnSend);
        ((EditText) root.findViewById(R.id.layoutName)).setText("Tester");
        etMessage.setText("Hello from the shell test");

        // Only the server checks the address: its refusal comes back as a snackbar, the message
        // stays and the button is enabled again.
        etEmail.setText("no address");
        // The address is not checked in the form, so the request goes out and the answer comes
        // back asynchronously.
        btnSend.performClick();
        // idleUntil polls every 50 ms and returns false after 5 seconds, which fails the
        // assertTrue.
        assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This id is found only while a design-library Snackbar is on screen.
                return main.findViewById(android.support.design.R.id.snackbar_text) != null;
            }
        }));
        assertTrue(btnSend.isEnabled());
        assertEquals("Hello from the shell test", etMessage.getText().toString());

        // Stored by the server: the form clears the message and says so.
        etEmail.setText("tester@example.com");
        btnSend.performClick();
        assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold together: the message field emptied and the confirmation text
                // visible anywhere in the window.
                return etMessage.getText().length() == 0
                        && AppHost.visibleTexts(main.getWindow().getDecorView()).contains("Thank you, your feedback has been sent");
            }
        }));
    }

    @Test
    public void signOutFromSettingsClearsTheAccount() throws Exception {
        AcMain main = AppHost.startApp();
        final AccountData accountData = Dagger.component().getAccountData();
        // Signs in through the API with a blocking call rather than the login screen; register
        // marks the account as signed in, and idle lets the drawer rebuild.
        final ApiResponse<User> login = Dagger.component().getApi().loginBasic("alice@example.com", "alice-pass", 1).toBlocking().first();
        accountData.register(login.get());
        AppHost.idle();
        // A Settings row appears only for a signed-in account, which makes it a check that
        // register took effect.
        assertTrue(drawerTitles(main).contains("Settings"));

        clickDrawerItem(main, "Settings");
        Fragment settings = AppNavigation.getCurrentFragment(main);
        assertTrue(settings instanceof FrSettings);
        // Settings refreshes the account on resume; a person signs out after that answer is in
        // (one landing after the sign-out is stored again by AccountData.onReceived).
        assertTrue(AppHost.idleUntil(5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An identity comparison: it waits until the refresh has replaced the very User
                // object the login returned.
                return accountData.getUser() != login.get();
            }
        }));
        settings.getView().findViewById(R.id.fr_settings_btnLogOut).performClick();
        AppHost.idle();
        // The confirmation dialog is expected to be the only child fragment of Settings, so it is
        // taken at index 0.
        DialogFragment confirm = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.dlg_confirm_btnConfirm).performClick();
        AppHost.idle();

        assertFalse(accountData.isLogged());
        SharedPreferences prefs = main.getSharedPreferences("account.prefs", Context.MODE_PRIVATE);
        // Signing out must also remove the stored user id, not just the in-memory account.
        assertFalse(prefs.contains("account:userId"));
        // After sign-out the shell falls back to Explore, and the Settings row is gone.
        assertEquals(AppNavigation.Destination.EXPLORE, AppNavigation.getCurrentDestination());
        assertFalse(drawerTitles(main).contains("Settings"));
    }

    private static List<String> drawerTitles(AcMain main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fr_drawer_recyclerView);
        // The exact 1000 by 4000 size makes the list lay out every row that fits. Only rows placed
        // within those 4000 pixels become children and are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.adt_drawer_list_item_tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Package-private so JobsTest in the same package can navigate the drawer too.
     */
    static void clickDrawerItem(AcMain main, String title) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fr_drawer_recyclerView);
        // Called only for its layout side effect, so the rows exist as children before the search;
        // its list is not used.
        drawerTitles(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.adt_drawer_list_item_tvTitle);
            // contentEquals compares the String with the row's CharSequence text without
            // converting it first.
            if (title.contentEquals(tv.getText())) {
                // The click goes to the row's root view, which takes it rather than the title
                // text.
                list.getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        }
        // An unknown title fails the test here instead of the click being silently skipped.
        throw new AssertionError("no drawer item " + title);
    }
}
