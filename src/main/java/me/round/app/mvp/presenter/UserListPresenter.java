/*
 * Pages through follow entries for one user and shows them as users in collection views.
 * Subclasses supply the page loader and the mapping from entry to user. The model wrapping that
 * loader is created lazily on first use. Each received batch is mapped, appended to an in-memory
 * cache and pushed to every view. Newly bound views are reset and refilled from that cache.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.FollowEntry;
import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.view.CollectionView;

public abstract class UserListPresenter
        extends BasePresenter<CollectionView<User>>
        implements DataReceiver<List<FollowEntry>>, PagedDataListPresenter<CollectionView<User>> {

    private final int userId;
    private List<User> cache = new ArrayList<>();
    private PagedListModelImpl<FollowEntry> model;

    public UserListPresenter(int userId) {
        this.userId = userId;
    }

    public PagedListModelImpl<FollowEntry> getModel() {
        // On first creation createUserLoader runs twice, once for the check and once for the
        // model; once the model exists it is not called again.
        if (model == null && createUserLoader(userId) != null) {
            model = new PagedListModelImpl<>(createUserLoader(userId));
        }
        return model;
    }

    @Override
    protected void onViewBind(CollectionView<User> view) {
        super.onViewBind(view);
        view.clearCollection();
        view.setProgressVisible(false);
        view.addToCollection(cache);
    }

    @Override
    public void loadMoreData() {
        if (getModel() != null && !getModel().isLoading()) {
            final boolean loadingStarted = getModel().loadNext(this);
            for (CollectionView<User> view : getViewList()) {
                // Progress mirrors whether loadNext reports that a request started.
                view.setProgressVisible(loadingStarted);
            }
        }
    }

    @NonNull
    protected abstract PageLoader<FollowEntry> createUserLoader(int userId);

    @Override
    public void start() {
        // Loads only when nothing is cached, so a restart reuses the pages already fetched.
        if (cache.size() == 0) {
            loadMoreData();
        }
    }

    @Override
    public void stop() {
        getModel().stop();
    }

    @Override
    public void onReceived(List<FollowEntry> data) {
        List<User> buffer = new ArrayList<>();
        for (FollowEntry entry : data) {
            buffer.add(extractUsers(entry));
        }
        cache.addAll(buffer);
        for (CollectionView<User> view : getViewList()) {
            view.setProgressVisible(false);
            view.addToCollection(buffer);
        }
    }

    @Override
    public void onException(ErrorMessage m) {
        for (CollectionView<User> view : getViewList()) {
            view.onHandleError(m);
        }
    }

    @Override
    public void refresh() {
        // The load is stopped, the count reset and the cache cleared before loadNext. Views are
        // cleared afterwards.
        if (getModel() != null) {
            getModel().stop();
            getModel().resetLoadedCount();
            cache.clear();
            getModel().loadNext(this);
            // Views are emptied and their progress hidden; the new first page reaches them through
            // onReceived.
            for (CollectionView<User> view : getViewList()) {
                view.setProgressVisible(false);
                view.clearCollection();
            }
        }
    }

    protected abstract User extractUsers(FollowEntry entry);
}
