package me.round.app.mvp.presenter;

import me.round.app.model.ErrorMessage;
import me.round.app.model.Feedback;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.FeedbackModel;
import me.round.app.mvp.view.FeedbackView;

/**
 * An interactor which provides a {@link FeedbackView} with
 * {@link Feedback} related data
 */
public class FeedBackPresenter extends BasePresenter<FeedbackView> implements DataReceiver<Feedback> {

    private final FeedbackModel model;

    /**
     * Creates a new instance of {@link FeedBackPresenter}
     */
    public FeedBackPresenter() {
        super();
        model = new FeedbackModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Sends a {@link Feedback} message off to the server
     * @param yourName the name the user has entered
     * @param yourEmail the email the user has entered
     * @param yourBody the body the user has entered
     */
    public void send(String yourName, String yourEmail, String yourBody) {
        //send only if we're not sending
        if (!model.isSending()) {
            model.send(yourName, yourEmail, yourBody, this);
        }
        for (FeedbackView view : getViewList()) {
            view.setProgressVisible(true);
        }
    }

    @Override
    public void onReceived(Feedback feedback) {

        // Every bound view gets the same result and hides its progress.
        for (FeedbackView view : getViewList()) {
            view.setProgressVisible(false);
            view.onFeedbackSent(feedback);
        }
    }

    @Override
    public void onException(ErrorMessage errorMessage) {

        // Progress is hidden before the error is shown.
        for (FeedbackView view : getViewList()) {
            view.setProgressVisible(false);
            view.onHandleError(errorMessage);
        }
    }
}
