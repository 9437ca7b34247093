/*
 * A navigator that does nothing: setters ignore their input, getters return null, and
 * hasNavigationMode reports every mode as supported.
 */
package me.round.panview.render;

import android.support.annotation.Nullable;

import me.round.panview.CollectionProvider;
import me.round.panview.NavigationMode;
import me.round.panview.SpaceNavigator;
import me.round.panview.model.SpaceModel;

class NullNavigation implements SpaceNavigator {

    final PanoramaBuilder builder;

    NullNavigation(PanoramaBuilder builder) {
        this.builder = builder;
    }

    @Nullable
    @Override
    public CollectionProvider getActiveProvider() {
        return null;
    }

    @Override
    public void setNavigationMode(NavigationMode mode) {

    }

    @Override
    public boolean hasNavigationMode(NavigationMode mode) {
        // True for any mode, so a caller's support check never rejects a mode.
        return true;
    }

    @Override
    public void setSpace(int spaceId) {

    }

    @Override
    public SpaceModel getSpace() {
        // Always null, because no space is ever loaded.
        return null;
    }
}
