/*
 * Declares the VR tour presenter that also navigates spaces and can toggle space browsing.
 */
package me.round.app.mvp.presenter;

import me.round.panview.SpaceNavigator;

public interface VrNavigatorPresenter extends TourPresenter, SpaceNavigator {

    void setSpacesNavigationEnabled(boolean enabled);
}
