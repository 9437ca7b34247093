/*
 * Shows a tour's info header above a list of its panorama cards. The tour is read from a
 * TourPresenter found in PresenterCache under the tag passed in the arguments. The list stays
 * empty when the info-only flag is on (its default), when there is no tour, or when the tour has
 * at most one panorama. onShow fills the list later once the tour has more than one. Tapping a
 * card hands that panorama to the AcViewer host and hides the info.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import me.round.app.R;
import me.round.app.activity.AcViewer;
import me.round.app.adapter.AdtLvCardList;
import me.round.app.adapter.HdrTourInfo;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.model.Panorama;
import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.presenter.Presenter;
import me.round.app.mvp.presenter.TourPresenter;

public class FrTourInfo extends Fragment implements OnItemClickListener<Panorama> {

    public static final String EXTRA_PRESENTER_TAG = "FrTourInfo:extra_presenter_tag";
    /**
     * It is read with a default of true, so init lists panoramas only when the argument is
     * explicitly false.
     */
    public static final String EXTRA_ONLY_INFO = "FrTourInfo:extra_welcome_only";

    @InjectView(R.id.act_viewer_auction_lv_cards)
    ListView listView;

    @InjectView(R.id.act_viewer_auction_btn_continue)
    Button btnContinue;

    private View rootView;
    private AdtLvCardList adapter;
    private List<? extends PreviewCard> panoList;
    private HdrTourInfo header;

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.fragment_tour_info, null);
        init(rootView);
        return rootView;
    }

    private void init(View view) {
        header = HdrTourInfo.create(view.getContext());
        // Injection must come before the listView calls below, since the field is null until then.
        ButterKnife.inject(this, view);
        Tour tour = getTour();

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header.getView());
        header.bind(tour);

        // Example: a tour with one panorama gets an empty list and no panorama count in the
        // header.
        if(getArguments().getBoolean(EXTRA_ONLY_INFO, true) || tour == null || tour.getPanoramas().size() <= 1) {
            panoList = Collections.emptyList();
        } else {
            panoList = tour.getPanoramas();
            header.showPanoCount(panoList.size());
        }

        adapter = new AdtLvCardList(panoList, this);
        listView.setAdapter(adapter);
    }

    /**
     * Returns null when the tag argument is absent and the cache gives no TourPresenter, or when
     * the cached presenter is of another type.
     */
    @Nullable private Tour getTour() {
        String tag = null;
        Bundle args = getArguments();
        if(args != null && args.containsKey(EXTRA_PRESENTER_TAG)) {
            tag = args.getString(EXTRA_PRESENTER_TAG);
        }

        Presenter presenter = PresenterCache.getInstance().getPresenter(tag, null);
        return presenter instanceof TourPresenter ? ((TourPresenter) presenter).getTour() : null;
    }

    @OnClick(R.id.act_viewer_auction_btn_continue)
    void onContinue() {
        // Acts only inside AcViewer. After the first press, the button label switches to the start
        // text.
        if (getActivity() instanceof AcViewer) {
            ((AcViewer) getActivity()).hideInfo();
            btnContinue.setText(R.string.act_viewer_info_btn_start);
        }
    }

    /**
     * Fills the list only while it is still empty, so repeated calls do not rebuild it. Example: a
     * tour with three panoramas and an adapter count of 0 gets a new adapter with three cards, and
     * the header shows 3.
     */
    public void onShow() {
        Tour tour = getTour();
        if(tour != null && tour.getPanoramas().size() > 1 && adapter.getCount() == 0) {
            panoList = tour.getPanoramas();
            adapter = new AdtLvCardList(panoList, this);
            listView.setAdapter(adapter);

            header.bind(tour);
            header.showPanoCount(tour.getPanoramas().size());
        }
    }

    /**
     * Requires the host activity to be an AcViewer. It shows the tapped panorama and then hides
     * the info.
     */
    @Override public void onItemClick(Panorama item) {
        AcViewer activity = (AcViewer) getActivity();
        activity.setPanorama(item);
        activity.hideInfo();
    }
}
