package me.round.app.mvp.model;

import me.round.app.model.User;

/**
 * Public profiles of any user, and following them.
 */
public interface ProfileModel {

    /**
     * @param idOrUsername a user id as a decimal string, or a user name
     */
    void getProfile(String idOrUsername, DataReceiver<User> receiver);

    /**
     * true follows and false unfollows. The receiver gets the server's string array either way.
     */
    void setFollowing(int userId, boolean follow, DataReceiver<String[]> receiver);
}
