/*
 * Settings menu page of the profile dialog, showing a vertical list of eight items that each open
 * a page of the dialog. The first five point straight at their pages; the nickname, e-mail and
 * password items have no fixed page and instead route through pgCurrentPassword after naming the
 * page it should open next. Clicks arrive in onItemClick, which titles the dialog and selects the
 * item's page.
 */
package me.round.app.dialog.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.round.app.R;
import me.round.app.adapter.AdtUserSettingsList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.Presenter;

class PgSettings extends BasicProfilePage<DlgProfileSettings> implements OnItemClickListener<UserSettingsPage> {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Filled by init and also read by UserProfilePage.getTitle to look up a page's title.
     */
    List<UserSettingsPage> itemList = new ArrayList<UserSettingsPage>(8);
    private AdtUserSettingsList adapter;

    public PgSettings(DlgProfileSettings dlg) {
        super(dlg);
    }

    @Override
    protected void init(View view) {
        ButterKnife.inject(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        // Clearing first keeps a repeated init from listing each item twice.
        itemList.clear();
        itemList.addAll(Arrays.asList(
                new UserSettingsPage(R.drawable.ben_center_me_0, R.string.user_title_avatar, getDlg().pgAvatar),
                new UserSettingsPage(R.drawable.ben_center_me_1, R.string.user_title_cover, getDlg().pgCover),
                new UserSettingsPage(R.drawable.ben_center_me_4, R.string.user_title_info, getDlg().pgNameDesc),
                new UserSettingsPage(R.drawable.ben_center_me_3, R.string.user_title_location, getDlg().pgLocations),
                new UserSettingsPage(R.drawable.ben_center_me_5, R.string.user_title_links, getDlg().pgLinks),
                new PgSettings$1(this, R.drawable.ben_center_me_2, R.string.user_title_nickname, null),
                new PgSettings$2(this, R.drawable.ben_center_me_6, R.string.user_title_email, null),
                new PgSettings$3(this, R.drawable.ben_center_me_7, R.string.user_title_password, null)
        ));

        adapter = new AdtUserSettingsList(itemList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pg_dlg_settings;
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setEnabled(enabled);
        }
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        dlg.setState(DlgProfileBase.NavigationState.NORMAL);
        dlg.setStyle(DlgProfileBase.Style.NORMAL);
        dlg.setTitle(dlg.getCommonTitle(), null);
        dlg.setNavigationVisible(false);
        dlg.setCloseVisible(true);
        // The list stays disabled while the account data holds no user.
        setPageEnabled(Dagger.component().getAccountData().getUser() != null);
    }

    @Override
    public void onItemClick(UserSettingsPage item) {
        // Drops the target an earlier item left, so each item sets its own.
        getDlg().pgCurrentPassword.nextPage = null;
        // For the e-mail item, nextPage was just cleared, so getPage sets it to pgEmailEdit and
        // returns pgCurrentPassword; the second getPage call finds it set and returns the same
        // page unchanged.
        if (item.getPage() != null) {
            getDlg().setTitle(getString(item.getTitle()), null);
            getDlg().selectPage(item.getPage());
        } else {
            // An item with no page only shows an error-styled title and stays on this list.
            getDlg().setTitle("not available", null);
            getDlg().setStyle(DlgProfileBase.Style.ERROR);
        }
    }
}
