package me.round.app.mvp.presenter;

import me.round.app.mvp.view.View;

/**
 * Presenter whose data can be loaded again from the start.
 */
public interface RefreshablePresenter<V extends View> extends Presenter<V> {
    /**
     * Loads the data again from the start, replacing what is shown.
     */
    void refresh();
}
