/*
 * Wraps an optional PageLoader and stops asking for pages once a page comes back empty. loadNext
 * forwards each result and error to the caller's receiver and marks the model finished when the
 * delivered list is empty. resetLoadedCount or setLoader clears that mark so loading can start
 * over. With no loader, loadNext and isLoading return false and stop does nothing.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.mvp.model.DataReceiver;

public class PagedListModelImpl<T> implements PagedListModel<T> {

	@Nullable private PageLoader<T> loader;

	/**
	 * Set to true after an empty page, which blocks further loadNext calls until setLoader or
	 * resetLoadedCount clears it.
	 */
	boolean loaded = false;

	public PagedListModelImpl() {
	}

	public PagedListModelImpl(PageLoader<T> loader) {
		setLoader(loader);
	}

	@Override
	public boolean isLoading() {
		return loader != null && loader.isLoading();
	}

	@Override
	public boolean loadNext(final DataReceiver<List<T>> receiver) {
		if (loader != null && !loaded) {
			loader.loadNextPage(new DataReceiver<List<T>>() {
                @Override
                public void onReceived(List<T> items) {
                    // Any non-empty page clears the flag, so only an empty page ends paging. Pages
                    // of 12, 12 and then 0 items make the third call mark the list finished.
                    loaded = items.size() == 0;
                    receiver.onReceived(items);
                }

                @Override
                public void onException(ErrorMessage errorMessage) {
                    receiver.onException(errorMessage);
                }
            });
			// Reports whether the loader is still busy after the request starts. A loader that
			// answers synchronously returns false even though data was already delivered.
			return loader.isLoading();
		}
		return false;
	}

	@Override
	public void stop() {
		if (loader != null) {
			loader.stop();
		}
	}

	/**
	 * Swapping the loader also clears the finished flag, so the new loader's first page can be
	 * requested.
	 */
	protected void setLoader(PageLoader<T> loader) {
		this.loader = loader;
		loaded = false;
	}

	@Override
	public void resetLoadedCount() {
		if (loader != null) {
			loader.setLoadedCount(0);
			loaded = false;
		}
	}

	@Override
	public boolean hasLoader() {
		return loader != null;
	}
	
}
