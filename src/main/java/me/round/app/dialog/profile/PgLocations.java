/*
 * Profile page for choosing a location. Text typed into the dialog's shared input field goes to an
 * address adapter, and the page switches between a list of matching geocoder addresses and a
 * single line of location text. Picking an address stores it for updateUserModel and moves on with
 * onNext. The text watcher is added in onPageSelected and removed in onBack.
 */
package me.round.app.dialog.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.round.app.R;
import me.round.app.adapter.AdtAddressList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.model.User;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.mvp.view.GeocoderView;
import me.round.app.utils.ViewUtils;

class PgLocations extends UserProfilePage implements TextWatcher, OnItemClickListener<GeocoderAddress>, GeocoderView {

    @InjectView(R.id.tv_location) TextView tvLocation;
    @InjectView(R.id.rv_locations) RecyclerView rvLocations;
    private AdtAddressList adapter;
    /**
     * The address picked from the list. It stays null until a pick, and while null updateUserModel
     * reports no change.
     */
    private GeocoderAddress item;

    public PgLocations(DlgProfileSettings dlg) {
        super(dlg);
    }

    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
        rvLocations.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        // The page itself is given to the adapter. As a GeocoderView, the page also receives
        // address lists and progress through setAddresses and setGeocodeProgressVisible.
        adapter = new AdtAddressList(this, R.layout.location_list_item);
        adapter.setOnItemListener(this);
        rvLocations.setAdapter(adapter);
    }

    @Override
    protected boolean updateUserModel(User user) {
        if (item == null) return false;
        user.setLocation(item);
        return true;
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        super.onPageSelected(dlg);
        getDlg().setInputTitle(getTitle());
        dlg.setNavigationVisible(true);
        dlg.setCloseVisible(false);
        ((DlgProfileSettings)getDlg()).etInput.addTextChangedListener(this);
    }

    @Override
    protected void applyUserInfo(User user) {
        ViewUtils.setGone(rvLocations, true);
        ViewUtils.setGone(tvLocation, false);
        // A null or empty location shows the no-location text instead.
        tvLocation.setText(!TextUtils.isEmpty(user.getLocation()) ? user.getLocation() : getString(R.string.no_location));
    }

    @Override
    public void onUserUpdated(User user) {
        super.onUserUpdated(user);
        applyUserInfo(user);
    }

    @Override
    public boolean onBack() {
        hideSoftwareInput();
        setGeocodeProgressVisible(false);
        // Returns to the settings page. The watcher is detached before the input is cleared, so
        // the clearing does not trigger another search.
        getDlg().selectPage(((DlgProfileSettings)getDlg()).pgSettings);
        ((DlgProfileSettings)getDlg()).etInput.removeTextChangedListener(this);
        ((DlgProfileSettings)getDlg()).etInput.setText("");
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_page_location;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable != null ? editable.toString() : "";
        adapter.onTextChanged(s);
        // Uses the flag returned by setGone to give the text line the opposite visibility of the
        // list. For example, typing "Ber" shows the list, and clearing the input shows the text
        // line again.
        ViewUtils.setGone(tvLocation, !ViewUtils.setGone(rvLocations, TextUtils.isEmpty(editable)));
    }

    @Override
    public void onItemClick(GeocoderAddress item) {
        this.item = item;
        tvLocation.setText(item.getFormattedAddress());
        ((DlgProfileSettings)getDlg()).etInput.setText("");
        ((DlgProfileSettings)getDlg()).etInput.clearFocus();
        getDlg().setTitle(getTitle(), null);
        onNext();
    }

    @Override
    public void setAddresses(List<GeocoderAddress> addresses) {
        // An empty result shows the no-location text in place of an empty list.
        if (addresses.size() > 0) {
            ViewUtils.setGone(rvLocations, false);
            ViewUtils.setGone(tvLocation, true);
        } else {
            ViewUtils.setGone(rvLocations, true);
            ViewUtils.setGone(tvLocation, false);
            tvLocation.setText(getString(R.string.no_location));
        }
    }

    @Override
    public void setGeocodeProgressVisible(boolean visible) {
        // setInvisible returns whether the spinner ended up hidden. A hidden spinner is stopped,
        // and a shown one spins.
        if (ViewUtils.setInvisible(((DlgProfileSettings)getDlg()).pwInput, !visible)) {
            ((DlgProfileSettings)getDlg()).pwInput.stopSpinning();
        } else {
            ((DlgProfileSettings)getDlg()).pwInput.spin();
        }
    }
}
