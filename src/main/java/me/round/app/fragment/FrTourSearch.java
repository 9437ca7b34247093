/*
 * Lists tour search results as cards. The presenter comes from the Dagger component and is cached
 * under a fixed tag. A query change only marks the search as stale. The search is re-run on the
 * next onFragmentActive, so edits made while the fragment is inactive cause at most one search.
 * The default search message is kept on screen when hiding is requested. A refresh that leaves no
 * items asks an AcBaseSearch host to run its default search.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import me.round.app.R;
import me.round.app.activity.AcBaseSearch;
import me.round.app.activity.AcViewer;
import me.round.app.model.SearchQuery;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.presenter.SearchPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrTourSearch extends FrCardCollection<Tour, CollectionView<Tour>> implements SearchQuery.QueryChangeListener {

    private static final String PRESENTER_TAG = "FrTourSearch:presenter";
    /**
     * Set by onQueryChanged and cleared by onFragmentActive.
     */
    private boolean invalidateSearch;

    @Override protected
    PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>>() {
            @Override public
            @Nullable PagedDataListPresenter<CollectionView<Tour>> createPresenter() {
                return Dagger.component().createSearchPresenter();
            }
        };
    }

    @Override protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override protected CollectionView<Tour> getCollectionView() {
        return this;
    }

    /**
     * The query argument is not read; the presenter runs its own query. The flag is cleared even
     * when the presenter is not a SearchPresenter.
     */
    public void onFragmentActive(SearchQuery query) {
        if(invalidateSearch) {
            if (getPresenter() instanceof SearchPresenter) {
                ((SearchPresenter) getPresenter()).searchQuery();
            }
            invalidateSearch = false;
        }
    }

    @Override protected void init(View view) {
        super.init(view);
        setNoContent(2130903067, R.string.fragment_search_no_results);
    }

    /**
     * The hide is skipped only when the shown text equals the default message exactly. Any other
     * text, such as the no-results message, is hidden as usual, and showing is never blocked.
     */
    @Override public void setNoContentVisible(boolean visible) {
        /*
            Keeps the default search message shown when asked to hide the no-content view
         */
        if(!visible && tvNoContent != null && !TextUtils.isEmpty(tvNoContent.getText()) &&
                tvNoContent.getText().equals(getResources().getString(R.string.fragment_search_default_message))) {
            return;
        }
        super.setNoContentVisible(visible);
    }

    @Override public void onItemClick(Tour item) {
        AcViewer.open(rootView.getContext(), item);
    }

    @Override public void onQueryChanged(SearchQuery query) {
        invalidateSearch = true;
    }

    @Nullable
    @Override
    public PagedDataListPresenter<CollectionView<Tour>> getPresenter() {
        return super.getPresenter();
    }

    @Override public void onRefresh() {
        // The base refresh runs first, so the item count checked below is taken after it.
        super.onRefresh();

        if(getPresenter() != null && getAdapter().getItemCount() == 0 && getActivity() instanceof AcBaseSearch) {
            ((AcBaseSearch) getActivity()).searchDefaultIfEmpty();
        }
    }

}
