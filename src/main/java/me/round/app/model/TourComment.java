/*
 * Holds a comment on a tour together with its author and creation time. The public constructor
 * builds a new comment locally and stamps it with the current time in the API date format.
 */
package me.round.app.model;

import java.util.Calendar;

import me.round.app.utils.DateUtils;

public class TourComment {

    private int tour_comment_id;
    private String text;
    private User user;
    private String create_time;
    /**
     * Local flag changed through setRemoving; the constructor leaves it false.
     */
    private boolean isRemoving;
    private int user_id;
    private int tour_id;

    public TourComment(String text, int tourId, User user) {
        this.text = text;
        this.user = user;
        this.tour_id = tourId;
        create_time = DateUtils.toApiDateTime(Calendar.getInstance().getTime());
        // Takes the id from the author, so user must be non-null.
        user_id = user.getUser_id();
    }

    public int getCommentId() {
        return tour_comment_id;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCreateTime() {
        return create_time;
    }

    public void setRemoving(boolean isRemoving) {
        this.isRemoving = isRemoving;
    }

    public boolean isRemoving() {
        return isRemoving;
    }
}
