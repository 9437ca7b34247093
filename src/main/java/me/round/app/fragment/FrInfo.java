/*
 * Injection runs in init before the click listeners are attached, so endpoints is set before
 * openPage can need it. Each of the three text views maps to a fixed path that is appended to the
 * current endpoint string. For a base "X", the FAQ opens "X/faq" in whatever app handles
 * ACTION_VIEW. The version line takes the name from the package manager and falls back to an empty
 * string.
 */
package me.round.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.modules.Dagger;
import me.round.app.view.ExtToolbar;

/**
 * About screen: what the app is, links to the FAQ, terms and privacy pages of the current server,
 * and the installed version.
 */
public class FrInfo extends BaseFragment implements View.OnClickListener {

    @Inject RoundmeEndpoints endpoints;

    private ExtToolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_info;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // Must precede any click, because openPage reads endpoints.
        Dagger.component().inject(this);

        toolbar = (ExtToolbar) rootView.findViewById(R.id.fr_info_toolbar);
        toolbar.setTitle(R.string.about);

        rootView.findViewById(R.id.fr_info_tvFAQ).setOnClickListener(this);
        rootView.findViewById(R.id.fr_info_tvTerms).setOnClickListener(this);
        rootView.findViewById(R.id.fr_info_tvPrivacy).setOnClickListener(this);

        ((TextView) rootView.findViewById(R.id.fr_info_tvVersion))
                .setText(getString(R.string.info_version, getVersionName()));
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fr_info_tvFAQ) {
            // The path is concatenated as is, so the endpoint string decides the host for all
            // three pages.
            openPage("/faq");
        } else if (v.getId() == R.id.fr_info_tvTerms) {
            openPage("/terms");
        } else if (v.getId() == R.id.fr_info_tvPrivacy) {
            openPage("/privacy");
        }
    }

    /**
     * Opens a page of the current server in the browser; without a browser nothing happens.
     */
    private void openPage(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(endpoints.getEndpoint() + path));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing viewer is only logged; the screen stays as it is.
            e.printStackTrace();
        }
    }

    private String getVersionName() {
        try {
            String versionName = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
            // The manifest may give no version name; the format string then gets "" instead of
            // null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version rather than failing the screen.
            return "";
        }
    }
}
