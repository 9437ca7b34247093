/*
 * Read-only holder pairing a DraftInfo with a User and a message text.
 */
package me.round.app.model;

public class Draft {
    private DraftInfo tour;
    private User user;
    private String message;

    public DraftInfo getTour() {
        return tour;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
