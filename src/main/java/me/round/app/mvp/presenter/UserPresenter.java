/*
 * Contract for editing the current user's profile: avatar and cover images from files, the whole
 * user, the name, the email and the password.
 */
package me.round.app.mvp.presenter;

import java.io.File;

import me.round.app.model.User;
import me.round.app.mvp.view.UserView;

public interface UserPresenter extends Presenter<UserView> {
    void updateAvatar(File file);

    void updateCover(File file);

    void updateUser(User user);

    void setUserName(String firstName, String lastName);

    void setUserEmail(int type, String email, String password);

    void setPassword(String oldPassword, String newPassword);
}
