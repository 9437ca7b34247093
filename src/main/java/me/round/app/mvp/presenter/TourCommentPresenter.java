package me.round.app.mvp.presenter;

import me.round.app.model.TourComment;

/**
 * Posting and removing comments on a tour.
 */
public interface TourCommentPresenter {

    void addComment(String text);

    /**
     * Views hear the outcome whether or not the removal succeeds.
     */
    void removeComment(TourComment comment);
}
