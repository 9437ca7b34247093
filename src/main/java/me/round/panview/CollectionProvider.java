/*
 * Declares how a collection view attaches ModelCallback listeners, requests more data and saves or
 * restores its scroll position.
 */
package me.round.panview;

public interface CollectionProvider {

    void bindDestCollectionView(ModelCallback listener);

    void unbindDestCollectionView(ModelCallback listener);

    void loadMoreData();

    int getScrollPos();

    void setScrollPos(int dataScrollPos);

}
