/*
 * Callback through which a resource learns that a holder finished loading.
 */
package me.round.panview.cache;

public interface HolderListener {
    void onHolderLoaded(ResourceHolder resourceHolder);
}
