package me.round.app.mvp.model;

import me.round.app.model.ErrorMessage;

/**
 * Passes callbacks on to its target until stop() is called; after that they are dropped.
 */
public class StoppableReceiver<T> implements DataReceiver<T> {

    private final DataReceiver<T> target;
    /**
     * volatile, so a stop() on one thread is seen by callbacks running on another.
     */
    private volatile boolean stopped;

    public StoppableReceiver(DataReceiver<T> target) {
        this.target = target;
    }

    /**
     * This cannot be undone; a stopped receiver drops every later callback.
     */
    public void stop() {
        stopped = true;
    }

    @Override
    public void onReceived(T data) {
        if (!stopped) {
            target.onReceived(data);
        }
    }

    @Override
    public void onException(ErrorMessage error) {
        if (!stopped) {
            target.onException(error);
        }
    }
}
