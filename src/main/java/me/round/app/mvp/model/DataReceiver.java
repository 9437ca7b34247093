package me.round.app.mvp.model;

import me.round.app.model.ErrorMessage;

/**
 * Callback of a model request: either the data or the error.
 */
public interface DataReceiver<T> {
    /**
     * The models here call it on the main thread, except CloudTourModel when set to synchronous.
     */
    void onReceived(T data);

    void onException(ErrorMessage error);
}
