/*
 * Chooses a space by index and a navigation mode; getActiveProvider is @Nullable, so callers must
 * handle a null collection provider.
 */
package me.round.panview;

import android.support.annotation.Nullable;

import me.round.panview.model.SpaceModel;

public interface SpaceNavigator {

    @Nullable
    CollectionProvider getActiveProvider();

    boolean hasNavigationMode(NavigationMode mode);

    void setSpace(int index);

    void setNavigationMode(NavigationMode mode);

    SpaceModel getSpace();

}
