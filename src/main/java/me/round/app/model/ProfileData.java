/*
 * Holds a username and user id, with only a no-argument constructor.
 */
package me.round.app.model;

public class ProfileData {
    private String username;
    private int user_id;

    public ProfileData() {
    }
}
