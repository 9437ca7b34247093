/*
 * A collection view whose list presenters can read and then mark as changed.
 */
package me.round.app.mvp.view;

import java.util.List;

public interface UpdatableCollection<T> extends CollectionView<T> {
    List<T> getCollection();
    void notifyCollectionChanged();
}
