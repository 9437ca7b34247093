/*
 * Adds and deletes tour comments through the API, each call subscribing on an io thread and
 * reporting to its DataReceiver on the main thread. No Subscription is kept, so calls run side by
 * side and cannot be cancelled. A receiver may therefore be called after its caller has moved on.
 */
package me.round.app.mvp.model;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.ErrorMessage;
import me.round.app.model.TourComment;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts and deletes the signed-in user's comments on tours.
 */
public class CommentModel {

    @Inject
    RoundmeApi api;

    public CommentModel() {
        Dagger.component().inject(this);
    }

    public void addComment(String text, int tourId, final DataReceiver<TourComment> receiver) {
        api.addComment(text, tourId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<TourComment>>() {
                    @Override
                    public void onNext(ApiResponse<TourComment> commentApiResponse) {
                        // Passes on the comment unwrapped from the ApiResponse.
                        receiver.onReceived(commentApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        // Failures carry a basic error response built from the exception, as in
                        // CloudTourModel.
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }

    public void deleteComment(int commentId, final DataReceiver<String[]> receiver) {
        api.deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<String[]>() {
                    @Override
                    public void onNext(String[] strings) {
                        // The delete call answers with a bare string array, which is passed on
                        // unchanged.
                        receiver.onReceived(strings);
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }
}
