/*
 * Buys the offline_spaces item through IabHelper, setting the helper up lazily on the first
 * purchase or consume. purchase hands the store's outcome to the listener, and it turns an
 * already-owned reply into the owned purchase found by querying the account. The host activity
 * must forward its results to handleActivityResult for a purchase flow to finish. Consumption runs
 * on a private worker thread.
 */
package me.round.app.billing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.round.app.App;
import me.round.app.billing.util.IabException;
import me.round.app.billing.util.IabHelper;
import me.round.app.billing.util.IabResult;
import me.round.app.billing.util.Purchase;

/**
 * PurchaseHelper on the store's in-app billing service (IabHelper).
 */
public class OfflineSpacePurchaseImpl implements PurchaseHelper {

    /**
     * The only item this class buys, and the one it looks for among owned purchases.
     */
    public static final String SKU_OFFLINE_SPACES = "offline_spaces";
    /**
     * IabHelper saves this code with the flow and claims only activity results that carry it.
     */
    static final int REQUEST_CODE = 10701;

    private final IabHelper helper;
    /**
     * A single thread, so consumes run one at a time, in the order they were requested, off the
     * caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public OfflineSpacePurchaseImpl(App app) {
        helper = new IabHelper(app);
    }

    @Override
    public void purchase(Activity activity, final PurchaseListener listener) {
        // After a failed setup the helper stays unset, so the next purchase tries setup again.
        if (!helper.isSetUp()) {
            IabResult result = helper.startSetup();
            if (result.isFailure()) {
                listener.onPurchaseFailed(result);
                return;
            }
        }
        helper.launchPurchaseFlow(activity, SKU_OFFLINE_SPACES, REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                // A reply that reports success but carries no purchase is treated as a failure.
                if (result.isSuccess() && info != null) {
                    listener.onPurchased(info);
                    return;
                }
                if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                    // bought before, but the server never unlocked the feature: send that one
                    Purchase owned = findOwned();
                    // If the owned offline_spaces purchase can't be found, the already-owned
                    // result is reported as a failure below.
                    if (owned != null) {
                        listener.onPurchased(owned);
                        return;
                    }
                }
                listener.onPurchaseFailed(result);
            }
        });
    }

    @Nullable
    private Purchase findOwned() {
        // A failed query is only printed and yields null, which sends purchase on to
        // onPurchaseFailed.
        try {
            for (Purchase purchase : helper.queryPurchases()) {
                if (SKU_OFFLINE_SPACES.equals(purchase.getSku())) {
                    return purchase;
                }
            }
        } catch (IabException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return helper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Consumed off the main thread; a failure leaves the purchase owned, to be sent again.
     */
    @Override
    public void consumePurchase(final Purchase purchase) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!helper.isSetUp()) {
                        // The setup result is not checked; if setup fails, consume throws
                        // IabException because there is no service, and that is printed in the
                        // catch below.
                        helper.startSetup();
                    }
                    helper.consume(purchase);
                } catch (IabException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
