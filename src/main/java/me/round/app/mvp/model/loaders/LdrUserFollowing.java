/*
 * Pages through the users one user follows by sending the user id given at construction, with
 * offset and page size, to the followings request of the API.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.FollowEntry;

import rx.Observable;

public class LdrUserFollowing extends BasicPageLoader<FollowEntry> implements FollowEntryLoader {

    private final int userId;

    public LdrUserFollowing(int userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<ApiResponse<List<FollowEntry>>> getObservable(int offset, int pageSize) {
        return getApi().getUserFollowings(userId, offset, pageSize);
    }

}
