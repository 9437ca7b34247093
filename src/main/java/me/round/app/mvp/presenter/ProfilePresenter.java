/*
 * Presenter for a profile view that can also set following on or off.
 */
package me.round.app.mvp.presenter;

import me.round.app.mvp.view.ProfileView;

public interface ProfilePresenter extends Presenter<ProfileView> {
    void setFollowing(boolean isFollowing);
}
