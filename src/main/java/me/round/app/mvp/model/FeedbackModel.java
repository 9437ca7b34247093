/*
 * Submits a feedback form on an io thread and reports the stored Feedback or the error on the main
 * thread. isSending is true from the send call until one of its callbacks clears the subscription.
 */
package me.round.app.mvp.model;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Feedback;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends user feedback; the form has no company field, so none is sent.
 */
public class FeedbackModel {

    @Inject
    RoundmeApi api;

    private Subscription subscription;

    public FeedbackModel() {
        Dagger.component().inject(this);
    }

    public boolean isSending() {
        // Also false once the subscription has ended, even if a callback has not yet cleared it.
        return subscription != null && !subscription.isUnsubscribed();
    }

    public void send(String name, String email, String text, final DataReceiver<Feedback> receiver) {
        // The Feedback constructor takes email before name, the reverse of this method's parameter
        // order.
        subscription = api.feedback(new Feedback(email, name, null, text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<Feedback>>() {
                    @Override
                    public void onNext(ApiResponse<Feedback> feedbackApiResponse) {
                        // Cleared before the receiver runs, so isSending already reads false
                        // inside it.
                        subscription = null;
                        receiver.onReceived(feedbackApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        // Cleared on failure too, so a failed send does not leave isSending stuck
                        // at true.
                        subscription = null;
                        receiver.onException(new ErrorMessage(e));
                    }
                });
    }
}
