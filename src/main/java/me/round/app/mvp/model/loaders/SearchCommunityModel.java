/*
 * Runs a community user search by replacing the model's loader with one bound to the query and
 * optional map bounds, then requesting the first page. Because setLoader clears the finished flag,
 * each search starts paging afresh. Later pages for the same search come through loadNext with the
 * same loader.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.model.MapBounds;
import me.round.app.model.User;
import me.round.app.mvp.model.DataReceiver;

import rx.Observable;

public class SearchCommunityModel extends PagedListModelImpl<User> {

	public void search(final String query, @Nullable final MapBounds bounds, DataReceiver<List<User>> listener) {
		setLoader(new BasicPageLoader<User>() {
            @Override
            protected Observable<ApiResponse<List<User>>> getObservable(int offset, int pageSize) {
                String boundsStr = null;
                if (bounds != null) {
                    // Bounds are sent as one comma-joined string in the order northeast latitude,
                    // northeast longitude, southwest latitude, southwest longitude. With no bounds
                    // the string stays null.
                    boundsStr = bounds.toBounds().northeast.latitude + ","
                            + bounds.toBounds().northeast.longitude + ","
                            + bounds.toBounds().southwest.latitude + ","
                            + bounds.toBounds().southwest.longitude;
                }
                return getApi()
                        .searchUser(query, boundsStr, offset, pageSize);
            }
        });
		// This checks the newly set loader, so the first page is requested unless that loader
		// already reports it is loading.
		if (!isLoading()) {
			loadNext(listener);
		}
	}
	
}
