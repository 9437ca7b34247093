/*
 * Shows a user profile: cover, avatar, title, a pro tag, an edit/follow button and a tab strip
 * linked to a ViewPager of profile sections. init injects dependencies and views and gets a
 * ProfilePresenterImpl from the presenter cache, keyed by the user id or name passed in the
 * arguments. onStart and onStop start and stop the presenter, while onResume binds this view and
 * onPause and onStop unbind it. The presenter answers through setUser, which rebuilds the tabs
 * from the user's counts and creates or refreshes the pager adapter, and setIsFollowing, which
 * redraws the button. Image loads for cover and avatar share one Picasso tag that is resumed and
 * stopped with the fragment.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.R;
import me.round.app.activity.AcProfile;
import me.round.app.adapter.AdtProfilePager;
import me.round.app.dialog.profile.DlgProfileSettings;
import me.round.app.dialog.profile.DlgProfileSignIn;
import me.round.app.model.ErrorMessage;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.ProfilePresenter;
import me.round.app.mvp.presenter.ProfilePresenterImpl;
import me.round.app.mvp.view.ProfileView;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.PicassoExt.ImageHolders;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;
import me.round.app.view.ExtToolbar;
import me.round.panview.util.AvatarTransformation;

public class FrProfile extends BaseFragment implements TabLayout.OnTabSelectedListener, ProfileView, ImageHolders {

    /**
     * onCreateView checks only whether this key exists in saved state, to decide whether the
     * default tab may be forced.
     */
    private static final String STATE_PAGER_TAB = "FrProfile:state_pager";
    /**
     * The tab shown first on a fresh screen, provided the user has spaces.
     */
    private static final AdtProfilePager.Tabs DEFAULT_TAB = AdtProfilePager.Tabs.SPACES;

    @InjectView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    public static final String EXTRA_USER_ID = "Extra_user_id";
    public static final String EXTRA_USER_NAME = "Extra_user_name";
    /**
     * Prefix only; getPresenterTag appends the user id or name to it.
     */
    public static final String PRESENTER_TAG = "FrProfile.presenter";

    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvProTag) TextView tvProTag;
    @InjectView(R.id.toolbar) ExtToolbar toolbar;
    @InjectView(R.id.pager) ViewPager pager;
    @InjectView(R.id.btnEditFollow) ImageButton btnEditFollow;
    @InjectView(R.id.ivCover) ExtImageView ivCover;
    @InjectView(R.id.ivAvatar) ExtImageView ivAvatar;
    @InjectView(R.id.tablayout) TabLayout tablayout;

    ProfilePresenterImpl presenter;
    @Inject RoundmeEndpoints endpoints;
    private AdtProfilePager adapter;

    /**
     * Appending hashCode gives each fragment instance its own tag, so stopping one profile's image
     * loads leaves other instances' loads alone.
     */
    private String picassoTag = "Picasso:FrProfile"+hashCode();
    /**
     * Guards presenter.start against a second onStart without an onStop between them; onStop
     * clears it.
     */
    private boolean started;
    private User user;
    /**
     * Filled in the presenter factory from the arguments and again in setUser; the button and
     * click handling compare it with the account's id.
     */
    int userId;
    /**
     * True when there is no saved pager position, so the first adapter setup may jump to the
     * default tab.
     */
    private boolean setDefaultPage;

    @Override
    public void onPresenterRemove() {
        super.onPresenterRemove();
        getPresenterCache().removePresenter(getPresenterTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a saved position the default jump is skipped so the restored page is kept.
        setDefaultPage = savedInstanceState == null || !savedInstanceState.containsKey(STATE_PAGER_TAB);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Only when hosted by AcProfile does the toolbar arrow get its end progress and close the
        // host activity on click; elsewhere the base toolbar setup is left as is.
        if (getActivity() instanceof AcProfile) {
            toolbar.getArrowDrawable().setProgress(1f);
            toolbar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    // The click can come after the fragment has left its activity, when
                    // getActivity returns null.
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    protected void init(View rootView) {
        // Dependency injection comes first so endpoints is set, and view injection must finish
        // before any field below is used.
        Dagger.component().inject(this);
        ButterKnife.inject(this, rootView);
        presenter = getPresenterCache().getPresenter(getPresenterTag(), new PresenterFactory<ProfilePresenterImpl>() {
            @Override
            public @Nullable ProfilePresenterImpl createPresenter() {
                // A user id wins over a name. With an id, the button icon is set from the
                // account's follow list before the profile loads: for id 42 followed by the
                // account, canFollow is false and the remove icon shows. With neither key, null is
                // returned and no presenter is made.
                Bundle args = getArguments();
                if (args != null) {
                    if (args.containsKey(EXTRA_USER_ID)) {
                        userId = args.getInt(EXTRA_USER_ID, 0);
                        AccountData accountData = Dagger.component().getAccountData();
                        User user = accountData.getUser();
                        updateActionBtn(user == null || !user.isFollowing(userId));
                        return new ProfilePresenterImpl(userId);
                    } else if (args.containsKey(EXTRA_USER_NAME)) {
                        return new ProfilePresenterImpl(args.getString(EXTRA_USER_NAME));
                    }
                }
                return null;
            }
        });
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setTabTextColors(getResources().getColor(R.color.text_primary_light), -1);
        // Links both ways: swiping the pager moves the tab indicator, and selecting a tab moves
        // the pager through onTabSelected.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setOnTabSelectedListener(this);
        ivCover.setColorFilter(ImageUtils.createDimFilter());
        ivAvatar.addTransformation(new AvatarTransformation());
        ivCover.setPicassoTag(picassoTag);
        ivAvatar.setPicassoTag(picassoTag);
        // Both stay hidden until the first setUser builds the adapter.
        tablayout.setVisibility(View.INVISIBLE);
        pager.setVisibility(View.INVISIBLE);
        // A limit far above the six possible tabs keeps every page alive instead of recreating it
        // on swipe.
        pager.setOffscreenPageLimit(1000);
    }

    /**
     * Example: id 42 gives "FrProfile.presenter42", name "bob" gives "FrProfile.presenterbob";
     * with neither key the bare prefix is used, and the id is used when both exist.
     */
    private String getPresenterTag() {
        Bundle args = getArguments();
        String presTag = PRESENTER_TAG;
        if (args != null) {
            if (args.containsKey(EXTRA_USER_ID)) {
                presTag += args.getInt(EXTRA_USER_ID, 0);
            } else if (args.containsKey(EXTRA_USER_NAME)) {
                presTag += args.getString(EXTRA_USER_NAME);
            }
        }
        return presTag;
    }

    // canFollow is true when the current account does not follow this profile yet
    final void updateActionBtn(boolean canFollow) {
        // On the account's own profile the edit icon is shown whatever canFollow says.
        AccountData accountData = Dagger.component().getAccountData();
        if (userId == accountData.getUserId()) {
            btnEditFollow.setImageResource(R.drawable.ic_mode_edit_black_24dp);
        } else {
            btnEditFollow.setImageResource(canFollow ? R.drawable.ic_person_add_black_24dp : R.drawable.ic_person_remove_black_24dp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes image requests that carry picassoTag, paused in onStop.
        PicassoExt.resume(rootView.getContext(), this);
        // Binding happens on every resume; onPause and onStop undo it.
        presenter.bindView(this);
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        // Clearing started lets the next onStart start the presenter again; the view is unbound
        // before the presenter stops.
        started = false;
        presenter.unbindView(this);
        presenter.stop();
        super.onStop();
        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current page so onCreateView knows a position was saved.
        outState.putInt(STATE_PAGER_TAB, pager.getCurrentItem());
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        // userId is updated even when the fragment is not added, so the button handler still sees
        // the right user.
        userId = user.getUser_id();
        if (isAdded()) {
            ViewUtils.setGone(tvProTag, !user.isProAccount());
            // ABOUT is always present and each other tab only with a positive count. Sorting the
            // enum values puts them in declaration order, whatever the insertion order: 3 spaces,
            // 0 drafts and 5 followers give ABOUT, SPACES, FOLLOWERS in that enum's order.
            ArrayList<AdtProfilePager.Tabs> tabs = new ArrayList<>();
            tabs.add(AdtProfilePager.Tabs.ABOUT);
            if (user.getSpacesCount() > 0) {
                tabs.add(AdtProfilePager.Tabs.SPACES);
            }
            if (user.getDraftsCount() > 0) {
                tabs.add(AdtProfilePager.Tabs.DRAFTS);
            }
            if (user.getFavorites_count() > 0) {
                tabs.add(AdtProfilePager.Tabs.FAVORITES);
            }
            if (user.getFollowers_count() > 0) {
                tabs.add(AdtProfilePager.Tabs.FOLLOWERS);
            }
            if (user.getFollowings_count() > 0) {
                tabs.add(AdtProfilePager.Tabs.FOLLOWLIST);
            }
            Collections.sort(tabs);
            // Both end up pointing at the SPACES tab when it exists, since SPACES is DEFAULT_TAB;
            // without spaces both stay null and no page jump happens.
            TabLayout.Tab defaultTab = null;
            TabLayout.Tab currentTab = null;
            // Tabs are rebuilt on every call, so their labels show the current counts; the
            // listener is off meanwhile, so the pager keeps its page.
            tablayout.setOnTabSelectedListener(null);
            tablayout.removeAllTabs();
            for (final AdtProfilePager.Tabs tab : tabs) {
                TabLayout.Tab newTab = null;
                switch (tab) {
                    case ABOUT:
                        newTab = AdtProfilePager.Tabs.ABOUT.addTo(tablayout, getString(R.string.profile_about));
                        break;
                    case SPACES:
                        newTab = currentTab = AdtProfilePager.Tabs.SPACES.addTo(tablayout, getString(R.string.record_spaces, user.getSpacesCount()));
                        break;
                    case DRAFTS:
                        newTab = AdtProfilePager.Tabs.DRAFTS.addTo(tablayout, getString(R.string.profile_drafts, user.getDraftsCount()));
                        break;
                    case FAVORITES:
                        newTab = AdtProfilePager.Tabs.FAVORITES.addTo(tablayout, getString(R.string.profile_favorites, user.getFavorites_count()));
                        break;
                    case FOLLOWERS:
                        newTab = AdtProfilePager.Tabs.FOLLOWERS.addTo(tablayout, getString(R.string.profile_followers, user.getFollowers_count()));
                        break;
                    case FOLLOWLIST:
                        newTab = AdtProfilePager.Tabs.FOLLOWLIST.addTo(tablayout, getString(R.string.profile_following, user.getFollowings_count()));
                        break;
                }
                defaultTab = tab == DEFAULT_TAB ? newTab : defaultTab;
            }
            tablayout.setOnTabSelectedListener(this);
            if (defaultTab != null) {
                currentTab = defaultTab;
            }
            // The first call creates the adapter, shows the views and jumps to the default tab
            // only if no position was saved. Later calls swap in the new tab list and reselect the
            // tab at the pager's current index, which fires onTabSelected now that the listener is
            // back; if the list shrank below that index, getTabAt returns null and nothing is
            // selected.
            if (adapter == null) {
                adapter = new AdtProfilePager(getChildFragmentManager(), presenter, user);
                adapter.setTabs(tabs);
                pager.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);
                pager.setAdapter(adapter);
                if (currentTab != null && setDefaultPage) {
                    pager.setCurrentItem(currentTab.getPosition());
                }
            } else {
                adapter.setTabs(tabs);
                adapter.notifyDataSetChanged();
                TabLayout.Tab tab = tablayout.getTabAt(pager.getCurrentItem());
                if (tab != null) {
                    tab.select();
                }
            }
            ivCover.setImageUrl(user.getCoverUrl(endpoints));
            ivAvatar.setImageUrl(user.getAvatarUrl(endpoints));
            // The title is blank on position 0, where ABOUT always sits, and the user's name on
            // other pages, the same rule onTabSelected applies.
            toolbar.setTitle(pager.getCurrentItem() == 0 ? "" : user.getName());

            AccountData accountData = Dagger.component().getAccountData();
            User accountUser = accountData.getUser();
            // Redraws the button from the account's follow list now that userId may have changed.
            updateActionBtn(accountUser == null || !accountUser.isFollowing(userId));
        }
    }

    /**
     * Ignored; the presenter comes from the cache in init.
     */
    @Override public void setPresenter(ProfilePresenter presenter) {}

    @Override public void setIsFollowing(boolean following) {
        // Account data is asked to update so later follow checks see the change; following true
        // gives canFollow false and the remove icon.
        Dagger.component().getAccountData().update();
        updateActionBtn(!following);
    }

    private ActionBar getActionbar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fr_profile;
    }

    @Override public void onHandleError(ErrorMessage message) {}


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // user is null until the first setUser, so the title stays blank then.
        toolbar.setTitle(tab.getPosition() == 0 || user == null ? "" : user.getName());
        pager.setCurrentItem(tab.getPosition());
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    @Override public void onTabReselected(TabLayout.Tab tab) {}

    @OnClick(R.id.btnEditFollow)
    void onProfileEditClick() {
        // Own profile opens settings; a signed-in account toggles following, passing true when it
        // does not follow yet; otherwise sign-in is shown first.
        final AccountData accountData = Dagger.component().getAccountData();
        if (userId == accountData.getUserId()) {
            DlgProfileSettings.newInstance(getFragmentManager());
        } else if (accountData.isLogged()) {
            presenter.setFollowing(accountData.getUser() == null || !accountData.getUser().isFollowing(userId));
        } else {
            DlgProfileSignIn.newInstance(getFragmentManager(), new Runnable() {
                @Override
                public void run() {
                    // The follow state is read when the runnable runs, so it reflects the account
                    // after sign-in.
                    presenter.setFollowing(accountData.getUser() == null || !accountData.getUser().isFollowing(userId));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStop unbinds again, so both paths leave the view detached from the presenter.
        presenter.unbindView(this);
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        // The two views whose loads carry picassoTag.
        return Arrays.asList(ivCover, ivAvatar);
    }
}
