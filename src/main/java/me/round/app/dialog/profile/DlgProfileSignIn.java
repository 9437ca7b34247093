/*
 * Runs the sign-in dialog. onCreate puts the auth-type, credentials, password-restore and
 * Twitter-email pages in a pager, opens on the auth-type page and binds a SignInPresenter with
 * this dialog as its SignInView. Facebook and Twitter sign-ins pass the network's ids and tokens
 * to the presenter, then hide the pager and show a loading state. The presenter answers through
 * setLoggedIn, onRestoreRequestSent, onTwitterEmailRequired and onHandleError, which set style,
 * state and title and show the pager again where needed. After login the dialog closes following a
 * delay and runs afterSignIn, or, without one, navigates to the profile screen.
 */
package me.round.app.dialog.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Arrays;
import java.util.List;

import me.round.app.AppNavigation;
import me.round.app.AppNavigation.Destination;
import me.round.app.R;
import me.round.app.adapter.BaseViewPagerAdapter;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.view.SignInView;
import me.round.app.mvp.view.SignInView.SocialNetwork;
import me.round.app.utils.ImageUtils;
import me.round.app.view.ViewPagerExt;

public class DlgProfileSignIn extends DlgProfileBase implements SignInView {

    /**
     * Delay in milliseconds before the dialog closes after a login, and before it returns to the
     * credentials page after a restore request.
     */
    private static int DELAY_COMPLETE_MILLIS = 2000;

    private Handler handler = new Handler();
    SignInPresenter presenter;

    PgAuthType pgAuthType;
    PgCredentials  pgCredentials;
    PgEmailForget<DlgProfileSignIn> pgEmailForget;
    PgEmailTwitter pgEmailTwitter;

    CallbackManager callbackManager;
    ViewPagerExt viewPager;

    private String commonTitle;
    /**
     * Set by the auth-type page before it selects the credentials page: true for sign-up, false
     * for sign-in.
     */
    public  boolean signUp;

    /**
     * Set only by newInstance. When it is null, setLoggedIn navigates to the user's profile
     * instead of running it after the dialog closes.
     */
    Runnable afterSignIn;

    public DlgProfileSignIn() {}

    public static void newInstance(final FragmentManager fragmentManager,
                                   Runnable runnable) {
        DlgProfileSignIn dlgSignIn = new DlgProfileSignIn();
        dlgSignIn.setArguments(new Bundle());
        dlgSignIn.afterSignIn = runnable;

        // Show the DialogFragment.
        newInstance(fragmentManager, dlgSignIn, DlgProfileSignIn.class.getSimpleName());
    }

