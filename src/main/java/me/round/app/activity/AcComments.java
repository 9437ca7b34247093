package me.round.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import me.round.app.R;
import me.round.app.fragment.FrComments;
import me.round.app.view.ExtImageView;

/**
 * Comments of one tour over a dimmed copy of the tour cover. The extras FrComments:extraTourId
 * and FrComments:extraTourUserId go to FrComments; AcComments:extra_tour_cover is the cover URL.
 */
public class AcComments extends BaseActivity {

    public static final String EXTRA_TOUR_COVER = "AcComments:extra_tour_cover";

    private static final String FRAGMENT_TAG = "AcComments:FrComments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comments);

        Bundle extras = getIntent().getExtras();
        String cover = extras != null ? extras.getString(EXTRA_TOUR_COVER) : null;
        ExtImageView ivBackground = (ExtImageView) findViewById(R.id.ac_comments_ivBackground);
        if (ivBackground != null && !TextUtils.isEmpty(cover)) {
            ivBackground.setImageUrl(cover);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FrComments();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.ac_comments_layoutContainer, fragment, FRAGMENT_TAG)
                                       .commit();
        }
    }
}
