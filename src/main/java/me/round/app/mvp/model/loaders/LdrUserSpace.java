/*
 * Pages through one user's tours, either the user's own tours or, when favorites is set, the tours
 * the user liked, 12 per page. The liked request answers with favorite items, so its response is
 * mapped into a tour response built from each item's tour. The choice between the two requests is
 * fixed at construction.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.FavoriteItem;
import me.round.app.model.Tour;

import rx.Observable;
import rx.functions.Func1;

public class LdrUserSpace extends BasicPageLoader<Tour> {

    private final int userId;
    private final boolean favorites;

    public LdrUserSpace(int userId, boolean favorites) {
        this.userId = userId;
        this.favorites = favorites;
    }

    /**
     * Replaces the base page size, so every request asks for 12 items.
     */
    @Override
    protected int getPageSize() {
        return 12;
    }

    @Override
    protected Observable<ApiResponse<List<Tour>>> getObservable(int offset, int pageSize) {
        return !favorites ? getApi().getUserTourList(userId, offset, pageSize)
                : getApi().getSpacePageLikedByUser(userId, offset, pageSize).map(new Func1<ApiResponse<List<FavoriteItem>>, ApiResponse<List<Tour>>>() {

            @Override
            public ApiResponse<List<Tour>> call(ApiResponse<List<FavoriteItem>> listApiResponse) {
                // The mapping runs once per response, turning a favorite-item page into a tour
                // page in the same order.
                final List<FavoriteItem> favoriteItems = listApiResponse.get();
                final List<Tour> tourList = new ArrayList<>();
                for (FavoriteItem favoriteItem : favoriteItems) {
                    tourList.add(favoriteItem.tour);
                }
                final ApiResponse<List<Tour>> response = new ApiResponse<>();
                // The stored count is the size of this page, not a total carried by the incoming
                // response. A page of 12 favorites yields a count of 12.
                response.set(tourList, tourList.size());
                return response;
            }
        });
    }

}
