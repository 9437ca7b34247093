/*
 * Feedback payload built from contact fields and text; id and create_time are not set by the
 * constructor.
 */
package me.round.app.model;

public class Feedback {
    private int id;
    private String email;
    private String name;
    private String company;
    private String text;
    private String create_time;

    public Feedback(String email, String name, String company, String text) {
        this.email = email;
        this.name = name;
        this.company = company;
        this.text = text;
    }
}
