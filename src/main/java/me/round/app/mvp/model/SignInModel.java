package me.round.app.mvp.model;

import android.support.annotation.Nullable;

import me.round.app.api.Email;
import me.round.app.model.User;

/**
 * Signing in and up; a successful call leaves the session cookie in the shared cookie store.
 */
public interface SignInModel {

    /**
     * On success the receiver gets the signed-in user.
     */
    void signIn(String login, String password, DataReceiver<User> receiver);

    void signUp(String email, String username, String name, String password, DataReceiver<User> receiver);

    /**
     * Asks the server to mail a password reset to the given address.
     */
    void restorePassword(String email, DataReceiver<Email> receiver);

    void signinFacebook(String fbUserId, String accessToken, DataReceiver<User> receiver);

    /**
     * Only email may be null. It is forwarded as given.
     */
    void signinTwitter(String userId, String token, String screenName, @Nullable String email,
                       DataReceiver<User> receiver);
}
