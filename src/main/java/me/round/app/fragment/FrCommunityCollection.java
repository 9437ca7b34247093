/*
 * Paged list of users whose images are loaded through PicassoExt and whose image loading follows
 * the fragment's lifecycle. Requests are grouped under a tag made from the presenter tag, so each
 * subclass with its own presenter tag gets its own group. onResume and onStop pass this fragment
 * to PicassoExt as the source of the tag and of the image views. getImageViewList collects avatar
 * views from the RecyclerView's holders. Tapping a tour in the list opens it in the viewer.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.round.app.activity.AcViewer;
import me.round.app.adapter.AdtCommunityList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.adapter.VhCommunityItem;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.CommunityListPresenter;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public class FrCommunityCollection
    extends FrPagedDataCollection<User>
    implements OnItemClickListener<Tour>, PicassoExt.ImageHolders
{
    /**
     * The object assigned here is replaced in init by a string tag. The adapter receives whatever
     * value the field holds when createAdapter runs.
     */
    private Object picassoTag = new Object();


    @Override
    protected void init(View view) {
        // Set before super.init. For example, FrCommunitySearch's presenter tag gives
        // "Picasso:FrCommunitySearch:presenter".
        picassoTag = "Picasso:" + getPresenterTag();

        super.init(view);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(rootView.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        PicassoExt.resume(rootView.getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();

        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new AdtCommunityList(itemList, picassoTag, this);
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<User>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<User>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<User>> createPresenter() {
                return new CommunityListPresenter();
            }
        };
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        final List<ExtImageView> result = new ArrayList<>();

        // Adds one avatar for each VhCommunityItem holder found. If none are found, the result is
        // an empty list.
        ViewUtils.findViewHolders(recyclerView, VhCommunityItem.class, new ViewUtils.ViewHolderCallback<VhCommunityItem>() {
            @Override
            public void onHolderFound(VhCommunityItem holder) {
                result.add(holder.getIvAvatar());
            }
        });

        return result;
    }

    /**
     * The adapter reports Tour clicks even though the list items are User objects. Each click
     * opens that tour in the viewer.
     */
    @Override
    public void onItemClick(Tour item) {
        AcViewer.open(rootView.getContext(), item);
    }
}
