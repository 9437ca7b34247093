/*
 * Renders one community user card: avatar, name, optional about text and pro tag, favorites count,
 * and a horizontal strip of the user's top tours. The constructor injects the views with
 * ButterKnife and endpoints with Dagger, then sets up the strip's layout manager once. bind reuses
 * a single nested AdtCardList across rebinds. Tapping the user area opens AcProfile for the bound
 * user, and tour taps from the nested list are passed on to the outer listener.
 */
package me.round.app.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.activity.AcProfile;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;
import me.round.panview.util.AvatarTransformation;

public class VhCommunityItem extends RecyclerView.ViewHolder implements View.OnClickListener, ItemCheckListener<Tour> {

    @Inject
    RoundmeEndpoints endpoints;

    @InjectView(R.id.ivAvatar)
    ExtImageView ivAvatar;

    @InjectView(R.id.tvUsername)
    TextView tvUsername;

    @InjectView(R.id.tvFavCount)
    TextView tvFavCount;

    @InjectView(R.id.tvDescription)
    TextView tvDescription;

    @InjectView(R.id.rvTourList)
    RecyclerView rvTourList;

    @InjectView(R.id.tvProTag)
    TextView tvProTag;

    @InjectView(R.id.layoutUser)
    View layoutUser;

    private final View rootView;
    private final LinearLayoutManager layoutManager;
    private AdtCardList<Tour> adapter;
    private final Object picassoTag;
    private final OnItemClickListener<Tour> listener;
    private User user;

    public VhCommunityItem(View itemView, Object picassoTag, OnItemClickListener<Tour> onItemClickListener) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.inject(this, itemView);

        Dagger.component().inject(this);

        // The layout manager is kept in a field so that bind can scroll the strip back to the
        // first tour when the holder is reused.
        layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTourList.setLayoutManager(layoutManager);

        layoutUser.setOnClickListener(this);

        ivAvatar.addTransformation(new AvatarTransformation());

        this.picassoTag = picassoTag;
        this.listener = onItemClickListener;
    }

    public void bind(User user) {
        this.user = user;

        ivAvatar.setImageUrl(user.getAvatarUrl(endpoints));
        tvUsername.setText(user.getName());
        ViewUtils.setText(tvDescription,
                !TextUtils.isEmpty(user.getAbout()), user.getAbout());
        ViewUtils.setGone(tvProTag, !user.isProAccount());

        tvFavCount.setText(String.valueOf(user.getTourFavoritesCount()));

        // The tour strip is hidden when the user has no top tours.
        ViewUtils.setGone(rvTourList, user.getTopTourList().size() == 0);
        // The nested adapter is created on the first bind that has tours, then kept, and later
        // binds replace its contents in place. Example: a user with 3 tours creates it holding
        // those 3. A next user with 0 tours clears it and hides the strip. A third user with 2
        // tours refills it with 2. If the first user has no tours, nothing is created.
        if (adapter == null && user.getTopTourList().size() > 0) {
            // This holder is passed as the nested list's listener, which is how its onItemClick
            // receives taps on tours in the strip.
            adapter = new AdtCardList<Tour>(1, new ArrayList<Tour>(), AdtCardList.LayoutConfig.SIMPLE, picassoTag, this);
            adapter.cardList.addAll(user.getTopTourList());
            rvTourList.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.cardList.clear();
            if (user.getTopTourList().size() > 0) {
                adapter.cardList.addAll(user.getTopTourList());
            }

            adapter.notifyDataSetChanged();
            // Scrolling to 0 keeps a reused holder from showing the previous user's scroll offset.
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        // user is the one stored by the last bind, and the profile screen receives its id under
        // the "Extra_user_id" extra.
        view.getContext().startActivity(new Intent(view.getContext(), AcProfile.class)
                .putExtra("Extra_user_id", user.getUser_id()));
    }

    public ExtImageView getIvAvatar() {
        return ivAvatar;
    }

    @Override
    public void onItemClick(Tour tour) {
        // Tour taps are dropped when no outer listener was supplied.
        if (listener != null)
            listener.onItemClick(tour);
    }

    @Override
    public void onItemChecked(Tour item, boolean value) {

    }
}
