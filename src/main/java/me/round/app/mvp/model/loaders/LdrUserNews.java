/*
 * Pages through the news of one user by sending the user id given at construction, with offset and
 * page size, to the news request of the API.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.UserNews;

import rx.Observable;

public class LdrUserNews extends BasicPageLoader<UserNews> implements UserNewsLoader {

    private int userId;

    public LdrUserNews(int userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<ApiResponse<List<UserNews>>> getObservable(int offset, int pageSize) {
        return getApi().getUserNews(userId, offset, pageSize);
    }
}
