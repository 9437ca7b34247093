/*
 * Search version of the community list. It keeps the parent's adapter, image handling and clicks,
 * but uses its own presenter tag, a search presenter and a nothing-found empty state. Because the
 * parent builds its Picasso tag from getPresenterTag, this screen's images are grouped under
 * "Picasso:FrCommunitySearch:presenter".
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.view.View;

import me.round.app.R;
import me.round.app.model.User;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.presenter.SearchCommunityPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrCommunitySearch
    extends FrCommunityCollection
{
    public static final String PRESENTER_TAG = "FrCommunitySearch:presenter";

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<User>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<User>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<User>> createPresenter() {
                return new SearchCommunityPresenter("AcCommunitySearch:TourSearchQueryContainer");
            }
        };
    }

    @Override
    protected void init(View view) {
        super.init(view);

        // Called after super.init, so this empty-state image and text are applied last.
        setNoContent(R.drawable.img_nothing_found, getResources().getString(R.string.no_results));
    }
}
