package me.round.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import me.round.app.R;
import me.round.app.fragment.FrUserTourGeoCollection;

/**
 * Map of one user's published tours. Extras: AcMap:extra_user_id (required for any tours) and
 * AcMap:extra_user_name (shown in the toolbar).
 */
public class AcUserTourMap extends BaseActivity {

    public static final String EXTRA_USER_ID = "AcMap:extra_user_id";
    public static final String EXTRA_USER_NAME = "AcMap:extra_user_name";

    private static final String FRAGMENT_TAG = "AcUserTourMap:map";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout's toolbar becomes the action bar, so the theme must have none of its own.
        setTheme(R.style.AcMap);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_map);

        // As the support action bar, the toolbar is hidden and shown by the map fragment while its
        // cards are open.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_USER_NAME));
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = FrUserTourGeoCollection.newInstance(getIntent().getIntExtra(EXTRA_USER_ID, 0));
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.ac_map_layoutContainer, fragment, FRAGMENT_TAG)
                                       .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
