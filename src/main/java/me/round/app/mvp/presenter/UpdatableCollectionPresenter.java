/*
 * Lets callers signal that a collection changed and read the current collection, which may be
 * null.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import java.util.List;

public interface UpdatableCollectionPresenter<T> {
    void notifyCollectionChanged();

    @Nullable List<T> getCurrentCollection();
}
