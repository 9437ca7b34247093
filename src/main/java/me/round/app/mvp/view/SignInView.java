/*
 * Sign-in callbacks for the logged-in user, an email request, a sent restore request and signing
 * out of a social network.
 */
package me.round.app.mvp.view;

import me.round.app.model.User;

public interface SignInView extends View {
    void setLoggedIn(User user);
    void onTwitterEmailRequired();
    void onRestoreRequestSent();
    void logOutSocialNetwork(SocialNetwork socialNetwork);

    enum SocialNetwork {
        TWITTER,
        FACEBOOK
    }
}
