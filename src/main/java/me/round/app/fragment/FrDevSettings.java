/*
 * A developer screen for choosing which set of server endpoints the app uses. The choices are
 * three fixed sets from Endpoints and a custom set read from two text fields. Each checkbox is
 * tagged with its endpoint set and acts as one option of a single-choice group. Checking a
 * different box unchecks the rest, saves the choice to the injected preferences and reveals a
 * button that restarts the process. While the custom box is checked, each edit to either field
 * saves again. init must run before any listener fires, because the listeners read the bound views
 * and injected fields.
 */
package me.round.app.fragment;

import android.content.SharedPreferences;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.Endpoints;
import me.round.app.R;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.modules.Dagger;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;
import me.round.app.view.LayoutCheckBox;

public class FrDevSettings extends BaseFragment implements TextWatcher, LayoutCheckBox.OnCheckedChangeListener {

    @InjectView(R.id.toolbar) ExtToolbar toolbar;
    @InjectView(R.id.fab) FloatingActionButton fab;
    @InjectView(R.id.tv_endpoint_production) LayoutCheckBox tvEndpointProduction;
    @InjectView(R.id.tv_endpoint_preproduction) LayoutCheckBox tvEndpointPreproduction;
    @InjectView(R.id.tv_endpoint_test) LayoutCheckBox tvEndpointTest;
    @InjectView(R.id.tv_endpoint_custom) LayoutCheckBox tvEndpointCustom;
    @InjectView(R.id.et_endpoint) EditText etEndpoint;
    @InjectView(R.id.et_static_endpoint) EditText etStaticEndpoint;
    @Inject RoundmeEndpoints endpoints;
    @Inject @Named("endpoints") SharedPreferences preferences;
    /**
     * This holds the checkboxes in the order add registers them, and both the initial match in
     * init and the unchecking in onCheckedChanged walk it in that order.
     */
    private List<LayoutCheckBox> endpointsList = new ArrayList<>();
    // Endpoints taken from the text fields, falling back to defaults when a field is empty
    private final RoundmeEndpoints customEndpoints = new RoundmeEndpoints() {
        @Override
        public String getEndpoint() {
            // It returns an empty string when the views are not bound. An empty field falls back
            // to the default string resource, so the custom set never yields blank text while the
            // views exist.
            if (etEndpoint == null) return "";
            return ViewUtils.getTextOrEmpty(etEndpoint).equals("")
                    ? getString(R.string.endpoint_default) : ViewUtils.getTextOrEmpty(etEndpoint);
        }

        @Override
        public String getStaticEndpoint() {
            if (etStaticEndpoint == null) return "";
            return ViewUtils.getTextOrEmpty(etStaticEndpoint).equals("")
                    ? getString(R.string.endpoint_static_default) : ViewUtils.getTextOrEmpty(etStaticEndpoint);
        }
    };

    @Override
    protected void init(View v) {
        super.init(v);

        // Views must be bound and fields injected before the add calls and setText below, because
        // those dereference the checkboxes, the text fields and endpoints.
        ButterKnife.inject(this, v);
        Dagger.component().inject(this);

        add(tvEndpointProduction, Endpoints.production);
        add(tvEndpointPreproduction, Endpoints.preproduction);
        add(tvEndpointTest, Endpoints.test);
        add(tvEndpointCustom, customEndpoints);

        // The fields are filled before the text listeners are added below, so this setText does
        // not trigger afterTextChanged and save.
        etEndpoint.setText(endpoints.getEndpoint());
        etStaticEndpoint.setText(endpoints.getStaticEndpoint());

        // The first box whose tag equals the current endpoints is checked, and the fixed sets are
        // tested before the custom one. The checked-change listener fires here, but the tag equals
        // endpoints, so the call only disables that box and saves nothing.
        for (LayoutCheckBox checkBox : endpointsList) {
            RoundmeEndpoints endpoint = (RoundmeEndpoints) checkBox.getTag();
            if (Endpoints.isEqual(endpoint, endpoints)) {
                checkBox.setChecked(true);
                break;
            }
        }

        etEndpoint.addTextChangedListener(this);
        etStaticEndpoint.addTextChangedListener(this);
    }

    private void add(LayoutCheckBox checkBox, RoundmeEndpoints endpoints) {
        endpointsList.add(checkBox);

        checkBox.setTag(endpoints);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dev_settings;
    }

    @Override
    public void onCheckedChanged(LayoutCheckBox checkBox, boolean isChecked) {
        // Checkboxes without a RoundmeEndpoints tag are ignored entirely.
        if (!(checkBox.getTag() instanceof RoundmeEndpoints)) {
            return;
        }

        // A checked box is disabled and is enabled again once another box unchecks it.
        checkBox.setEnabled(!isChecked);

        RoundmeEndpoints endpoint = (RoundmeEndpoints) checkBox.getTag();
        // Unchecking the other boxes re-enters this method with isChecked false, which only
        // re-enables them. Checking a box whose set equals the current endpoints saves nothing.
        if (isChecked && !Endpoints.isEqual(endpoint, endpoints)) {
            for (LayoutCheckBox cb : endpointsList) {
                if (cb != checkBox && cb.isChecked()) {
                    cb.setChecked(false);
                }
            }

            updateEndpoint(endpoint);
        }
    }

    /**
     * The chosen set is saved, and it also replaces the in-memory endpoints, so later isEqual
     * checks compare against the new choice.
     */
    private void updateEndpoint(RoundmeEndpoints endpoint) {
        Endpoints.save(preferences, endpoint);
        endpoints = endpoint;

        // The fab grows from 1% to full scale only the first time it is revealed, so repeated
        // saves from typing do not restart the animation.
        if (!ViewUtils.isVisible(fab)) {
            fab.setScaleX(0.01f);
            fab.setScaleY(0.01f);
            fab.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .start();
            ViewUtils.setInvisible(fab, false);
        }
    }

    @OnClick(R.id.fab) void onFabClick() {
        // ProcessPhoenix restarts the app process from the root view's context.
        ProcessPhoenix.triggerRebirth(rootView.getContext());
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The custom tag is the customEndpoints object, and its getters read the current field
        // text. So every keystroke in either field saves the edited values.
        if (tvEndpointCustom.isChecked()) {
            updateEndpoint((RoundmeEndpoints) tvEndpointCustom.getTag());
        }
    }
}
