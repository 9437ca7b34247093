/*
 * Reads and sets a favorite mark, through isFavorite and markFavorite.
 */
package me.round.panview;

public interface PanoramaOverlay {

    boolean isFavorite();

    void markFavorite(boolean marked);

}
