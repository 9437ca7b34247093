/*
 * Presenter callbacks that reset an item list, append to it and toggle its loading indicator.
 */
package me.round.app.mvp.view;

import java.util.List;

public interface CollectionView<T> extends View {
    void clearCollection();
    void addToCollection(List<T> itemList);
    void setProgressVisible(boolean visible);
}
