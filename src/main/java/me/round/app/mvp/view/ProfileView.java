/*
 * A profile screen that receives its presenter, the user it shows and whether that user is
 * followed.
 */
package me.round.app.mvp.view;

import me.round.app.model.User;
import me.round.app.mvp.presenter.ProfilePresenter;

public interface ProfileView extends View {
    void setPresenter(ProfilePresenter presenter);

    void setUser(User user);
    void setIsFollowing(boolean isFollowing);
}
