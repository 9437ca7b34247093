/*
 * STAND-IN for Google Play's in-app billing service (API v3, package com.android.vending.billing).
 * The Play Store cannot be had here, so this in-process object plays the service: billing is
 * "supported", nothing is owned, and a buy ends as cancelled by the user (response 1) - the app
 * stays unpaid. Only a test's own call to Stub.setOwnedPurchaseForTest makes it report an owned
 * purchase (buying then answers "already owned" (7), and getPurchases lists it).
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub implements IInAppBillingService {

        private static final Stub LOCAL = new Stub() {
        };
        private static String ownedSku, ownedToken;

        /** There is no Play Store to bind to: every caller gets the one in-process stand-in. */
        public static IInAppBillingService asInterface(IBinder binder) {
            return LOCAL;
        }

        /** For tests only: the account owns (has bought, not consumed) sku; null clears it. */
        public static synchronized void setOwnedPurchaseForTest(String sku, String token) {
            ownedSku = sku;
            ownedToken = token;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", sku.equals(ownedSku) ? 7 : 1);
            return bundle;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
            if (ownedSku != null) {
                items.add(ownedSku);
                data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + ownedSku
                        + "\",\"purchaseState\":0,\"purchaseToken\":\"" + ownedToken + "\"}");
                // Empty signature, where Play signs each purchase.
                signatures.add("");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            if (ownedToken == null || !ownedToken.equals(purchaseToken)) {
                return 8;
            }
            ownedSku = null;
            ownedToken = null;
            return 0;
        }
    }
}
