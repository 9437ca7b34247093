package me.round.app.mvp.model;

import java.io.File;

import me.round.app.api.BasicPasswordBody;
import me.round.app.model.User;

/**
 * The signed-in user's own account: read, edit, pictures and credentials.
 */
public interface UserModel {

    void getCurrentUser(DataReceiver<User> receiver);

    void updateUser(User user, DataReceiver<User> receiver);

    /**
     * avatar true replaces the avatar, false the cover.
     */
    void updateUserImage(boolean avatar, File file, DataReceiver<User> receiver);

    void setUserName(String username, String password, DataReceiver<String[]> receiver);

    void setUserEmail(int userId, String email, String password, DataReceiver<String[]> receiver);

    /**
     * Name, email and password changes report a string array rather than the updated User.
     */
    void setUserPassword(BasicPasswordBody body, DataReceiver<String[]> receiver);
}
