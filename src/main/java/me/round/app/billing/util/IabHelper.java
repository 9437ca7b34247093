/*
 * Wraps the billing service binder held in mService, which also serves as the set-up flag: setup
 * stores it, and a failed check or dispose clears it. While it is null, launchPurchaseFlow reports
 * SERVICE_UNAVAILABLE to its listener, and queryPurchases and consume throw it. A purchase takes
 * two steps: launchPurchaseFlow saves the request code and listener and starts the store's screen.
 * handleActivityResult, fed by the host activity, then parses the returned extras into a Purchase
 * and completes the saved listener once. Errors are IabResults or IabExceptions carrying a numeric
 * code.
 */
package me.round.app.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the in-app billing service (API v3): setup, purchase flow, owned purchases and
 * consumption. Results are given as {@link IabResult}s.
 */
public class IabHelper {

    // Billing response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Codes 0 to 8 come from the billing service, and getResponseDesc indexes its first table
     * directly by them, so a new service code needs an entry there too.
     */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    // IAB Helper error codes
    public static final int IABHELPER_ERROR_BASE = -1000;
    /**
     * The helper's own codes lie below -1000 so they never clash with service codes;
     * getResponseDesc maps them to index -1000 minus code, e.g. -1003 gives index 3.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * Every service call and every Purchase built here uses this type, so only in-app items are
     * handled.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";

    private static final int API_VERSION = 3;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Context mContext;
    private IInAppBillingService mService;
    /**
     * Together with mPurchaseListener this holds the single pending purchase flow; a new launch
     * replaces the saved listener.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx) {
        // Only the application context is kept, so the helper holds no activity beyond a single
        // call.
        mContext = ctx.getApplicationContext();
    }

    /**
     * Connects to the billing service and checks that in-app items are supported.
     */
    public IabResult startSetup() {
        try {
            mService = IInAppBillingService.Stub.asInterface(null);
            int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
            // On any non-OK answer the service is dropped, so isSetUp stays false and a later
            // startSetup can try again.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                mService = null;
            }
            // The service's own code goes into the result unchanged; for example 3 reaches callers
            // as billing unavailable.
            return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 is not supported.");
        } catch (RemoteException e) {
            mService = null;
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
        }
    }

    public boolean isSetUp() {
        return mService != null;
    }

    /**
     * Starts the service's buy screen; the outcome comes back through handleActivityResult, or
     * at once when the service refuses.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        // Without a service the listener hears back at once, on the calling thread, and no flow is
        // left pending.
        if (mService == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE, "Billing is not set up."), null);
            return;
        }
        try {
            // The final argument is the developer payload, left empty.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The code and listener are saved only once a buy intent has been obtained, so a
            // refused request leaves nothing pending.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The outcome arrives later in the activity's onActivityResult, which must pass it to
            // handleActivityResult.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Returns false when the result does not belong to a purchase flow of this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying another code, or arriving when no flow is pending, are left to the
        // caller; mRequestCode starts at 0, but the null listener keeps that from matching.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener is called, so each flow completes only once, and a new flow
        // launched from inside the callback is not wiped out afterwards.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // Extras without RESPONSE_CODE count as OK.
        int response = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Success needs all three: an OK result code, an OK response and purchase data. The
        // signature is stored with the purchase as given.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && purchaseData != null) {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(ITEM_TYPE_INAPP, purchaseData, signature));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            // For example, RESULT_OK with response 0 but no purchase data gives -1006, while
            // response 6 is passed on as 6.
            listener.onIabPurchaseFinished(new IabResult(response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Problem purchashing item."), null);
        }
        return true;
    }

    /**
     * Items the account owns and has not consumed.
     */
    public List<Purchase> queryPurchases() throws IabException {
        if (mService == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE, "Billing is not set up.");
        }
        List<Purchase> result = new ArrayList<>();
        try {
            // The null argument is the continuation token, so only the batch returned by this one
            // call is read.
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = getResponseCodeFromBundle(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            // The two lists are parallel by index; a missing or shorter signature list leaves the
            // affected purchases with a null signature.
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    result.add(new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : null));
                }
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return result;
    }

    public void consume(Purchase purchase) throws IabException {
        if (mService == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE, "Billing is not set up.");
        }
        String token = purchase.getToken();
        // The token is empty when the purchase JSON had neither token field; the service is not
        // called then.
        if (token == null || token.length() == 0) {
            throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        }
        try {
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + purchase.getSku());
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }

    /**
     * Only forgets the service and the pending listener; later calls then behave as if setup had
     * never run.
     */
    public void dispose() {
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Returns a human-readable description for the given response code.
     */
    public static String getResponseDesc(int code) {
        // Each entry is "code:text", so the text returned includes its code.
        String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] iabhelperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
        // For example, -1000 maps to index 0 and gives "0:OK", and -1010 maps to index 10, past
        // the nine entries, and gives "-1010:Unknown IAB Helper Error".
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index >= 0 && index < iabhelperMsgs.length) {
                return iabhelperMsgs[index];
            }
            return code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMsgs.length) {
            return code + ":Unknown";
        }
        return iabMsgs[code];
    }

    private static int getResponseCodeFromBundle(Bundle b) {
        // The code may arrive as an Integer or a Long; when it is absent the result counts as OK.
        Object o = b.get("RESPONSE_CODE");
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            // A Long is narrowed to int.
            return (int) ((Long) o).longValue();
        }
        // Any other type maps to -1008.
        return IABHELPER_UNKNOWN_ERROR;
    }

    private static int getResponseCodeFromIntent(Intent i) {
        Bundle extras = i.getExtras();
        // An intent with no extras counts as OK.
        return extras != null ? getResponseCodeFromBundle(extras) : BILLING_RESPONSE_RESULT_OK;
    }
}
