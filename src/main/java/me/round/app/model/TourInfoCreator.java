/*
 * Implements ClassLoaderCreator so that Parcel can pass a loader; both overloads ignore it because
 * TourInfo reads only strings.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TourInfoCreator implements Parcelable.ClassLoaderCreator<TourInfo> {
    @Override
    public TourInfo createFromParcel(Parcel in, ClassLoader loader) {
        return new TourInfo(in);
    }

    @Override
    public TourInfo createFromParcel(Parcel in) {
        return new TourInfo(in);
    }

    @Override
    public TourInfo[] newArray(int size) {
        return new TourInfo[size];
    }
}
