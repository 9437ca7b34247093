package me.round.app.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.mvp.presenter.OfflineSettingsPresenter;
import me.round.app.mvp.presenter.OfflineSettingsPresenterImpl;
import me.round.app.mvp.view.OfflineSettingsView;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;

/**
 * Offline settings, opened from the offline toolbar menu: the sync and Wi-Fi-only switches (kept
 * in the user prefs by the presenter) and the count and size of the enabled offline spaces.
 */
public class AcOfflineSettings extends BaseActivity implements OfflineSettingsView,
        CompoundButton.OnCheckedChangeListener {

    private OfflineSettingsPresenter presenter;
    private View layoutContent;
    private SwitchCompat swSync;
    private SwitchCompat swWiFi;
    private TextView tvTotalCount;
    private TextView tvTotalMem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_offline_settings);
        layoutContent = findViewById(R.id.ac_offline_settings_layoutContent);
        swSync = (SwitchCompat) findViewById(R.id.ac_offline_settings_swSync);
        swWiFi = (SwitchCompat) findViewById(R.id.ac_offline_settings_swWiFi);
        tvTotalCount = (TextView) findViewById(R.id.ac_offline_settings_tvTotalCount);
        tvTotalMem = (TextView) findViewById(R.id.ac_offline_settings_tvTotalMem);
        swSync.setOnCheckedChangeListener(this);
        swWiFi.setOnCheckedChangeListener(this);

        ExtToolbar toolbar = (ExtToolbar) findViewById(R.id.ac_offline_settings_toolbar);
        toolbar.setTitle(R.string.offline_settings_title);
        toolbar.getArrowDrawable().setProgress(1f);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter starts reading the offline list when created; the totals arrive later.
        presenter = new OfflineSettingsPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.bindView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unbindView(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == swSync) {
            presenter.setSyncEnabled(isChecked);
        } else {
            presenter.setWifiOnlySync(isChecked);
        }
    }

    @Override
    public void setSyncEnabled(boolean syncEnabled) {
        setChecked(swSync, syncEnabled);
    }

    @Override
    public void setWifiSyncOnly(boolean wifiSyncOnly) {
        setChecked(swWiFi, wifiSyncOnly);
    }

    /**
     * Shows a stored value without sending it back to the presenter.
     */
    private void setChecked(SwitchCompat sw, boolean checked) {
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(checked);
        sw.setOnCheckedChangeListener(this);
    }

    @Override
    public void setOfflineStats(int count, long byteSize) {
        tvTotalCount.setText(getString(R.string.offline_settings_total_count, count));
        tvTotalMem.setText(getString(R.string.offline_settings_total_mem, Formatter.formatShortFileSize(this, byteSize)));
    }

    @Override
    public void onHandleError(ErrorMessage e) {
        ViewUtils.showSnackbar(layoutContent, e);
    }
}
