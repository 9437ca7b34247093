/*
 * Shows the user's offline tours as a paged list on phones or a two-column grid on tablets, and
 * lets each row be checked or unchecked for offline storage. Check changes go to the
 * OfflineTourListPresenter held in the presenter cache under PRESENTER_TAG, while the
 * OfflineTourCollection methods here update the list, the purchase offer, progress and purchase
 * errors. The showPurchase flag is shared state: it forces the no-content panel, passes the offer
 * into that panel and turns off pull-to-refresh. Sync errors reach the screen as a snackbar, and
 * sync blocks as a coloured warning bar in the host activity's toolbar.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.activity.AcFeedback;
import me.round.app.activity.AcViewer;
import me.round.app.adapter.AdtOfflineTourList;
import me.round.app.adapter.ItemCheckListener;
import me.round.app.dialog.DlgConfirm;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.OfflineTourListPresenter;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.OfflineTourCollection;
import me.round.app.offline.SyncBlock.Blocker;
import me.round.app.offline.SyncManager;
import me.round.app.utils.ViewUtils;
import me.round.app.view.OfflineToolbar;

public class FrOfflineTourCollection extends
        FrBasicPagedDataCollection<OfflineEntity<Tour>, OfflineTourCollection> implements
        ItemCheckListener<OfflineEntity<Tour>>, OfflineTourCollection, SyncManager.SyncErrorListener {

    /**
     * Cache key used with both presenter factories, so lookups through either one go to the same
     * cache entry.
     */
    static final String PRESENTER_TAG = "presenter:offline_tour_list";

    /**
     * Tag for the no-content child fragment, so it is added only once and can be found again to
     * update it.
     */
    private static final String NO_CONTENT_FRAGMENT = "FrOfflineTOurCollection:FrNoContent";

    /**
     * True while the purchase offer is shown; shouldShowNoContent, isRefreshable,
     * setNoContentVisible and setProgressVisible all read it.
     */
    private boolean showPurchase;

    /**
     * Filled by the Dagger injection in init; used to attach and detach this fragment as the sync
     * error listener.
     */
    @Inject SyncManager syncManager;

    /**
     * Per-fragment tag passed to the adapter along with the list.
     */
    private final Object picassoTag = new Object();

    /**
     * Typed factory used where the concrete presenter is needed for setItemChecked;
     * getPresenterFactory returns a base-typed twin, and both take the presenter from the Dagger
     * component.
     */
    final PresenterFactory<OfflineTourListPresenter> factory = new PresenterFactory<OfflineTourListPresenter>() {
        @Nullable
        @Override
        public OfflineTourListPresenter createPresenter() {
            return createPresenterInternal();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Detach on pause so sync errors are not delivered to a fragment out of the foreground;
        // onResume attaches it again.
        syncManager.setErrorListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        syncManager.setErrorListener(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        Dagger.component().inject(this);
        // Side padding uses the same column count as the layout manager and the adapter.
        FrCardCollection.setSidePadding(view.getContext(), getColumnCount(), recyclerView);
    }

    @Override
    protected OfflineTourCollection getCollectionView() {
        return this;
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so the tablet grid fits this return type;
        // phones get a plain vertical list.
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        return !isTablet ?
                new LinearLayoutManager(recyclerView.getContext()) :
                new GridLayoutManager(recyclerView.getContext(), getColumnCount());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new AdtOfflineTourList(picassoTag, itemList, FrOfflineTourCollection.this, getColumnCount());
    }

    private int getColumnCount() {
        // Two columns on tablets, one otherwise; layout manager, adapter and padding all read this
        // so they agree.
        return getResources().getBoolean(R.bool.is_tablet) ? 2 : 1;
    }

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<OfflineTourCollection>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<OfflineTourCollection>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<OfflineTourCollection> createPresenter() {
                return createPresenterInternal();
            }
        };
    }

    final OfflineTourListPresenter createPresenterInternal() {
        return Dagger.component().getOfflineTourListPresenter();
    }

    @Override
    public List<OfflineEntity<Tour>> getCollection() {
        return itemList;
    }

    @Override
    public void notifyCollectionChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(OfflineEntity<Tour> item) {
        final Intent intent = AcViewer.getIntent(rootView.getContext(), item.getIdentity());
        startActivity(intent);

    }

    @Override
    public void onItemChecked(final OfflineEntity<Tour> item, final boolean checked) {
        // Checking an item, or unchecking it when the user has the offline spaces feature, goes
        // straight to the presenter; only unchecking without that feature asks for confirmation
        // first.
        if (checked || Dagger.component().getAccountData().getUser().hasOfflineSpacesFeature()) {
            getPresenterCache().getPresenter(getPresenterTag(), factory).setItemChecked(item, checked);
            return;
        }

        new DlgConfirm.Builder(getChildFragmentManager())
                .confirm(getString(R.string.dlg_download_storage_confirm_accept), new Runnable() {
                    @Override
                    public void run() {
                        // Confirming applies the same change the user made.
                        getPresenterCache().getPresenter(getPresenterTag(), factory).setItemChecked(item, checked);
                    }
                })
                .cancel(getString(R.string.dlg_download_tour_storage_confirm_cancel), new Runnable() {
                    @Override
                    public void run() {
                        // On cancel the presenter is not told, and rebinding every row redraws
                        // them from the unchanged data.
                        notifyCollectionChanged();
                    }
                })
                .title(getString(R.string.dlg_download_storage_confirm_title))
                .message(getString(R.string.dlg_download_tour_storage_confirm_message))
                .build();
    }

    @Override
    public void onSyncBlocked(@Nullable Blocker blocker, @Nullable String message) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The warning bar belongs to the host activity's layout, not this fragment's, so it is
        // looked up there and skipped if absent.
        final TextView textView = (TextView) activity.findViewById(R.id.toolbar_warning);
        if (textView != null) {
            // Blocker.USER gets the yellow warning colour; any other blocker, including null, gets
            // the red error colour.
            final int colorId = blocker == Blocker.USER ?
                    R.color.warning_yellow_background :
                    R.color.sync_error_red_background;
            textView.setBackgroundColor(getResources().getColor(colorId));
            ViewUtils.setTextOrHide(textView, message);
        }
    }

    @Override
    protected boolean shouldShowNoContent() {
        // The panel shows when the list is empty, or while the purchase offer is on even if items
        // exist.
        return itemList.size() == 0 || showPurchase;
    }

    @Override
    public void setNoContentVisible(boolean visible) {
        if (visible) {
            // Reuse a child already added under the tag, so repeated calls never add a second
            // panel.
            Fragment f = getChildFragmentManager().findFragmentByTag(NO_CONTENT_FRAGMENT);
            if (f == null) {
                f = new FrOfflineNoContent();

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(R.id.no_content, f, NO_CONTENT_FRAGMENT).commit();
            }
            // The purchase flag is pushed on every show, so the panel always matches the current
            // showPurchase.
            if (f instanceof FrOfflineNoContent) {
                ((FrOfflineNoContent) f).showPurchase(showPurchase);
            }
        }

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The offline toolbar content is shown exactly when the no-content panel is hidden.
            final View offlineToolbar = activity.findViewById(R.id.toolbar_offline);
            if (offlineToolbar instanceof OfflineToolbar) {
                ((OfflineToolbar) offlineToolbar).setOfflineContentVisible(!visible);
            }
        }

        super.setNoContentVisible(visible);
    }

    @Override
    protected boolean isRefreshable() {
        // Refresh stays off while the purchase offer is shown, whatever the base class allows.
        return !showPurchase && super.isRefreshable();
    }

    @Override
    public void setPurchaseOfferVisible(boolean visible) {
        // The flag is set first because isRefreshable and shouldShowNoContent both read it; for
        // example visible=true with five items disables refresh and still shows the panel with the
        // offer.
        this.showPurchase = visible;
        swipeRefreshLayout.setEnabled(isRefreshable());
        setNoContentVisible(shouldShowNoContent());
    }

    @Override
    public void showPurchaseException() {
        final ErrorMessage errorMessage = new ErrorMessage(null, getString(R.string.snack_iab_error));
        ViewUtils.showSnackbar(rootView, errorMessage)
                .setAction(getString(R.string.snack_iab_error_action), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the feedback screen with an extra naming the purchase problem as
                        // its source.
                        final Intent intent = new Intent(rootView.getContext(), AcFeedback.class)
                                .putExtra("FrFeedBack:feedback_source", "Tour Purchase Problem");
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);

        // Progress is forwarded to the no-content panel only while the offer is shown, as a
        // purchase-state change.
        if (showPurchase) {
            final Fragment f = getChildFragmentManager().findFragmentByTag(NO_CONTENT_FRAGMENT);
            if (f instanceof FrOfflineNoContent) {
                ((FrOfflineNoContent) f).onPurchaseStateChanged(visible);
            }
        }
    }

    @Override
    public void onSyncError(@Nullable OfflineEntity failedEntity, ErrorMessage errorMessage) {
        // No snackbar once the fragment is no longer alive, since rootView would not be on screen.
        if (isAlive()) {
            ViewUtils.showSnackbar(rootView, errorMessage);
        }
    }
}
