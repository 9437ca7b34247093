/*
 * All state lives in one lazily made User; reads and edits go through getUser, and each call
 * reports to the receiver before returning.
 */
package me.round.app.mvp.model;

import java.io.File;

import me.round.app.api.BasicPasswordBody;
import me.round.app.model.User;

/**
 * Keeps one stub user in memory; every change succeeds at once without a server.
 */
public class UserModelStub implements UserModel {

    /**
     * The user the stub sign-in model signs in as.
     */
    static final int STUB_USER_ID = 3119;
    static final String STUB_USER_NAME = "Demo Tours";

    /**
     * Null until first use; updateUser can set any object here, even null, which getUser then
     * replaces with a fresh stub.
     */
    private User user;

    @Override
    public void getCurrentUser(DataReceiver<User> receiver) {
        receiver.onReceived(getUser());
    }

    @Override
    public void updateUser(User user, DataReceiver<User> receiver) {
        // The caller's object is kept by reference, so changes the caller makes to it afterwards
        // show up in later reads.
        this.user = user;
        receiver.onReceived(user);
    }

    @Override
    public void updateUserImage(boolean avatar, File file, DataReceiver<User> receiver) {
        if (avatar) {
            getUser().setAvatar(file.getName());
        } else {
            getUser().setCover(file.getName());
        }
        receiver.onReceived(getUser());
    }

    @Override
    public void setUserName(String username, String password, DataReceiver<String[]> receiver) {
        // Credential changes report success with an empty array and leave the stored user
        // untouched.
        receiver.onReceived(new String[0]);
    }

    @Override
    public void setUserEmail(int userId, String email, String password, DataReceiver<String[]> receiver) {
        receiver.onReceived(new String[0]);
    }

    @Override
    public void setUserPassword(BasicPasswordBody body, DataReceiver<String[]> receiver) {
        receiver.onReceived(new String[0]);
    }

    private User getUser() {
        if (user == null) {
            user = User.stub(null, STUB_USER_ID, STUB_USER_NAME);
        }
        return user;
    }
}