    /**
     * Gets the LoginManager result once onActivityResult feeds it to callbackManager. Success
     * signs in with the access token, cancel changes nothing, and an error is shown as the
     * subtitle with the error style.
     */
    public FacebookCallback<LoginResult> fbCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            facebookSignIn(result.getAccessToken());
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException exception) {
            setTitle(getCommonTitle(), exception.toString());
            setStyle(Style.ERROR);
        }
    };

    void facebookSignIn(AccessToken accessToken) {
        // The presenter is called first; then the navigation is shown, close and the pager are
        // hidden, and the state becomes loading until a presenter callback restores them.
        presenter.signinFacebook(accessToken.getUserId(), accessToken.getToken());

        setTitle(getCommonTitle(), "");
        setNavigationVisible(true);
        setCloseVisible(false);
        setState(NavigationState.LOADING);
        viewPager.setVisibility(View.GONE);
    }

    void twitterSignIn(TwitterSession session, String email) {
        // Sends the numeric Twitter user id as text, the network label from resources, the screen
        // name and the email, which is null on the first attempt from the auth-type page.
        Resources res = viewPager.getResources();
        String userNetwork = res.getString(R.string.user_network_twitter);
        presenter.signinTwitter(
                String.valueOf(session.getUserId()),
                userNetwork,
                session.getUserName(), email);

        setNavigationVisible(true);
        setCloseVisible(false);
        setState(NavigationState.LOADING);
        viewPager.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the Facebook callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final View view) {
        commonTitle = getResources().getString(R.string.dlg_profile_sign_in_title);

        pgAuthType     = new PgAuthType(this);
        // Here the forget page shares the dialog's presenter, so its restore result comes back
        // through this dialog's onRestoreRequestSent, and back returns to the credentials page.
        pgEmailForget  = new PgEmailForget<DlgProfileSignIn>(this) {
            @Override
            public void onTwitterEmailRequired() {
                /*not required*/
            }

            @Override
            public boolean onBack() {
                getDlg().selectPage(getDlg().pgCredentials);
                return true;
            }

            @Override
            public SignInPresenter getPresenter() {
                return getDlg().presenter;
            }
        };
        pgEmailTwitter = new PgEmailTwitter(this);
        pgCredentials  = new PgCredentials(this);

        // Must exist before any Facebook login, because onActivityResult forwards every result to
        // it.
        callbackManager = CallbackManager.Factory.create();

        final List<ProfilePage> pageList = Arrays.asList(
                pgAuthType, pgCredentials, pgEmailForget,
                pgEmailTwitter);
        viewPager = addViewPager(new BaseViewPagerAdapter(pageList));

        selectPage(pgAuthType);

        // Bound to this dialog so that its results arrive through the SignInView methods below.
        presenter = new SignInPresenter();
        presenter.bindView(this);
    }

    @Override
    public String getCommonTitle() {
        return commonTitle;
    }

    @Override
    public void setLoggedIn(User user) {
        // Hides the pager and sets the success look. It then registers the user in AccountData
        // and, when there is no afterSignIn, navigates at once to the profile with the user id
        // under "Extra_user_id". Finally the avatar fades in from alpha 0 to 1.
        viewPager.setVisibility(View.GONE);
        setState(NavigationState.SUCCESS);
        setStyle(Style.SUCCESS);
        setTitle(commonTitle, null);

        Dagger.component().getAccountData().register(user);
        Bundle extras = new Bundle();
        extras.putInt("Extra_user_id", user.getUser_id());
        if (afterSignIn == null) {
            AppNavigation.navigate(Destination.PROFILE, extras, getActivity());
        }

        ImageUtils.loadUserPic(ivAvatar, user.getAvatar());
        ivAvatar.setAlpha(0f);
        ivAvatar.setVisibility(View.VISIBLE);
        ivAvatar.animate().alpha(1f).start();

        // After DELAY_COMPLETE_MILLIS (2000 ms) the dialog is dismissed, even if the fragment
        // state is already saved, and then afterSignIn runs if it is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
                if (afterSignIn != null) {
                    afterSignIn.run();
                }
            }
        }, DELAY_COMPLETE_MILLIS);
    }

    @Override
    public void logOutSocialNetwork(SocialNetwork socialNetwork) {
        // Signs out of the given network's SDK session; any other value is ignored.
        switch (socialNetwork) {
            case TWITTER:  TwitterCore.getInstance().logOut();              break;
            case FACEBOOK: LoginManager.getInstance().logOut();             break;
            default: break;
        }
    }

    @Override
    public void onRestoreRequestSent() {
        // The forget page shows the success look and text.
        pgEmailForget.onRestoreRequestSent();
        // After the delay the dialog returns to the credentials page in the normal state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectPage(pgCredentials);
                setState(NavigationState.NORMAL);
            }
        }, DELAY_COMPLETE_MILLIS);
    }

    @Override
    public void onTwitterEmailRequired() {
        // Acts only when the auth-type page has stored a Twitter session. It then shows the pager
        // again in the normal look on the email page, so the sign-in can be retried with an email.
        if (pgEmailTwitter.twitterSession != null) {
            viewPager.setVisibility(View.VISIBLE);
            setState(NavigationState.NORMAL);
            setStyle(Style.NORMAL);
            selectPage(pgEmailTwitter);
        }
    }

    @Override
    public void onHandleError(@NonNull ErrorMessage errorMessage) {
        setState(NavigationState.NORMAL);
        setStyle(Style.ERROR);

        // The pager is hidden by the sign-in methods and by setLoggedIn. If it is hidden, the
        // controls are restored to fit the current page: on the auth-type page close is shown and
        // the navigation hidden, and on any other page the reverse.
        if (viewPager.getVisibility() == View.GONE) {
            if (getCurrentPage() == pgAuthType) {
                setNavigationVisible(false);
                setCloseVisible(true);
            } else {
                setNavigationVisible(true);
                setCloseVisible(false);
            }
            viewPager.setVisibility(View.VISIBLE);
            setStyle(Style.ERROR);
        }
        // Re-enables the current page so the user can try again.
        getCurrentPage().setPageEnabled(true);
        // Network and conversion errors show fixed texts from resources; HTTP and any other kind
        // show the error's own message as the subtitle.
        switch (errorMessage.getKind()) {
            case NETWORK:
                setTitle(getTitle(), getString(R.string.error_retrofit_message_network));
                break;
            case CONVERSION:
                setTitle(getTitle(), getString(R.string.error_retrofit_message_server));
                break;
            case HTTP:
                setTitle(getTitle(), errorMessage.getMessage());
            default:
                setTitle(getTitle(), errorMessage.getMessage());
                break;
        }
    }
}
