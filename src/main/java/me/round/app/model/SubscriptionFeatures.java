/*
 * Carries the feature flags of a subscription plan and passes them between Android components as a
 * Parcelable, packing each flag into one byte. SubscriptionFeaturesCreator calls the parcel
 * constructor, which must read the seven bytes in the order writeToParcel writes them.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionFeatures implements Parcelable {

    public static final Parcelable.Creator<SubscriptionFeatures> CREATOR = new SubscriptionFeaturesCreator();
    private boolean multiresolution;
    private boolean available_for_hire;
    private boolean unlimited_panorams;
    private boolean backup_original_file;
    private boolean custom_branding;
    private boolean unlisted_spaces;
    private boolean offline_spaces;

    private SubscriptionFeatures() {

    }

    protected SubscriptionFeatures(Parcel in) {
        // True was written as a byte of 1, but any non-zero byte reads as true.
        multiresolution = in.readByte() != 0;
        available_for_hire = in.readByte() != 0;
        unlimited_panorams = in.readByte() != 0;
        backup_original_file = in.readByte() != 0;
        custom_branding = in.readByte() != 0;
        unlisted_spaces = in.readByte() != 0;
        offline_spaces = in.readByte() != 0;
    }

    public boolean hasOfflineSpaces() {
        return offline_spaces;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (multiresolution ? 1 : 0));
        dest.writeByte((byte) (available_for_hire ? 1 : 0));
        dest.writeByte((byte) (unlimited_panorams ? 1 : 0));
        dest.writeByte((byte) (backup_original_file ? 1 : 0));
        dest.writeByte((byte) (custom_branding ? 1 : 0));
        dest.writeByte((byte) (unlisted_spaces ? 1 : 0));
        dest.writeByte((byte) (offline_spaces ? 1 : 0));
    }

    /**
     * Sets only the offline flag; every other flag keeps its default of false.
     */
    public static SubscriptionFeatures stub(boolean offlineSpaces) {
        SubscriptionFeatures feature = new SubscriptionFeatures();
        feature.offline_spaces = offlineSpaces;
        return feature;
    }
}
