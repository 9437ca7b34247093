package me.round.app.mvp;

import android.support.annotation.Nullable;

import me.round.app.mvp.presenter.Presenter;

/**
 * Creates a presenter when PresenterCache has none under the tag.
 */
public interface PresenterFactory<P extends Presenter> {
    /**
     * May return null; PresenterCache then stores nothing and returns null.
     */
    @Nullable
    P createPresenter();
}
