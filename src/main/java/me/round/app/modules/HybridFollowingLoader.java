/*
 * Loads the users a user follows through the inherited loader; only the request at offset 0 is
 * wrapped by the module so that its emitted list gains a leading stub entry, and every later page
 * is returned as the superclass builds it.
 */
package me.round.app.modules;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.FollowEntry;
import me.round.app.mvp.model.loaders.LdrUserFollowing;

import rx.Observable;

class HybridFollowingLoader extends LdrUserFollowing
{
    final MockedUserLoaderModule outer;

    HybridFollowingLoader(MockedUserLoaderModule module, int userId)
    {
        super(userId);
        this.outer = module;
    }

    @Override
    protected Observable<ApiResponse<List<FollowEntry>>> getObservable(int offset, int limit)
    {
        return offset == 0 ? this.outer.wrapObservable(super.getObservable(offset, limit)) : super.getObservable(offset, limit);
    }
}
