package me.round.panview;

import java.util.List;

import me.round.panview.model.CollectionItem;

/**
 * Receives the results of loading a collection, including progress, errors and clearing.
 */
public interface ModelCallback {

    void onItemsLoaded(List<? extends CollectionItem> items);

    void onLoadingChanged(boolean loading);

    void onError(Exception e);

    void onCleared();

}
