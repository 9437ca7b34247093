package me.round.app.api;

/**
 * Special boolean object response
 */
public class BooleanResponse {

    /**
     * Filled from the server's JSON; false until set.
     */
    boolean result;

    public boolean success() {
        return result;
    }
}
