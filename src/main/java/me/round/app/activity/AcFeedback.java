package me.round.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.round.app.R;
import me.round.app.fragment.FrFeedBack;

/**
 * Hosts the feedback form outside the drawer shell. The intent extras, such as
 * FrFeedBack:feedback_source, become the form's arguments.
 */
public class AcFeedback extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        // After a recreation the fragment manager has restored the form already.
        if (savedInstanceState == null) {
            Fragment fragment = new FrFeedBack();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ac_feedback_layoutContainer, fragment)
                    .commit();
        }
    }
}
