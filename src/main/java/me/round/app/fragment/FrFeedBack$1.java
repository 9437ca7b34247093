/*
 * Back-arrow handler for the feedback screen. It closes the hosting activity, and does nothing
 * once the fragment is no longer attached.
 */
package me.round.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class FrFeedBack$1 implements View.OnClickListener {
    final FrFeedBack back;

    FrFeedBack$1(FrFeedBack back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = back.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
