/*
 * Password change body: the token fills current_password and pass becomes the new password.
 */
package me.round.app.api;

public class BasicPasswordBody {

    private String current_password;
    private String password;

    public BasicPasswordBody(String token, String pass) {
        this.current_password = token;
        this.password = pass;
    }
}
