/*
 * Paged list of a user's followers or followed users, chosen by the fragment arguments. Both
 * values are read in init before the base init runs. Each user and type pair gets its own
 * presenter tag, so their presenters are cached apart. Image loading through PicassoExt is stopped
 * in onStop and resumed in onResume. It is keyed by a per-fragment tag and by the user picture
 * views found in the list.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.round.app.activity.AcProfile;
import me.round.app.adapter.AdtUserList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.model.User;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.FollowersListPresenter;
import me.round.app.mvp.presenter.FollowingListPresenter;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.PicassoExt.ImageHolders;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;
import me.round.app.view.VhUserListItem;

public class FrUserCollection extends FrPagedDataCollection<User> implements OnItemClickListener<User>, ImageHolders {

    public final static String TYPE = "list_type";
    public final static int TYPE_FOLLOWERS = 0;
    public final static int TYPE_FOLLOWS = 1;
    public final static String EXTRA_USER_ID = "int_arg1";

    /**
     * Both are read from arguments in init. TYPE_FOLLOWERS picks followers, and any other value
     * picks the following list.
     */
    int listType;
    int userId;

    /**
     * A new object per fragment instance, used as this fragment's image request tag.
     */
    private final Object picassoTag = new Object();

    @Override protected String getPresenterTag() {
        // Example: userId 42 and listType 1 give the base tag followed by "_usr42_type_1".
        return super.getPresenterTag() + "_" + "usr" + userId + "_" + "type_" + listType;
    }

    @Override public void onResume() {
        super.onResume();
        PicassoExt.resume(rootView.getContext(), this);
    }

    @Override public void onStop() {
        super.onStop();
        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override protected void init(View view) {
        // Read before super.init, so work done in the base init sees these values. A missing
        // argument reads as 0, which means TYPE_FOLLOWERS and user 0.
        listType = getArguments().getInt(TYPE);
        userId = getArguments().getInt(EXTRA_USER_ID);
        super.init(view);
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        AdtUserList adapter = new AdtUserList(itemList);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected
    PresenterFactory<PagedDataListPresenter<CollectionView<User>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<User>>>() {
            @Override public
            @Nullable PagedDataListPresenter<CollectionView<User>> createPresenter() {
                return listType == TYPE_FOLLOWERS ? new FollowersListPresenter(userId) : new FollowingListPresenter(userId);
            }
        };
    }

    @Override public void onItemClick(User item) {
        // Opens the profile of the tapped user, passing its id as "Extra_user_id".
        startActivity(new Intent(rootView.getContext(), AcProfile.class).putExtra("Extra_user_id", item.getUser_id()));
    }

    @Override public Object getPicassoTag() {
        return picassoTag;
    }

    /**
     * Collects the picture view of each user holder the recycler view currently has. It returns an
     * empty list when there are none.
     */
    @Override public List<ExtImageView> getImageViewList() {
        final List<ExtImageView> list = new ArrayList<>();
        ViewUtils.findViewHolders(recyclerView, VhUserListItem.class, new ViewUtils.ViewHolderCallback<VhUserListItem>() {
            @Override public void onHolderFound(VhUserListItem holder) {
                list.add(holder.getUserPicView());
            }
        });
        return list;
    }
}
