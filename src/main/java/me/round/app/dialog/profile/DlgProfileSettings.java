/*
 * Runs the profile-settings dialog. onCreate builds every settings page, hands them in a fixed
 * order to a view pager and opens on the settings page. onStart starts the presenter of each
 * BasicProfilePage and onStop stops them. Activity and permission results go first to the avatar
 * page and then to the cover page, and the page that claims the result is selected. While
 * listening to AccountData, the dialog closes on logout, and animateUserUpdate shows a success
 * state before run, after a delay, returns to the settings page.
 */
package me.round.app.dialog.profile;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import me.round.app.AccountData;
import me.round.app.R;
import me.round.app.adapter.BaseViewPagerAdapter;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.Presenter;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.view.ViewPagerExt;

public class DlgProfileSettings extends DlgProfileBase implements Runnable, AccountData.ChangeListener {

    ViewPagerExt viewPager;

    PgSettings pgSettings;
    PgNameDesc pgNameDesc;
    PgImage pgAvatar, pgCover;
    PgLinks   pgLinks;
    PgLogin   pgLogin;
    PgLocations pgLocations;
    PgEmailEdit pgEmailEdit;
    PgPassword  pgCurrentPassword, pgChangePassword;
    PgEmailForget<DlgProfileSettings> pgEmailForget;

    /**
     * Pages in pager order, filled in onCreate; onStart and onStop walk this list to start and
     * stop the presenters.
     */
    private List<? extends ProfilePage> pageList;
    /**
     * Created on the thread that builds the dialog, so the delayed run() posted by
     * animateUserUpdate executes there.
     */
    private Handler handler = new Handler();

    public static void newInstance(final FragmentManager fragmentManager) {
        newInstance(fragmentManager, new DlgProfileSettings(), DlgProfileSettings.class.getSimpleName());
    }

    @Override
    public String getCommonTitle() {
        return getResources().getString(R.string.dlg_profile_settings_title);
    }

    @Override
    protected void onCreate(final View view) {
        pgSettings = new PgSettings(this);
        pgNameDesc = new PgNameDesc(this);

        pgAvatar = new PgImage(this, true);
        pgCover = new PgImage(this, false);

        pgLinks = new PgLinks(this);
        pgLogin = new PgLogin(this);
        pgLocations = new PgLocations(this);
        pgEmailEdit = new PgEmailEdit(this);
        // In this dialog the forget page owns its own lazily created SignInPresenter. A successful
        // restore request switches the dialog to the success style and state and asks AccountData
        // to refresh.
        pgEmailForget = new PgEmailForget<DlgProfileSettings>(this) {
            public SignInPresenter presenter;

            @Override
            public void onRestoreRequestSent() {
                getDlg().setStyle(DlgProfileBase.Style.SUCCESS);
                getDlg().setState(DlgProfileBase.NavigationState.SUCCESS);
                getDlg().setTitle(getTitle(), null);
                Dagger.component().getAccountData().update();
            }

            @Override
            public void onTwitterEmailRequired() { /*not required!*/ }

            @Override
            public boolean onBack() {
                // Back from the forget page always leads to the settings page, and returning true
                // reports the back press as handled here.
                getDlg().selectPage(getDlg().pgSettings);
                return true;
            }

            @Override
            public SignInPresenter getPresenter() {
                // Built on the first call and kept, so onStart, onStop and the page all get the
                // same instance.
                if (presenter == null) {
                    presenter = new SignInPresenter();
                }
                return presenter;
            }
        };
        pgCurrentPassword = new PgPassword(true, this);
        pgChangePassword = new PgPassword(false, this);

        // The order of this list is the order of the pages in the pager.
        pageList = Arrays.asList(
                pgSettings, pgNameDesc, pgLinks,
                pgCurrentPassword, pgEmailForget, pgChangePassword,
                pgLogin, pgEmailEdit, pgLocations, pgAvatar, pgCover);
        viewPager = addViewPager(new BaseViewPagerAdapter(pageList));

        selectPage(pgSettings);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dagger.component().getAccountData().addOnChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar page gets the first chance at the result. The cover page sees it only if the
        // avatar page returns false, so at most one page is selected.
        if (pgAvatar.onActivityResult(requestCode, resultCode, data)) {
            selectPage(pgAvatar);
        } else if (pgCover.onActivityResult(requestCode, resultCode, data)) {
            selectPage(pgCover);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pgAvatar.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            selectPage(pgAvatar);
        } else if (pgCover.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            selectPage(pgCover);
        }
    }

    @Override
    public void onAccountChanged(@NonNull AccountData accountData) {
        // A logout closes the dialog. Otherwise the settings page re-runs onPageSelected to
        // reflect the changed account, but only if it is the page on screen, so the user is never
        // pulled off another page.
        if (!accountData.isLogged()) {
            dismiss();
        } else {
            if (getCurrentPage() == pgSettings) {
                getCurrentPage().onPageSelected(this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (ProfilePage page : pageList) {
            // Only BasicProfilePage pages expose presenters, and a null presenter is skipped.
            if (page instanceof BasicProfilePage) {
                final Presenter presenter = ((BasicProfilePage) page).getPresenter();
                if (presenter != null) presenter.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Dagger.component().getAccountData().removeOnChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (ProfilePage page : pageList) {
            if (page instanceof BasicProfilePage) {
                final Presenter presenter = ((BasicProfilePage) page).getPresenter();
                if (presenter != null) presenter.start();
            }
        }

        // Right after registering, the current state is checked directly. With no login the dialog
        // closes; with a login but no loaded user, update() is requested.
        Dagger.component().getAccountData().addOnChangeListener(this);
        AccountData accountData = Dagger.component().getAccountData();
        if (!accountData.isLogged()) {
            dismiss();
        } else {
            if (accountData.getUser() == null) {
                accountData.update();
            }
        }
    }

    /**
     * Sets the success style and state, hides the pager when loader is true, and schedules run()
     * on this dialog after 1500 ms.
     */
    public void animateUserUpdate(boolean loader) {
        setStyle(Style.SUCCESS);
        setState(NavigationState.SUCCESS);
        if (loader) {
            viewPager.setVisibility(View.GONE);
        }
        handler.postDelayed(this, 1500);
    }

    @Override
    public void run() {
        // Makes the pager visible again, which undoes the hide from animateUserUpdate(true); the
        // pager then returns to the settings page and the close control is shown.
        viewPager.setVisibility(View.VISIBLE);
        selectPage(pgSettings);
        setCloseVisible(true);
    }
}
