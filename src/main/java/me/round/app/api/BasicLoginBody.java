/*
 * Login request body whose remember flag stays 1; the single-argument form sends a token as login
 * without a password.
 */
package me.round.app.api;

public class BasicLoginBody {

    private String login;
    private String password;
    private int remember = 1;

    public BasicLoginBody(String token) {
        this.login = token;
    }

    public BasicLoginBody(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
