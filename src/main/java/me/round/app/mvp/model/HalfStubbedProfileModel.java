package me.round.app.mvp.model;

import me.round.app.model.User;

/**
 * Mock profiles: a stub user for any id or name, while following still goes to the api.
 */
public class HalfStubbedProfileModel extends ProfileModelImpl {

    /**
     * A numeric argument becomes the stub's id, anything else its name.
     */
    @Override
    public void getProfile(String idOrUsername, DataReceiver<User> receiver) {
        // For example, "42" gives id 42 with no name, "-5" gives id -5, and "demo" gives id 0 with
        // that name.
        int id;
        String name;
        try {
            id = Integer.parseInt(idOrUsername);
            name = null;
        } catch (NumberFormatException e) {
            id = 0;
            name = idOrUsername;
        }
        // The stub is delivered synchronously, before getProfile returns.
        receiver.onReceived(User.stub(null, id, name));
    }
}
