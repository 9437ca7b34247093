/*
 * Pages through one tour's comments with a PagedListModelImpl over LdrTourComment, and sends posts
 * and deletes through a separate CommentModel. A success updates the shared cache first, then the
 * bound views. A failure first resets the comment progress or removal state, then goes to the
 * presenter's own onException, as load errors do.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.ErrorMessage;
import me.round.app.model.TourComment;
import me.round.app.mvp.model.CommentModel;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.LdrTourComment;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.CommentsView;

/**
 * The comments of one tour, paged, plus posting and removing the user's own. Only views that are
 * {@link CommentsView}s hear about posts and removals.
 */
public class TourCommentPresenterImpl extends SimpleCollectionPresenter<TourComment> implements TourCommentPresenter {

    /**
     * Kept because the paging loader gets the id only at construction, and addComment needs it
     * again for each post.
     */
    private final int tourId;
    private final CommentModel commentModel;

    public TourCommentPresenterImpl(int tourId) {
        super(new PagedListModelImpl<>(new LdrTourComment(tourId)));
        this.tourId = tourId;
        commentModel = new CommentModel();
    }

    @Override
    public void addComment(String text) {
        // Turned on before the request. Both outcomes turn it off; a success does so in the same
        // loop that adds the comment.
        setCommentProgressVisible(true);
        commentModel.addComment(text, tourId, new DataReceiver<TourComment>() {
            @Override
            public void onReceived(TourComment comment) {
                // Newest first, as the list is sorted; the cache keeps it for views bound later.
                getCache().add(0, comment);
                for (CollectionView<TourComment> view : getViewList()) {
                    if (view instanceof CommentsView) {
                        ((CommentsView) view).setCommentProgressVisible(false);
                        ((CommentsView) view).addUserComment(comment);
                    }
                }
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                setCommentProgressVisible(false);
                // The qualified call reaches the presenter's onException, not this receiver's, so
                // comment errors reach views the way load errors do.
                TourCommentPresenterImpl.this.onException(errorMessage);
            }
        });
    }

    @Override
    public void removeComment(final TourComment comment) {
        commentModel.deleteComment(comment.getCommentId(), new DataReceiver<String[]>() {
            @Override
            public void onReceived(String[] data) {
                // Dropped from the cache before the views are told, so a view bound afterwards no
                // longer gets it.
                getCache().remove(comment);
                setCommentRemoved(true, comment);
            }

            @Override
            public void onException(ErrorMessage errorMessage) {
                // Views hear with false that the removal failed, before the error itself goes out.
                setCommentRemoved(false, comment);
                TourCommentPresenterImpl.this.onException(errorMessage);
            }
        });
    }

    /**
     * Only CommentsView instances get the call; plain CollectionViews bound to the same presenter
     * are skipped.
     */
    private void setCommentProgressVisible(boolean visible) {
        for (CollectionView<TourComment> view : getViewList()) {
            if (view instanceof CommentsView) {
                ((CommentsView) view).setCommentProgressVisible(visible);
            }
        }
    }

    private void setCommentRemoved(boolean removed, TourComment comment) {
        for (CollectionView<TourComment> view : getViewList()) {
            if (view instanceof CommentsView) {
                ((CommentsView) view).setCommentRemoved(removed, comment);
            }
        }
    }
}
