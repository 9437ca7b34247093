/*
 * Feedback screen callbacks for send progress and for the feedback that was sent.
 */
package me.round.app.mvp.view;

import me.round.app.model.Feedback;

public interface FeedbackView extends View {
    void setProgressVisible(boolean visible);
    void onFeedbackSent(Feedback feedback);
}
