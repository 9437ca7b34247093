/*
 * Passes each sign-in action of the screen to SignInModel and turns each answer into calls on the
 * bound SignInViews. Login, sign-up and both social calls share one receiver type. The social
 * calls give it their network, so a failure also logs the view out of that network. Password
 * restore uses its own receiver, and the Twitter call swaps the failure handling when no email was
 * given.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import javax.inject.Inject;

import me.round.app.api.Email;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.SignInModel;
import me.round.app.mvp.view.SignInView;
import me.round.app.mvp.view.SignInView.SocialNetwork;
import me.round.app.networking.RMServiceException;

/**
 * Signing in by login, sign-up, Facebook or Twitter, and password restore. A signed-in user is
 * registered with AccountData before the views hear of it.
 */
public class SignInPresenter extends BasePresenter<SignInView> {

    @Inject
    SignInModel model;

    /**
     * The model is injected here, so it is set before any action method can reach it.
     */
    public SignInPresenter() {
        Dagger.component().inject(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    public void signIn(String login, String password) {
        // A null network marks a plain login, so a failure only reports the error.
        model.signIn(login, password, new SignInReceiver(null));
    }

    public void signUp(String email, String username, String name, String password) {
        model.signUp(email, username, name, password, new SignInReceiver(null));
    }

    public void restorePassword(String email) {
        model.restorePassword(email, new DataReceiver<Email>() {
            @Override
            public void onReceived(Email data) {
                for (SignInView view : getViewList()) {
                    // Views hear only that the request succeeded; the returned Email is not passed
                    // on.
                    view.onRestoreRequestSent();
                }
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                // Errors go through onError, the same report as a sign-in error but with no social
                // log-out.
                onError(errorMessage);
            }
        });
    }

    public void signinFacebook(String fbUserId, String token) {
        model.signinFacebook(fbUserId, token, new SignInReceiver(SocialNetwork.FACEBOOK));
    }

    /**
     * Without an email the server may refuse a new Twitter account; the views are then asked for
     * one instead of being shown the error.
     */
    public void signinTwitter(String userId, String network, String screenName, @Nullable final String email) {
        model.signinTwitter(userId, network, screenName, email, new SignInReceiver(SocialNetwork.TWITTER) {
            @Override
            public void onException(ErrorMessage errorMessage) {
                // Both conditions must hold. For example, a non-HTTP failure with email null still
                // takes the normal path through super, which logs the view out of Twitter and
                // shows the error.
                if (email == null && errorMessage.getKind() == RMServiceException.Kind.HTTP) {
                    for (SignInView view : getViewList()) {
                        view.onTwitterEmailRequired();
                    }
                } else {
                    super.onException(errorMessage);
                }
            }
        });
    }

    /**
     * Each bound view gets the error; with no views bound it reaches no one.
     */
    private void onError(ErrorMessage errorMessage) {
        for (SignInView view : getViewList()) {
            view.onHandleError(errorMessage);
        }
    }

    /**
     * A failed social sign-in also ends that network's session, so the user can pick another
     * account.
     */
    private class SignInReceiver implements DataReceiver<User> {

        @Nullable
        private final SocialNetwork network;

        SignInReceiver(@Nullable SocialNetwork network) {
            this.network = network;
        }

        @Override
        public void onReceived(User user) {
            Dagger.component().getAccountData().register(user);
            for (SignInView view : getViewList()) {
                view.setLoggedIn(user);
            }
        }

        @Override
        public void onException(ErrorMessage errorMessage) {
            for (SignInView view : getViewList()) {
                // Each view is logged out of the network before it gets the error; plain logins
                // skip this step.
                if (network != null) {
                    view.logOutSocialNetwork(network);
                }
                view.onHandleError(errorMessage);
            }
        }
    }
}
