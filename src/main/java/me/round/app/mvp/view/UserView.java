/*
 * A user screen that shows progress and then receives the updated user.
 */
package me.round.app.mvp.view;

import me.round.app.model.User;

public interface UserView extends View {
    void showProgress();
    void onUserUpdated(User user);
}
