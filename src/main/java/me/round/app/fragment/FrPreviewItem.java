/*
 * Shows one tour as a preview card over a dimmed background image and opens the tour viewer when
 * the card is clicked. onCreateView inflates the layout, and init binds the views, reads the tour
 * from the arguments and binds it to a VhPreviewItem. setTour later writes new values into the
 * arguments and rebinds the card. Through PicassoExt.ImageHolders the fragment exposes its tag and
 * background view, which PicassoExt.resume and stop receive in onResume and onStop.
 */
package me.round.app.fragment;

import android.content.Context;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Collections;
import java.util.List;

import me.round.app.R;
import me.round.app.activity.AcViewer;
import me.round.app.adapter.ItemCheckListener;
import me.round.app.adapter.VhPreviewItem;
import me.round.app.model.Tour;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.PicassoExt;
import me.round.app.view.ExtImageView;

/**
 * Fragment for preview item.
 **/
public class FrPreviewItem extends Fragment implements ItemCheckListener<Tour>, PicassoExt.ImageHolders {
    public final static String EXTRA_TOUR = "FrPreview:TourId";
    public static final String EXTRA_POSITION = "FrPreview:Pos";

    /**
     * Default tag is unique per instance via hashCode; init replaces it when the arguments hold a
     * tour.
     */
    private String picassoTag = "Picasso:FrPreview" + hashCode();

    private View rootView;
    @InjectView(R.id.iv_background)
    ExtImageView ivBackground;

    private VhPreviewItem<Tour> previewCard;

    private ColorFilter dimFilter;

    private Tour tour;

    @Override
    public void onResume() {
        super.onResume();
        // rootView is set in onCreateView, which runs before onResume.
        PicassoExt.resume(rootView.getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_preview, null);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        ButterKnife.inject(this, rootView);
        dimFilter = ImageUtils.createDimFilter();

        final Bundle arguments = getArguments();
        // Arguments must be set before the view is created; with no tour the hashCode tag is kept
        // and the card is bound with null.
        tour = arguments.getParcelable(EXTRA_TOUR);
        if (tour != null) {
            picassoTag = "FrPreview" + tour.toString();
        }
        previewCard = new VhPreviewItem<Tour>(rootView, picassoTag, this);
        previewCard.bind(tour);

        ivBackground.setColorFilter(dimFilter);
    }

    /**
     * Works only after onCreateView, since previewCard and ivBackground are created there.
     */
    public void setTour(Tour tour, int position) {
        getArguments().putParcelable(EXTRA_TOUR, tour);
        getArguments().putInt(EXTRA_POSITION, position);
        previewCard.bind(tour);
        ivBackground.setColorFilter(dimFilter);
    }

    @Nullable
    public Tour getTour() {
        return tour;
    }

    /**
     * Checking has no effect on this screen.
     */
    @Override
    public void onItemChecked(Tour item, boolean checked) {

    }

    @Override
    public void onItemClick(Tour item) {
        Context context = rootView.getContext();
        context.startActivity(AcViewer.getIntent(context, item.getId()));
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        // Only the background image is handed to PicassoExt.
        return Collections.singletonList(ivBackground);
    }
}
