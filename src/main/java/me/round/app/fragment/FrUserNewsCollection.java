/*
 * Paged list of news for the account's user, laid out vertically. Its presenter comes from a
 * loader component built for the account user id. Image loading through PicassoExt is stopped in
 * onStop and resumed in onResume. It is keyed by a per-fragment tag and by the pano background
 * views of the list's holders.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.round.app.adapter.AdtUserFeedList;
import me.round.app.adapter.VhUserFeedItem;
import me.round.app.model.UserNews;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.PicassoExt.ImageHolders;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public class FrUserNewsCollection extends FrPagedDataCollection<UserNews> implements ImageHolders {

    /**
     * A new object per fragment instance, used as this fragment's image request tag.
     */
    private final Object picassoTag = new Object();

    /**
     * Returns a new vertical manager each time it is called, bound to the root view's context.
     */
    @Override protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(rootView.getContext());
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        return new AdtUserFeedList(itemList);
    }

    @Override public void onStop() {
        super.onStop();
        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override public void onResume() {
        super.onResume();
        PicassoExt.resume(rootView.getContext(), this);
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<UserNews>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<UserNews>>>() {
            @Override
            public @Nullable PagedDataListPresenter<CollectionView<UserNews>> createPresenter() {
                // The account user id is read each time the factory builds a presenter, not when
                // the fragment is created.
                return Dagger.loaderComponent(Dagger.component().getAccountData().getUserId()).provideUserNewsListPresenter();
            }
        };
    }

    @Override public Object getPicassoTag() {
        return picassoTag;
    }

    /**
     * Collects the pano background view of each feed holder the recycler view currently has. It
     * returns an empty list when there are none.
     */
    @Override public List<ExtImageView> getImageViewList() {
        final List<ExtImageView> list = new ArrayList<>();
        ViewUtils.findViewHolders(recyclerView, VhUserFeedItem.class, new ViewUtils.ViewHolderCallback<VhUserFeedItem>() {
            @Override public void onHolderFound(VhUserFeedItem holder) {
                list.add(holder.getIvPanoBackground());
            }
        });
        return list;
    }
}
