/*
 * Two flags decide what shows: showPurchase picks between the hint and the offer, and
 * purchaseInProgress swaps the buy button for a spinner. Callers may set both before the view
 * exists. updateViews skips until rootView is set, and init applies them once. A click starts the
 * purchase through the injected PurchaseHelper with this fragment as listener. A completed
 * purchase goes to the list presenter found in PresenterCache under FrOfflineTourCollection's tag.
 * When none is cached the purchase is not forwarded. Failures show a snackbar unless the user
 * cancelled.
 */
package me.round.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.billing.PurchaseHelper;
import me.round.app.billing.util.IabHelper;
import me.round.app.billing.util.IabResult;
import me.round.app.billing.util.Purchase;
import me.round.app.model.ErrorMessage;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.presenter.OfflineTourListPresenter;
import me.round.app.utils.ViewUtils;

/**
 * Shown by FrOfflineTourCollection over an empty list: either a hint how to get offline places,
 * or, for accounts without the feature, the offer to buy it. A purchase goes to the list's
 * presenter, which has the server unlock the feature.
 */
public class FrOfflineNoContent extends BaseFragment implements View.OnClickListener, PurchaseHelper.PurchaseListener {

    /**
     * Set in init, before the button gets its listener.
     */
    @Inject
    PurchaseHelper purchaseHelper;

    private TextView tvTitle;
    private TextView tvSubtitle;
    private View layoutPurchase;
    private View btnPurchase;
    private ProgressWheel pwProgress;

    /**
     * Kept outside the views so values set before init are not lost.
     */
    private boolean showPurchase;
    private boolean purchaseInProgress;

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_offline_no_content;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Injects before the listener is attached, so onClick can use purchaseHelper.
        Dagger.component().inject(this);
        tvTitle = (TextView) view.findViewById(R.id.fr_offline_no_content_tvTitle);
        tvSubtitle = (TextView) view.findViewById(R.id.fr_offline_no_content_tvSubtitle);
        layoutPurchase = view.findViewById(R.id.fr_offline_layoutPurchase);
        btnPurchase = view.findViewById(R.id.fr_offline_btnPurchase);
        pwProgress = (ProgressWheel) view.findViewById(R.id.fr_offline_pwProgress);
        btnPurchase.setOnClickListener(this);
        // Shows flags that were set before the view existed.
        updateViews();
    }

    /**
     * Called before or after the view exists; the view follows once it is there.
     */
    public void showPurchase(boolean show) {
        showPurchase = show;
        updateViews();
    }

    public void onPurchaseStateChanged(boolean inProgress) {
        purchaseInProgress = inProgress;
        updateViews();
    }

    private void updateViews() {
        // Before init there are no views; the flags are applied later by init.
        if (rootView == null) {
            return;
        }
        tvTitle.setText(showPurchase ? R.string.offline_purchase_title : R.string.offline_no_content_title);
        tvSubtitle.setText(showPurchase ? R.string.offline_purchase_subtitle : R.string.offline_no_content_subtitle);
        // The purchase block is hidden through ViewUtils.setInvisible when nothing is offered.
        ViewUtils.setInvisible(layoutPurchase, !showPurchase);
        // INVISIBLE keeps the button's space, so the spinner can take its place without the layout
        // shifting.
        btnPurchase.setVisibility(purchaseInProgress ? View.INVISIBLE : View.VISIBLE);
        pwProgress.setVisibility(purchaseInProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to host the purchase flow, so the click is ignored.
        if (getActivity() != null) {
            purchaseHelper.purchase(getActivity(), this);
        }
    }

    @Override
    public void onPurchased(Purchase purchase) {
        // The presenter is looked up under the list fragment's tag; if that list has none cached,
        // the purchase is dropped.
        OfflineTourListPresenter presenter = PresenterCache.getInstance()
                .getPresenter(FrOfflineTourCollection.PRESENTER_TAG, null);
        if (presenter != null) {
            presenter.purchase(purchase);
        }
    }

    @Override
    public void onPurchaseFailed(IabResult result) {
        // A purchase the user cancelled needs no message.
        boolean cancelled = result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED
                || result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED;
        // Checks isAlive before showing the snackbar, which needs rootView.
        if (!cancelled && isAlive()) {
            ViewUtils.showSnackbar(rootView, new ErrorMessage(null, getString(R.string.snack_iab_error)));
        }
    }
}
