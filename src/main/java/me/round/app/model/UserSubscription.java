/*
 * Represents a user's subscription, exposing its status, product and plan and whether it grants
 * offline spaces. It can be passed between Android components as a Parcelable, whose constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSubscription implements Parcelable {

    /**
     * Known values of the status field; only ACTIVE and NON_RENEWING unlock offline spaces.
     */
    public static final String STATUS_IN_TRIAL = "in_trial";
    public static final String STATUS_NON_RENEWING = "non_renewing";
    public static final String STATUS_FUTURE = "future";
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_CANCELLED = "cancelled";

    private int subscription_id;
    private String product_id;
    private String plan_id;
    private String create_time;
    private String end_time;
    private int user_id;
    private String status;
    private String processing_subscription_id;
    private boolean auto_collection;
    private String update_time;

    private SubscriptionFeatures features;

    /**
     * Used by stub, which leaves every field except features at its default.
     */
    private UserSubscription() { /*stub*/ }

    public String getStatus() {
        return status;
    }

    /**
     * Requires both a paying status, active or non_renewing, and the feature flag in features;
     * in_trial, future or cancelled subscriptions return false even when the flag is set.
     */
    public boolean hasOfflineSpacesFeature() {
        return (getStatus().equals(STATUS_ACTIVE) || getStatus().equals(STATUS_NON_RENEWING)) &&
                features.hasOfflineSpaces();
    }

    public String getProductId() {
        return product_id;
    }

    public String getPlanId() {
        return plan_id;
    }

    //region parcelable
    protected UserSubscription(Parcel in) {
        // Reads must follow the write order in writeToParcel field by field; swapping two lines
        // would shift every later value.
        subscription_id = in.readInt();
        product_id = in.readString();
        plan_id = in.readString();
        create_time = in.readString();
        end_time = in.readString();
        user_id = in.readInt();
        status = in.readString();
        processing_subscription_id = in.readString();
        // Non-zero means true, matching the 1 or 0 written for auto_collection.
        auto_collection = in.readByte() != 0;
        update_time = in.readString();
        features = in.readParcelable(SubscriptionFeatures.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subscription_id);
        dest.writeString(product_id);
        dest.writeString(plan_id);
        dest.writeString(create_time);
        dest.writeString(end_time);
        dest.writeInt(user_id);
        dest.writeString(status);
        dest.writeString(processing_subscription_id);
        dest.writeInt(auto_collection ? 1: 0);
        dest.writeString(update_time);
        dest.writeParcelable(features, flags);
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UserSubscription> CREATOR = new Parcelable.Creator<UserSubscription>() {
                                                                            @Override
                                                                            public UserSubscription createFromParcel(Parcel in) {
                                                                                return new UserSubscription(in);
                                                                            }

                                                                            @Override
                                                                            public UserSubscription[] newArray(int size) {
                                                                                return new UserSubscription[size];
                                                                            }
                                                                        };
    //endregion

    public static UserSubscription stub() {
        UserSubscription s = new UserSubscription();
        // Only features is filled, with its stub enabled; status and all other fields stay at
        // their defaults.
        s.features = SubscriptionFeatures.stub(true);
        return s;
    }
}
