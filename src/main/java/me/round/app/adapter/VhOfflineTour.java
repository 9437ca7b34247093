/*
 * Shows one offline tour card: title, subtitle, a dimmed preview image, an enable switch, and
 * either sync progress or the stored size. bind reads the OfflineEntity's local record, model and
 * state, and updateState recolors the title from the switch. Switch changes pass through a
 * Debouncer before reaching the ItemCheckListener, and card taps go to it directly, both with the
 * entity from the last bind. bindEmpty hides the row for a slot without an entity.
 */
package me.round.app.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.R;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.SyncManager;
import me.round.app.utils.Debouncer;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.utils.transform.TrGrayscale;
import me.round.app.view.ExtImageView;

public class VhOfflineTour extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    @Inject
    @Named("tour_storage")
    OfflineStorage storage;

    @Inject
    SyncManager syncManager;

    @Inject
    InstructionExecutor executor;

    @Inject
    OfflineTourProvider offlineProvider;

    @InjectView(R.id.layoutItem)
    View layoutRoot;

    @InjectView(R.id.cardSpace)
    CardView layoutSingleItem;

    @InjectView(R.id.ivSpaceBackground)
    ExtImageView ivBackground;

    @InjectView(R.id.tvStatus)
    TextView tvStatus;

    @InjectView(R.id.pwProgress)
    ProgressWheel pwProgress;

    @InjectView(R.id.tvSize)
    TextView tvSize;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvSubtitle)
    TextView tvSubtitle;

    @InjectView(R.id.swTrigger)
    SwitchCompat swTrigger;

    private final Object picassoTag;
    /**
     * The pattern prints megabytes with at least two digits before the point and exactly two
     * after, so 1.5 becomes "01.50 Mb".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00.00 Mb");
    private Debouncer debouncer = new Debouncer(1000);
    final ItemCheckListener<OfflineEntity<Tour>> listener;
    OfflineEntity<Tour> offlineSpace;
    private final int clDisabled;
    private final int clNormal;
    private final TrGrayscale trGrey;

    /**
     * Both colors are resolved once per holder. updateState uses clDisabled for the title while
     * the switch is checked and clNormal otherwise.
     */
    public VhOfflineTour(View itemView, Object picassoTag, ItemCheckListener<OfflineEntity<Tour>> listener) {
        super(itemView);
        this.picassoTag = picassoTag;
        ButterKnife.inject(this, itemView);
        Dagger.component().inject(this);
        this.listener = listener;

        // The dim filter is set once here, and bind only swaps the grayscale transformation on top
        // of it.
        ivBackground.setColorFilter(ImageUtils.createDimFilter());
        clDisabled = itemView.getResources().getColor(R.color.red_dark);
        clNormal = itemView.getResources().getColor(R.color.windowBackground);
        trGrey = new TrGrayscale();
    }

    public static VhOfflineTour create(ViewGroup parent, Object picassoTag, ItemCheckListener<OfflineEntity<Tour>> listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_list_offline_tour, parent, false);
        return new VhOfflineTour(view, picassoTag, listener);
    }

    public void bind(OfflineEntity<Tour> item) {
        ViewUtils.setInvisible(layoutRoot, false);
        offlineSpace = item;
        tvTitle.setText(item.getLocal().getTitle());
        tvSubtitle.setText(item.getLocal().getSubtitle());

        // pic stays null when the entity has no remote model, and that null is still passed to
        // setImageUrl.
        String pic = null;
        if (item.getModel() != null)
            pic = item.getModel().getPreviewPicUrl();

        // The listener is detached while the checked state is set from data, so binding is not
        // reported as a user toggle and does not queue the debounced callback.
        swTrigger.setOnCheckedChangeListener(null);
        swTrigger.setChecked(item.getLocal().isEnabled());
        swTrigger.setOnCheckedChangeListener(this);

        // Both INVALID and SYNC show the wheel. The status reads downloading for SYNC and
        // processing for INVALID.
        boolean showProgress = item.getState().getState() == OfflineState.State.INVALID
                || item.getState().getState() == OfflineState.State.SYNC;
        ViewUtils.setInvisible(pwProgress, !showProgress);
        if (showProgress) {
            pwProgress.setProgress(item.getState().getSyncProgress());

            tvStatus.setText(item.getState().getState() == OfflineState.State.SYNC ? R.string.offline_storage_status_downloading : R.string.offline_storage_status_processing);

            // Sync progress is a fraction, so 0.5 becomes (int) 50.0 and is shown as "50%".
            ViewUtils.setTextOrHide(tvSize, (int) (item.getState().getSyncProgress() * 100) + "%");

        } else {

            // Size text appears only for a positive byte count: 1572864 bytes divide to 1.5 and
            // print as "01.50 Mb". A count of zero leaves sizeStr null, which hides tvSize and
            // sets the not-downloaded status.
            String sizeStr = null;
            if (item.getState().size() > 0)
                sizeStr = decimalFormat.format(item.getState().size() / 1024.0f / 1024.0f);

            ViewUtils.setTextOrHide(tvSize, sizeStr);

            if (sizeStr == null)
                tvStatus.setText(R.string.offline_storage_space_not_downloaded);
            else
                tvStatus.setText("");
        }

        // The status shows while the wheel is visible, or when nothing is syncing and nothing is
        // stored. A stored size with no sync hides it, so the empty text set above never shows.
        boolean showState = ViewUtils.isVisible(pwProgress) || (!showProgress && item.getState().size() == 0);
        ViewUtils.setInvisible(tvStatus, !showState);

        // An entity with no stored bytes is drawn in grayscale. Otherwise the transformation is
        // removed, because a reused holder may still carry it from an earlier item.
        if (item.getState().size() == 0)
            ivBackground.addTransformation(trGrey);
        else
            ivBackground.removeTransformation(trGrey);
        ivBackground.setImageUrl(pic);

        updateState();
    }

    private void updateState() {
        // This runs on every bind and on every toggle, ahead of the debounced report.
        tvTitle.setTextColor(swTrigger.isChecked() ? clDisabled : clNormal);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        updateState();

        // The runnable reads offlineSpace and the switch when it runs, not when the change
        // happened. If a rebind happens first, it reports the new item and that item's switch
        // state.
        debouncer.submit(new Runnable() {
            @Override
            public void run() {
                listener.onItemChecked(offlineSpace, swTrigger.isChecked());
            }
        });
    }

    @OnClick(R.id.cardSpace)
    void onCardClick() {
        listener.onItemClick(offlineSpace);
    }

    public void fitToDisplay(int width, int height) {
        // The card width comes from VhPreviewItem.getCardWidth, and a non-positive result leaves
        // the existing layout width untouched.
        int cardWidht = VhPreviewItem.getCardWidth(width, height);
        if (layoutSingleItem != null && cardWidht > 0) {
            layoutSingleItem.getLayoutParams().width = cardWidht;
        }
    }

    public void bindEmpty() {
        // bind undoes this by making layoutRoot visible as its first step.
        ViewUtils.setInvisible(layoutRoot, true);
    }
}
