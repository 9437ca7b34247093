/*
 * Implements ClassLoaderCreator; both overloads build the Tunnel from the parcel alone and ignore
 * any loader.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TunnelCreator implements Parcelable.ClassLoaderCreator<Tunnel> {
    @Override
    public Tunnel createFromParcel(Parcel in, ClassLoader loader) {
        return new Tunnel(in);
    }

    @Override
    public Tunnel createFromParcel(Parcel in) {
        return new Tunnel(in);
    }

    @Override
    public Tunnel[] newArray(int size) {
        return new Tunnel[size];
    }
}
