/*
 * A comment list view that adds hooks for a posted comment, comment progress and removal state.
 */
package me.round.app.mvp.view;

import me.round.app.model.TourComment;

public interface CommentsView extends CollectionView<TourComment> {
    void addUserComment(TourComment comment);
    void setCommentProgressVisible(boolean visible);
    void setCommentRemoved(boolean removed, TourComment TourComment);
}
