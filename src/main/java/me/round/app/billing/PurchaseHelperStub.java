/*
 * Answers each purchase at once, on the calling thread, with a billing-unavailable result; it
 * claims no activity results and ignores consumes.
 */
package me.round.app.billing;

import android.app.Activity;
import android.content.Intent;

import me.round.app.billing.util.IabHelper;
import me.round.app.billing.util.IabResult;
import me.round.app.billing.util.Purchase;

/**
 * PurchaseHelper of the stub build: there is no store, so every purchase fails.
 */
public class PurchaseHelperStub implements PurchaseHelper {

    @Override
    public void purchase(Activity activity, PurchaseListener listener) {
        listener.onPurchaseFailed(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "No store in the stub build"));
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False leaves every activity result to the host's own handling.
        return false;
    }

    @Override
    public void consumePurchase(Purchase purchase) {
    }
}
