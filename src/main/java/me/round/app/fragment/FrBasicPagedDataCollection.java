/*
 * Base fragment for a paged list: it shows items of type T in a RecyclerView, asks a presenter for
 * the next page when the last item scrolls into view, and offers pull-to-refresh, a progress
 * overlay and an empty-state view. Subclasses supply the presenter factory, the view object handed
 * to the presenter, and the adapter. The presenter is fetched lazily through the presenter cache
 * under getPresenterTag, started and stopped in onStart and onStop, and bound and unbound in
 * onResume and onPause. addToCollection and clearCollection change itemList and notify the
 * adapter.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public abstract class FrBasicPagedDataCollection<T, V extends CollectionView<T>> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CollectionView<T> {

    public interface OnScrollListener {

        void onScrolled(View v, int dx, int dy);

    }

    /**
     * Loaded items; isNeedToLoadNextPage and shouldShowNoContent read its size, and subclasses may
     * hand it to their adapter.
     */
    protected List<T> itemList = new ArrayList<>();

    @InjectView(R.id.layoutNoContent)
    View layoutNoContent;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @InjectView(R.id.progressBar)
    @Optional
    ProgressWheel progressBar;

    @InjectView(R.id.ivNoContent)
    ExtImageView ivNoContent;

    @InjectView(R.id.tvNoContent)
    TextView tvNoContent;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.layoutProgressBar)
    View layoutProgressBar;

    protected LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    @Inject
    App app;

    /**
     * Keeps a setProgressVisible request made before the fragment is added or its views are
     * injected; init replays it.
     */
    private boolean initialProgressVisible;

    private PagedDataListPresenter<V> presenter;

    /**
     * Outside scroll listener; when set before init, init registers scrollListener once the
     * RecyclerView exists.
     */
    OnScrollListener listener;

    /**
     * Reads listener on every event, so replacing the listener later takes effect without
     * re-registering.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (listener != null) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        }

    };

    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().refresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return 2130968667;
    }

    @Override
    protected void init(View rootView) {
        ButterKnife.inject(this, rootView);

        layoutManager = getLayoutManager();

        recyclerView.setLayoutManager(layoutManager);
        // Paging trigger: on each scroll event the presenter is asked for more data whenever the
        // last item is visible, e.g. with 20 items, whenever position 19 is the last visible one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getPresenter() != null && isNeedToLoadNextPage()) {
                    getPresenter().loadMoreData();
                }
            }
        });

        if (listener != null) {
            setOnScrollListener(listener);
        }

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setEnabled(isRefreshable());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(2131689645, 2131689565, 2131689564);

        // Applies progress state requested before the views were injected.
        setProgressVisible(initialProgressVisible);
    }

    protected boolean isRefreshable() {
        return true;
    }

    /**
     * A three-column grid when the boolean resource is true, otherwise a single-column list;
     * GridLayoutManager extends LinearLayoutManager, so both fit the field.
     */
    protected LinearLayoutManager getLayoutManager() {
        return !getResources().getBoolean(2131558401)
                ? new LinearLayoutManager(recyclerView.getContext())
                : new GridLayoutManager(recyclerView.getContext(), 3);
    }

    protected boolean isNeedToLoadNextPage() {
        // True only when the last visible position equals the last index; with an empty list that
        // index is -1, the same value findLastVisibleItemPosition returns when no item is shown.
        return layoutManager.findLastVisibleItemPosition() == itemList.size() - 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().bindView(getCollectionView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getPresenter() != null) {
            getPresenter().start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().unbindView(getCollectionView());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getPresenter() != null) {
            getPresenter().stop();
        }
    }

    @Override
    public void onPresenterRemove() {
        getPresenterCache().removePresenter(getPresenterTag());
    }

    @Nullable
    protected PagedDataListPresenter<V> getPresenter() {
        // Resolved at most once per instance; stays null while the subclass returns no factory,
        // which is why the lifecycle callbacks check for null.
        if (presenter == null) {
            final PresenterFactory<PagedDataListPresenter<V>> factory = getPresenterFactory();
            if (factory != null) {
                presenter = getPresenterCache().getPresenter(getPresenterTag(), factory);
            }
        }
        return presenter;
    }

    /**
     * The old presenter is unbound from the collection view before the swap; the new one is bound
     * at once only if the fragment is added, otherwise onResume binds it later through
     * getPresenter, which returns this field.
     */
    public void setPagedPresenter(PagedDataListPresenter<V> presenter) {
        if (this.presenter != presenter) {
            if (this.presenter != null) {
                this.presenter.unbindView(getCollectionView());
            }
            this.presenter = presenter;
            if (isAdded()) {
                this.presenter.bindView(getCollectionView());
            }
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
        // Without views the listener is only stored; init registers scrollListener later.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onHandleError(ErrorMessage message) {
        ViewUtils.showSnackbar(rootView, message);

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        swipeRefreshLayout.setEnabled(isRefreshable());
    }

    @Override
    public void addToCollection(List<T> list) {
        itemList.addAll(list);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        setNoContentVisible(shouldShowNoContent());
        ensureProgressbarPosition();
    }

    protected boolean shouldShowNoContent() {
        // An empty tvNoContent text suppresses the empty state, so a subclass that never calls
        // setNoContent keeps the list shown even with no items.
        return itemList.size() == 0 && !TextUtils.isEmpty(tvNoContent.getText());
    }

    public void setNoContentVisible(boolean visible) {
        // The empty-state layout and the list are toggled in opposite directions, so exactly one
        // of them is shown.
        ViewUtils.setGone(layoutNoContent, !visible);
        ViewUtils.setGone(recyclerView, visible);
    }

    @Override
    public void clearCollection() {
        itemList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Before the fragment is added or the views are injected, the request is only remembered
        // in initialProgressVisible.
        if (isAdded() && swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(!visible && isRefreshable());

            if (progressBar != null) {
                setNoContentVisible(!visible && shouldShowNoContent());
                ensureProgressbarPosition();
                // The overlay shows only while visible is true and the swipe layout is neither
                // enabled nor refreshing; because the step above disables the swipe layout
                // whenever visible is true, the overlay appears whenever visible is true and no
                // refresh animation runs.
                ViewUtils.setGone(layoutProgressBar, !visible || swipeRefreshLayout.isEnabled() || swipeRefreshLayout.isRefreshing());
            }

            if (!visible && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            initialProgressVisible = visible;
        }
    }

    private void ensureProgressbarPosition() {
        if (progressBar != null && layoutProgressBar != null) {
            int progressSize;
            // Uses the measured height, or the dimension resource before layout has given one.
            if (layoutProgressBar.getHeight() > 0) {
                progressSize = layoutProgressBar.getHeight();
            } else {
                progressSize = getResources().getDimensionPixelSize(2131427550);
            }
            // With no items the bar sits progressSize pixels from the top; otherwise progressSize
            // above the bottom of rootView, e.g. rootView 1000 px and height 80 give y = 920.
            layoutProgressBar.setY(adapter.getItemCount() == 0
                    ? progressSize
                    : rootView.getHeight() - progressSize);
        }
    }

    protected boolean isProgressVisible() {
        // True if either the pull-to-refresh spinner runs or the progress overlay is visible.
        return (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) || ViewUtils.isVisible(layoutProgressBar);
    }

    protected String getPresenterTag() {
        // Defaults to the simple class name, so instances of one subclass share a cache key unless
        // a subclass overrides this.
        return getClass().getSimpleName();
    }

    protected abstract PresenterFactory<PagedDataListPresenter<V>> getPresenterFactory();

    protected abstract V getCollectionView();

    protected abstract RecyclerView.Adapter createAdapter();

    public void setNoContent(int backgroundRes, int textRes) {
        ivNoContent.setBackgroundResource(backgroundRes);
        tvNoContent.setText(textRes);
    }

    public void setNoContent(int backgroundRes, String text) {
        ivNoContent.setBackgroundResource(backgroundRes);
        tvNoContent.setText(text);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
