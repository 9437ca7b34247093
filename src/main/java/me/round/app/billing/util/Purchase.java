/*
 * Holds one purchase as parsed from the JSON the billing service returns, keeping the raw JSON and
 * the signature alongside the sku, state and token taken from it.
 */
package me.round.app.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase.
 */
public class Purchase {

    String mItemType;
    String mSku;
    int mPurchaseState;
    String mToken;
    String mOriginalJson;
    String mSignature;

    /**
     * Parses the purchase data the billing service returns for one item.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Malformed JSON throws JSONException; IabHelper reports that as a bad response.
        JSONObject o = new JSONObject(mOriginalJson);
        // A missing productId gives an empty sku, and a missing purchaseState gives 0.
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        // "token" is read first, then "purchaseToken"; with neither, the token is an empty string,
        // which IabHelper.consume rejects.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() { return mItemType; }

    public String getSku() { return mSku; }

    public int getPurchaseState() { return mPurchaseState; }

    /**
     * The token the server verifies the purchase with.
     */
    public String getToken() { return mToken; }

    public String getOriginalJson() { return mOriginalJson; }

    public String getSignature() { return mSignature; }

    @Override
    public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson; }
}
