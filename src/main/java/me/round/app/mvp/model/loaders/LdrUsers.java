/*
 * Pages through the community user list by requesting the community page at the given offset and
 * page size.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.User;

import rx.Observable;

public class LdrUsers extends BasicPageLoader<User> {

    @Override
    protected Observable<ApiResponse<List<User>>> getObservable(int offset, int pageSize) {
        return getApi().getCommunityPage(offset, pageSize);
    }

}
