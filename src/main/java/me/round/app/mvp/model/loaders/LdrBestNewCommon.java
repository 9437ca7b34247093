/*
 * Pages the same "bestnew" tours as preview cards, for code that takes a list of PreviewCard.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;

import rx.Observable;
import rx.functions.Func1;

public class LdrBestNewCommon extends BasicPageLoader<PreviewCard> {
    @Override
    protected Observable<ApiResponse<List<PreviewCard>>> getObservable(int skip, int limit) {
        return getApi().getSpacePage("bestnew", skip, limit)
                .flatMap(new Func1<ApiResponse<List<Tour>>, Observable<ApiResponse<List<PreviewCard>>>>() {
                    @Override
                    public Observable<ApiResponse<List<PreviewCard>>> call(ApiResponse<List<Tour>> listApiResponse) {
                        // The tours are copied into a new PreviewCard list and a new response. A
                        // response of List<Tour> cannot go where List<PreviewCard> is expected,
                        // even though each tour is a card.
                        ApiResponse<List<PreviewCard>> res = new ApiResponse<>();
                        List<PreviewCard> mix = new ArrayList<>();
                        mix.addAll(listApiResponse.get());
                        res.set(mix, mix.size());
                        return Observable.just(res);
                    }
                });
    }
}
