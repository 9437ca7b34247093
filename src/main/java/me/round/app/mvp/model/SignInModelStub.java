/*
 * Answers every call on the caller's thread before returning, without a server and without looking
 * at the arguments.
 */
package me.round.app.mvp.model;

import android.support.annotation.Nullable;

import me.round.app.api.Email;
import me.round.app.model.User;

/**
 * Every sign-in or sign-up succeeds at once as the stub user that UserModelStub serves.
 */
public class SignInModelStub implements SignInModel {

    @Override
    public void signIn(String login, String password, DataReceiver<User> receiver) {
        receiver.onReceived(stubUser());
    }

    @Override
    public void signUp(String email, String username, String name, String password, DataReceiver<User> receiver) {
        receiver.onReceived(stubUser());
    }

    @Override
    public void restorePassword(String email, DataReceiver<Email> receiver) {
        // A reset gets back only a blank Email made with its no-argument constructor.
        receiver.onReceived(new Email());
    }

    @Override
    public void signinFacebook(String fbUserId, String accessToken, DataReceiver<User> receiver) {
        receiver.onReceived(stubUser());
    }

    @Override
    public void signinTwitter(String userId, String token, String screenName, @Nullable String email,
                              DataReceiver<User> receiver) {
        receiver.onReceived(stubUser());
    }

    private static User stubUser() {
        // A new User is built on each call: it shares id and name with UserModelStub's user but is
        // a separate object, so edits to one do not show in the other or carry to the next
        // sign-in.
        return User.stub(null, UserModelStub.STUB_USER_ID, UserModelStub.STUB_USER_NAME);
    }
}
