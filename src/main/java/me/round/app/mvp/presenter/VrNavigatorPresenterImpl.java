/*
 * Drives VR navigation by holding three card-list presenters and switching between them by
 * NavigationMode. EXPLORE shows a best/new feed, PROFILE shows the current tour owner's spaces,
 * and SPACE shows the current tour's panoramas. Each tour received resets the space list and, when
 * the owner changes, reloads the profile list. getActiveProvider hands the currently selected list
 * to the view layer. setSpace and getSpace forward to the inherited tour methods.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.LdrBestNewCommon;
import me.round.app.mvp.model.loaders.LdrUserSpaceCommon;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.panview.CollectionProvider;
import me.round.panview.NavigationMode;
import me.round.panview.model.SpaceModel;

public class VrNavigatorPresenterImpl extends TourPresenterImpl implements VrNavigatorPresenter {

    /**
     * Only the explore list gets a loader in the constructor. The profile list gets its loader in
     * onTourReceived, and the space list is filled straight from its cache.
     */
    private VrTourListPresenterImpl<PreviewCard> explorePresenter = new VrTourListPresenterImpl<>();
    private VrTourListPresenterImpl<PreviewCard> profilePresenter = new VrTourListPresenterImpl<>();
    private VrTourListPresenterImpl<PreviewCard> tourPresenter = new VrTourListPresenterImpl<>();
    private VrCardListPresenter<PreviewCard> activePresenter;
    private NavigationMode mode;
    /**
     * Starts at 0. The profile list loads only once a tour arrives whose user id differs from the
     * stored value.
     */
    private int profileId;
    private boolean canExploreSpaces = true;

    public VrNavigatorPresenterImpl() {
        explorePresenter.setCollectionModel
                (new PagedListModelImpl<PreviewCard>(new LdrBestNewCommon()));
        // mode is still null here, so the check in setNavigationMode passes. activePresenter is
        // also null, so nothing is unbound before explore becomes active.
        setNavigationMode(NavigationMode.EXPLORE);
    }

    @Override
    protected void onTourReceived(Tour tour) {
        super.onTourReceived(tour);

        // If the tour has the same owner, the profile list keeps its loaded items and scroll
        // position. A new owner stops the old loading, empties the cache, installs a loader for
        // that user and scrolls back to the top.
        if (tour.getUser() != null && tour.getUser().getUser_id() != profileId) {
            profileId = tour.getUser().getUser_id();
            profilePresenter.stop();
            profilePresenter.getCache().clear();
            profilePresenter.setCollectionModel(new PagedListModelImpl<PreviewCard>(
                    new LdrUserSpaceCommon(profileId, false)));
            profilePresenter.setScrollPos(0);
        }

        // The space list is rebuilt for every tour received, even when the tour is the same one
        // again.
        tourPresenter.getCache().clear();
        tourPresenter.getCache().addAll(tour.getPanoramas());
        tourPresenter.setScrollPos(0);
    }

    @Nullable
    @Override
    public CollectionProvider getActiveProvider() {
        return activePresenter;
    }

    @Override
    public void setNavigationMode(NavigationMode mode) {
        // Choosing the current mode again changes nothing. On a real switch, the old list releases
        // all its views before the new list becomes active.
        if (this.mode != mode) {
            if (activePresenter != null) {
                activePresenter.unbindAllViews();
            }

            this.mode = mode;
            switch (mode) {
                case EXPLORE:
                    activePresenter = explorePresenter;
                    break;
                case PROFILE:
                    activePresenter = profilePresenter;
                    break;
                case SPACE:
                    activePresenter = tourPresenter;
                    break;
            }
        }
    }

    @Override
    public boolean hasNavigationMode(NavigationMode mode) {
        // Explore and profile both depend on the same canExploreSpaces flag. Space navigation is
        // offered only when the current space has at least two panoramas.
        switch (mode) {
            case EXPLORE:
                return canExploreSpaces;
            case PROFILE:
                return canExploreSpaces;
            case SPACE:
                SpaceModel space = getSpace();
                return space != null && space.getPanoramaCount() > 1;
            default:
                return false;
        }
    }

    @Override
    public void setSpace(int id) {
        setTour(id);
    }

    @Override
    public SpaceModel getSpace() {
        return getTour();
    }

    @Override
    public void setSpacesNavigationEnabled(boolean enabled) {
        canExploreSpaces = enabled;
    }
}
