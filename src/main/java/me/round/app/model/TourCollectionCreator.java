/*
 * Hands parcel reading to the protected constructor of TourCollection and allocates typed arrays
 * for the Parcelable machinery.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TourCollectionCreator implements Parcelable.Creator<TourCollection> {
    @Override
    public TourCollection createFromParcel(Parcel in) {
        return new TourCollection(in);
    }

    @Override
    public TourCollection[] newArray(int size) {
        return new TourCollection[size];
    }
}
