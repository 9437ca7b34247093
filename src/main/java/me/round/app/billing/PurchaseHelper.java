package me.round.app.billing;

import android.app.Activity;
import android.content.Intent;

import me.round.app.billing.util.IabResult;
import me.round.app.billing.util.Purchase;

/**
 * Buys the offline-spaces feature through the store. The purchase token then goes to the server
 * (OfflineTourListPresenter.purchase), and once the server has unlocked the feature the purchase
 * is consumed.
 */
public interface PurchaseHelper {

    /**
     * Starts the purchase of the offline-spaces item from activity. A purchase that is owned but
     * not consumed yet (the server never saw it) is delivered again instead of a new one.
     */
    void purchase(Activity activity, PurchaseListener listener);

    /**
     * To be called from the host activity's onActivityResult; true when the result was the
     * store's.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Call this only after the server has accepted the token. Once consumed, purchase no longer
     * delivers it again, and the item can be bought anew.
     */
    void consumePurchase(Purchase purchase);

    interface PurchaseListener {
        void onPurchased(Purchase purchase);

        /**
         * Also for a purchase the user cancelled.
         */
        void onPurchaseFailed(IabResult result);
    }
}
