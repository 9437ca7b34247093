/*
 * Hands parcel reading to the protected constructor of SubscriptionFeatures and allocates typed
 * arrays for the Parcelable machinery.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SubscriptionFeaturesCreator implements Parcelable.Creator<SubscriptionFeatures> {
    @Override
    public SubscriptionFeatures createFromParcel(Parcel in) {
        return new SubscriptionFeatures(in);
    }

    @Override
    public SubscriptionFeatures[] newArray(int size) {
        return new SubscriptionFeatures[size];
    }
}
