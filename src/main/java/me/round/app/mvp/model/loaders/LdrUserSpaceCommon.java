/*
 * Pages through one user's own or liked tours as preview cards, 12 per page, with the same two
 * requests as LdrUserSpace. When favorites is set, the liked-items response is first mapped into a
 * tour response built from each favorite item's tour. Either tour response is then copied into a
 * fresh PreviewCard list, so callers get a PreviewCard page whatever the source. Each rebuilt
 * response stores the size of its own page as its count.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.FavoriteItem;
import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;

import rx.Observable;
import rx.functions.Func1;

public class LdrUserSpaceCommon extends BasicPageLoader<PreviewCard> {

    private final int userId;
    private final boolean favorites;

    public LdrUserSpaceCommon(int userId, boolean favorites) {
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
    protected Observable<ApiResponse<List<PreviewCard>>> getObservable(int offset, int pageSize) {
        return (!favorites ? getApi().getUserTourList(userId, offset, pageSize)
                : getApi().getSpacePageLikedByUser(userId, offset, pageSize).map(new Func1<ApiResponse<List<FavoriteItem>>, ApiResponse<List<Tour>>>() {

            @Override
            public ApiResponse<List<Tour>> call(ApiResponse<List<FavoriteItem>> listApiResponse) {
                final List<FavoriteItem> favoriteItems = listApiResponse.get();
                final List<Tour> tourList = new ArrayList<>();
                for (FavoriteItem favoriteItem : favoriteItems) {
                    tourList.add(favoriteItem.tour);
                }
                final ApiResponse<List<Tour>> response = new ApiResponse<>();
                response.set(tourList, tourList.size());
                return response;
            }
        })).flatMap(new Func1<ApiResponse<List<Tour>>, Observable<ApiResponse<List<PreviewCard>>>>() {
            @Override
            public Observable<ApiResponse<List<PreviewCard>>> call(ApiResponse<List<Tour>> tourList) {
                final ApiResponse<List<PreviewCard>> cardListApiResponse = new ApiResponse<>();
                // A new list is needed because a List of Tour is not a List of PreviewCard in Java
                // generics, though each Tour can be added as a PreviewCard.
                final List<PreviewCard> previewCardList = new ArrayList<>();
                previewCardList.addAll(tourList.get());
                // The count equals this page's size. Twelve tours give a card response of 12.
                cardListApiResponse.set(previewCardList, previewCardList.size());
                return Observable.just(cardListApiResponse);
            }
        });
    }

}
