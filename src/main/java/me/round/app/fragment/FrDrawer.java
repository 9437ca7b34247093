/*
 * A navigation drawer that lists drawer items in a RecyclerView through AdtDrawer. It keeps the
 * header avatar, cover image, pro tag and login item in step with the signed-in account. init
 * builds the items, picks the active item from the current destination and applies the account
 * state if a user is logged in. Later account changes reach onAccountChanged only while the
 * fragment is resumed, and that method adds or removes the feed, offline and settings items. The
 * presenter and PicassoExt are started and stopped in step with the fragment lifecycle.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.AppNavigation;
import me.round.app.BaseDrawerItem;
import me.round.app.R;
import me.round.app.adapter.AdtDrawer;
import me.round.app.dialog.profile.DlgProfileSignIn;
import me.round.app.model.ErrorMessage;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.DrawerPresenterImpl;
import me.round.app.mvp.presenter.Presenter;
import me.round.app.mvp.view.DrawerView;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;
import me.round.panview.util.AvatarTransformation;

public class FrDrawer extends Fragment implements AccountData.ChangeListener, DrawerView, PicassoExt.ImageHolders {

    @InjectView(R.id.recycler_view) RecyclerView recyclerView;
    @InjectView(R.id.iv_background) ExtImageView ivBackground;
    @InjectView(R.id.iv_avatar) ExtImageView ivAvatar;
    @InjectView(R.id.tv_pro_tag) TextView tvProTag;
    @Inject RoundmeEndpoints endpoints;
    /**
     * This is set by init, by the login item's click and by setActiveItem, and is read through
     * getActiveItem.
     */
    BaseDrawerItem activeItem;
    private List<NavigationDrawerItem> itemList = new ArrayList<>();
    /**
     * These are kept as fields because onAccountChanged inserts and removes them by identity.
     * diLogIn is also retitled there.
     */
    private NavigationDrawerItem diLogIn, diFeed, diSettings, diOffline;
    AdtDrawer adapter;
    private final BaseDrawerItem.OnClickListener logInClickListener
            = new BaseDrawerItem.OnClickListener() {
        // The login item always marks itself active. When a user is logged in, it opens PROFILE
        // with the user id under "Extra_user_id" and refreshes the adapter. Otherwise it shows the
        // sign-in dialog and navigates only after the dialog's Runnable runs.
        @Override
        public void onClicked(BaseDrawerItem item) {
            activeItem = item;

            AccountData accountData = Dagger.component().getAccountData();

            if (accountData.isLogged()) {
                Bundle args = new Bundle();

                args.putInt("Extra_user_id", Dagger.component().getAccountData().getUserId());
                AppNavigation.navigate(AppNavigation.Destination.PROFILE, args, getActivity());
                adapter.notifyDataSetChanged();
            } else {
                // Open the profile once sign-in has completed
                DlgProfileSignIn.newInstance(getFragmentManager(),
                        new Runnable() {
                            @Override public void run() {
                                Bundle args = new Bundle();

                                args.putInt("Extra_user_id", Dagger.component().getAccountData().getUserId());
                                AppNavigation.navigate(AppNavigation.Destination.PROFILE, args, getActivity());
                            }
                        }
                );
            }
        }
    };
    private Presenter<DrawerView> presenter;
    /**
     * This unique object identifies this fragment's image requests when it is handed to
     * PicassoExt.
     */
    private final Object picassoTag = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_drawer, container);

        init(rootView);

        return rootView;
    }

    private void init(View rootView) {

        // The presenter must exist before onStart, which calls presenter.start.
        presenter = new DrawerPresenterImpl();

        ButterKnife.inject(this, rootView);
        Dagger.component().inject(this);

        // The avatar transformation is added before any avatar image is loaded.
        ivAvatar.addTransformation(new AvatarTransformation());

        itemList = new ArrayList<>();

        diLogIn = new NavigationDrawerItem.Builder(this)
                .title(R.string.drawer_log_in)
                .icon(R.drawable.ic_person_white_24dp)
                .action(logInClickListener)
                .build();

        diFeed = new NavigationDrawerItem.Builder(this)
                .title(R.string.discover_feed)
                .icons(R.drawable.ic_explore_black_24dp, R.drawable.ic_explore_white_24dp)
                .dest(AppNavigation.Destination.FEED)
                .build();

        diOffline = new NavigationDrawerItem.Builder(this)
                .title(R.string.offline_places)
                .icons(R.drawable.ic_download_black_24dp, R.drawable.ic_download_white_24dp)
                .dest(AppNavigation.Destination.OFFLINE)
                .build();

        final NavigationDrawerItem diExplore = new NavigationDrawerItem.Builder(this)
                .title(R.string.discover_explore)
                .icons(R.drawable.ic_mood_black_24dp, R.drawable.ic_mood_white_24dp)
                .dest(AppNavigation.Destination.EXPLORE)
                .build();

        final NavigationDrawerItem diInfo = new NavigationDrawerItem.Builder(this)
                .title(R.string.about)
                .icons(R.drawable.ic_help_black_24dp, R.drawable.ic_help_white_24dp)
                .dest(AppNavigation.Destination.INFO)
                .build();

        final NavigationDrawerItem diCommunity = new NavigationDrawerItem.Builder(this)
                .title(R.string.community)
                .icons(R.drawable.ic_group_black_24dp, R.drawable.ic_group_white_24dp)
                .dest(AppNavigation.Destination.COMMUNITY)
                .build();

        diCommunity.setHasDivider(true);

        final NavigationDrawerItem diFeedback = new NavigationDrawerItem.Builder(this)
                .title(R.string.send_feedback)
                .icons(R.drawable.ic_feedback_black_24dp, R.drawable.ic_feedback_white_24dp)
                .dest(AppNavigation.Destination.FEEDBACK)
                .build();

        diSettings = new NavigationDrawerItem.Builder(this)
                .title(R.string.settings)
                .icons(R.drawable.ic_settings_black_18dp, R.drawable.ic_settings_white_18dp)
                .dest(AppNavigation.Destination.SETTINGS)
                .build();

        itemList.clear();
        // The signed-out base order is log in, explore, community, feedback, info, with a divider
        // after community.
        itemList.addAll(Arrays.asList(diLogIn, diExplore, diCommunity, diFeedback, diInfo));

        // Debug builds get a divider on the last base item, and the dev settings entry is appended
        // after it.
        if (rootView.getResources().getBoolean(R.bool.is_debug)) {
            itemList.get(itemList.size() - 1).setHasDivider(true);

            NavigationDrawerItem diDevSettings = new NavigationDrawerItem.Builder(this)
                    .title(R.string.dev_settings)
                    .dest(AppNavigation.Destination.DEV_SETTINGS)
                    .build();

            itemList.add(diDevSettings);
        }

        // PROFILE maps to the login item. Any other destination picks the first item with the same
        // destination. diFeed, diOffline and diSettings are not in itemList yet, so those
        // destinations leave activeItem unchanged.
        final AppNavigation.Destination currentDestination = AppNavigation.getCurrentDestination();

        switch (currentDestination) {
            default:
                for (NavigationDrawerItem di : itemList) {
                    if (di.getDestination() == currentDestination) {
                        activeItem = di;
                        break;
                    }
                }
                break;
            case PROFILE:
                activeItem = diLogIn;
                break;
        }

        adapter = new AdtDrawer(itemList);

        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        ivBackground.loadFromResource(R.mipmap.img);

        // The account listener is registered only in onResume, so the logged-in state at creation
        // is applied here directly.
        if (Dagger.component().getAccountData().isLogged()) {
            onAccountChanged(Dagger.component().getAccountData());
        }
    }

    @Override
    public void onAccountChanged(AccountData accountData) {
        if (accountData.isLogged()) {
            // The avatar URL is built with the injected endpoints.
            ivAvatar.setImageUrl(User.getAvatarUrl(endpoints, accountData.getUserPic()));
            ivAvatar.setVisibility(View.VISIBLE);
            // A cover picture is shown with a dim filter. Without one, the background is hidden.
            if (accountData.getCoverPic() != null) {
                ivBackground.setImageUrl(ImageUtils.getUserUploadUrl(accountData.getCoverPic()));
                ivBackground.setColorFilter(ImageUtils.createDimFilter());
                ivBackground.setVisibility(View.VISIBLE);
            } else {
                ivBackground.setVisibility(View.INVISIBLE);
            }
            diLogIn.setTitle(accountData.getUserName());
            diLogIn.setIcon(R.drawable.ic_profile_black_24dp, R.drawable.ic_profile_white_24dp);

            // The insert order matters because each insert shifts indices. From the five base
            // items, feed goes to index 1 and gives six items. Settings then goes to index 4,
            // before feedback and info. Offline goes to index 3, giving log in, feed, explore,
            // offline, community, settings, feedback, info. The contains checks stop repeated
            // calls from adding duplicates.
            if (!itemList.contains(diFeed)) {
                itemList.add(1, diFeed);
            }

            if (!itemList.contains(diSettings)) {
                itemList.add(itemList.size() - 2, diSettings);
            }

            if (!itemList.contains(diOffline)) {
                itemList.add(3, diOffline);
            }
        } else {
            // Signing out restores the placeholder background, the login title and the login icon.
            ivAvatar.setVisibility(View.INVISIBLE);
            ivBackground.setVisibility(View.VISIBLE);
            ivBackground.loadFromResource(R.mipmap.img);
            diLogIn.setTitle(getString(R.string.drawer_log_in));
            diLogIn.setIcon(R.drawable.ic_person_white_24dp, R.drawable.ic_person_white_24dp);
            if (itemList.contains(diFeed)) {
                itemList.remove(diFeed);
            }

            if (itemList.contains(diSettings)) {
                itemList.remove(diSettings);
            }

            if (itemList.contains(diOffline)) {
                itemList.remove(diOffline);
            }
        }

        // The pro tag shows only for a logged-in account with a non-null user that is a pro
        // account.
        boolean isPro = accountData.isLogged()
                && accountData.getUser() != null
                && accountData.getUser().isProAccount();

        ViewUtils.setGone(tvProTag, !isPro);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHandleError(ErrorMessage errorMessage) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter starts here and stops in onStop.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view and the account listener are bound only while the fragment is resumed, and
        // onPause removes both.
        presenter.bindView(this);
        Dagger.component().getAccountData().addOnChangeListener(this);
        PicassoExt.resume(getContext(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unbindView(this);
        Dagger.component().getAccountData().removeOnChangeListener(this);
    }

    @Override
    public void onStop() {
        // The presenter is stopped before super.onStop, and PicassoExt is stopped after it.
        presenter.stop();
        super.onStop();
        PicassoExt.stop(getContext(), this);
    }

    @Override
    public void showLogInButton() {

    }

    @Override
    public void showLogOutButton(final User user) {

    }

    @Override
    public void blockAllItems() {

    }

    @Override
    public void unBlockAllItems() {

    }

    @OnClick(R.id.iv_avatar)
    void onAvatarClick() {
        // Tapping the avatar runs the same action as tapping the login item.
        diLogIn.onItemClicked();
    }

    public BaseDrawerItem getActiveItem() {
        return activeItem;
    }

    /**
     * The adapter is refreshed so the drawer redraws with the new active item.
     */
    public void setActiveItem(BaseDrawerItem activeItem) {
        this.activeItem = activeItem;
        adapter.notifyDataSetChanged();
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        // Both header image views are given to PicassoExt, matched with getPicassoTag.
        return Arrays.asList(ivAvatar, ivBackground);
    }
}
