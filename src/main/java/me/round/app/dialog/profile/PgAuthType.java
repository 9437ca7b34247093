/*
 * Shows the first page of the sign-in dialog. The buttons bound by ButterKnife.inject start a
 * Twitter or Facebook login, or open the credentials page for sign-in or sign-up. The page has no
 * back or next step and ignores setPageEnabled. When selected, it shows the common title and the
 * close control and hides the navigation. Social login results go back to the dialog, which passes
 * them to its presenter.
 */
package me.round.app.dialog.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;

import me.round.app.R;
import me.round.app.model.ErrorMessage;

class PgAuthType implements ProfilePage {

    /**
     * Created on the first Twitter click and reused afterwards.
     */
    TwitterAuthClient twitterAuthClient;

    final DlgProfileSignIn dlgProfile;
    private View view;

    public PgAuthType(DlgProfileSignIn dlg) {
        dlgProfile = dlg;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View instantiateView(ViewGroup container) {
        // Inflated with attachToRoot false, which leaves adding the view to the container to the
        // caller.
        view = LayoutInflater.from(container.getContext())
                             .inflate(R.layout.profile_signin_selector, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onPageSelected(final DlgProfileBase dlg) {
        dlg.setTitle(dlg.getCommonTitle(), null);
        dlg.setCloseVisible(true);
        dlg.setNavigationVisible(false);
    }

    @Override
    public boolean onNext() {
        return false;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void setPageEnabled(boolean enable) {

    }

    @OnClick(R.id.pg_sign_in_twitter)
    void signInTwitter() {
        // A stored session skips authorization and signs in with it again. Otherwise the client
        // authorizes, stores the session on the Twitter-email page for later retries and signs in
        // with no email.
        if (dlgProfile.pgEmailTwitter.twitterSession == null) {
            if (twitterAuthClient == null) {
                TwitterCore.getInstance();
                twitterAuthClient = new TwitterAuthClient();
            }
            twitterAuthClient.authorize(dlgProfile.getActivity(), new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    dlgProfile.setStyle(DlgProfileBase.Style.SUCCESS);

                    dlgProfile.pgEmailTwitter.twitterSession = result.data;

                    dlgProfile.twitterSignIn(result.data, null);
                }

                @Override
                public void failure(TwitterException e) {
                    // A failure goes through the dialog's error handling, which restores the page
                    // controls and shows the message.
                    dlgProfile.onHandleError(new ErrorMessage(e));
                }
            });
        } else {
            dlgProfile.twitterSignIn(dlgProfile.pgEmailTwitter.twitterSession, null);
        }
    }

    @OnClick(R.id.pg_sign_in_facebook)
    void signInFacebook() {
        // A current, unexpired Facebook token signs in directly. Otherwise the dialog's callback
        // is registered and a login with three read permissions starts; its result reaches
        // fbCallback through the dialog's onActivityResult.
        if (AccessToken.getCurrentAccessToken() != null &&
                !AccessToken.getCurrentAccessToken().isExpired()) {
            dlgProfile.facebookSignIn(AccessToken.getCurrentAccessToken());
        } else {
            LoginManager.getInstance().registerCallback(dlgProfile.callbackManager, dlgProfile.fbCallback);
            LoginManager.getInstance().logInWithReadPermissions(dlgProfile,
                    Arrays.asList("public_profile", "email", "user_friends"));
        }
    }

    @OnClick(R.id.pg_sign_in)
    void onSignIn() {
        // Sign-in and sign-up open the same credentials page, and only the signUp flag tells them
        // apart.
        dlgProfile.signUp = false;
        dlgProfile.selectPage(dlgProfile.pgCredentials);
    }

    @OnClick(R.id.pg_sign_up)
    void onSignUp() {
        dlgProfile.signUp = true;
        dlgProfile.selectPage(dlgProfile.pgCredentials);
    }
}
