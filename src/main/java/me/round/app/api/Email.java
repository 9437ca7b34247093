package me.round.app.api;

/**
 * Email payload returned by the forgot-password request
 */
public class Email {

    /**
     * Read only by deserialization, so it has no getter.
     */
    private String email;
}
