package me.round.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.round.app.R;
import me.round.app.fragment.FrProfile;

/**
 * Shows one user's profile outside the main shell. The user comes from the extras, by id
 * (Extra_user_id) or by user name (Extra_user_name), which are handed to FrProfile as they are.
 */
public class AcProfile extends BaseActivity {

    private static final String FRAGMENT_TAG = "AcProfile:FrProfile";

    public static Intent createIntent(Context context, String username) {
        return new Intent(context, AcProfile.class).putExtra(FrProfile.EXTRA_USER_NAME, username);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_profile);

        // A recreated activity gets its fragment back from the fragment manager.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FrProfile();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.ac_profile_layoutContainer, fragment, FRAGMENT_TAG)
                                       .commit();
        }
    }
}
