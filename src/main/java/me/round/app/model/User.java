/*
 * Holds one user's profile, counters, id lists, notification flags and subscription; its
 * snake_case fields are what Gson reads and writes. Lookups such as isFollowing, hasFavorite and
 * getTopTourList treat a null list as empty, and the subscription decides both the pro check and
 * the offline-spaces check. For offline storage the user serialises itself with the Gson from the
 * Dagger component into user.json under the entity's sync path, and skips the write when that JSON
 * equals the stored copy. The field order in writeToParcel and in the Parcel constructor is the
 * wire format, so the two must stay in step.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.round.app.model.google.GeocoderAddress;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineStorage;

/**
 * User profile parsed from JSON; the signed-in account's copy also carries its favourite tours,
 * the users it follows, its notification settings and its subscription.
 */
public class User implements Synchronizable<User>, Parcelable {

    /**
     * Also serves as the Synchronizable identity and as the number shown by toString; stub
     * overwrites it on a copy.
     */
    private int user_id;
    private String username;
    private String name;
    private String email;
    private String avatar;
    private String cover;
    private String about;
    private String location;
    private String website;
    private String twitter;

    /**
     * These counters only have getters here, and nothing in the class updates them when the id
     * lists change, so each keeps the value it was given.
     */
    private int favorites_count;
    private int followers_count;
    private int followings_count;
    private int views_count;
    private int spaces_count;
    private int drafts_count;
    /**
     * How many times the user's own tours were added to favourites.
     */
    private int tour_favorites_count;

    /**
     * Null when absent; hasFavorite then answers false for every tour rather than throwing.
     */
    @Nullable
    private List<Integer> favorite_tour_ids;
    /**
     * Null when absent; isFollowing then answers false for every user.
     */
    @Nullable
    private List<Integer> following_user_ids;
    /**
     * May be null, so callers should go through getTopTourList, which substitutes an empty list.
     */
    @Nullable
    private List<Tour> top_tours;

    private boolean notify_toured;
    private boolean notify_updated;
    private boolean notify_liked;
    private boolean notify_commented;
    private boolean notify_followed;

    /**
     * Null means no subscription, which isProAccount and hasOfflineSpacesFeature both treat as
     * false.
     */
    @Nullable
    private UserSubscription subscription;

    public User() {
    }

    /**
     * Copies every field; the lists are copied too, so the copy can be changed on its own.
     */
    public User(User source) {
        user_id = source.user_id;
        username = source.username;
        name = source.name;
        email = source.email;
        avatar = source.avatar;
        cover = source.cover;
        about = source.about;
        location = source.location;
        website = source.website;
        twitter = source.twitter;
        favorites_count = source.favorites_count;
        followers_count = source.followers_count;
        followings_count = source.followings_count;
        views_count = source.views_count;
        spaces_count = source.spaces_count;
        drafts_count = source.drafts_count;
        tour_favorites_count = source.tour_favorites_count;
        // A null list stays null instead of becoming empty, so hasFavorite and isFollowing answer
        // the same on the copy as on the source.
        favorite_tour_ids = source.favorite_tour_ids != null ? new ArrayList<>(source.favorite_tour_ids) : null;
        following_user_ids = source.following_user_ids != null ? new ArrayList<>(source.following_user_ids) : null;
        // Only the list is new: the copy holds the same Tour objects as the source.
        top_tours = source.top_tours != null ? new ArrayList<>(source.top_tours) : null;
        notify_toured = source.notify_toured;
        notify_updated = source.notify_updated;
        notify_liked = source.notify_liked;
        notify_commented = source.notify_commented;
        notify_followed = source.notify_followed;
        // Assigned by reference, so the copy and the source point at one UserSubscription object.
        subscription = source.subscription;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * The Synchronizable identity is simply the user id.
     */
    @Override
    public int getIdentity() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Takes the address's formatted text.
     */
    public void setLocation(GeocoderAddress address) {
        // The address must not be null; a result with no formatted text leaves location null.
        this.location = address.getFormattedAddress();
    }

    public String getWebsite() {
        return website;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public int getViews_count() {
        return views_count;
    }

    public int getSpacesCount() {
        return spaces_count;
    }

    public int getDraftsCount() {
        return drafts_count;
    }

    public int getTourFavoritesCount() {
        return tour_favorites_count;
    }

    /**
     * Never null.
     */
    public List<Tour> getTopTourList() {
        // When the list is present, the stored list itself is returned, so edits through it change
        // this user; the empty fallback is immutable and rejects edits.
        return top_tours != null ? top_tours : Collections.<Tour>emptyList();
    }

    public boolean isFollowing(int userId) {
        // userId is boxed to Integer and contains compares with equals, so the lookup goes by
        // value, not by reference.
        return following_user_ids != null && following_user_ids.contains(userId);
    }

    /**
     * Whether the tour is among the user's favourites (see Tour.isFavorite).
     */
    boolean hasFavorite(int tourId) {
        return favorite_tour_ids != null && favorite_tour_ids.contains(tourId);
    }

    /**
     * A paid subscription, running or in its trial.
     */
    public boolean isProAccount() {
        // Checking status for null first means the equals calls below always run on a non-null
        // string; any status string other than the three listed gives false.
        if (subscription == null || subscription.getStatus() == null) {
            return false;
        }
        String status = subscription.getStatus();
        return status.equals(UserSubscription.STATUS_ACTIVE)
               || status.equals(UserSubscription.STATUS_NON_RENEWING)
               || status.equals(UserSubscription.STATUS_IN_TRIAL);
    }

    /**
     * Offline spaces come only with a live subscription that has the feature; the stub
     * subscription set by stubPurchase has no status and grants nothing.
     */
    public boolean hasOfflineSpacesFeature() {
        return subscription != null && subscription.getStatus() != null && subscription.hasOfflineSpacesFeature();
    }

    /**
     * Gives the user the stub subscription, for the stub purchase flow.
     */
    public void stubPurchase() {
        subscription = UserSubscription.stub();
    }

    public boolean notifyToured() {
        return notify_toured;
    }

    public void setNotifyToured(boolean notify) {
        notify_toured = notify;
    }

    public boolean notifyUpdated() {
        return notify_updated;
    }

    public void setNotifyUpdated(boolean notify) {
        notify_updated = notify;
    }

    public boolean notifyLiked() {
        return notify_liked;
    }

    public void setNotifyLiked(boolean notify) {
        notify_liked = notify;
    }

    public boolean notifyCommented() {
        return notify_commented;
    }

    public void setNotifyCommented(boolean notify) {
        notify_commented = notify;
    }

    public boolean notifyFollowed() {
        return notify_followed;
    }

    public void setNotifyFollowed(boolean notify) {
        notify_followed = notify;
    }

    public String getAvatarUrl(RoundmeEndpoints endpoints) {
        return getAvatarUrl(endpoints, avatar);
    }

    /**
     * An empty or null avatar is returned as is, like TourInfo.getImageUrl, so no request is made.
     */
    public static String getAvatarUrl(RoundmeEndpoints endpoints, @Nullable String avatar) {
        // For example, avatar "a.jpg" with static endpoint E gives E/upload/user/a.jpg; the avatar
        // is appended as is, without encoding.
        return TextUtils.isEmpty(avatar) ? avatar : endpoints.getStaticEndpoint() + "/upload/user/" + avatar;
    }

    public String getCoverUrl(RoundmeEndpoints endpoints) {
        // Covers use the same /upload/user/ folder as avatars, and an empty or null cover is
        // likewise returned unchanged.
        return TextUtils.isEmpty(cover) ? cover : endpoints.getStaticEndpoint() + "/upload/user/" + cover;
    }

    @Override
    public String toString() {
        // Username "guide" with id 7 gives "guide(7)"; a null or empty username gives "user(7)".
        return (TextUtils.isEmpty(username) ? "user" : username) + "(" + user_id + ")";
    }

    /**
     * A copy of source (when given) with the id and, when given, the name replaced.
     */
    public static User stub(@Nullable User source, int id, @Nullable String name) {
        // Starting from a copy leaves source untouched; without a source, every other field stays
        // at its default of null, zero or false.
        User user = source != null ? new User(source) : new User();
        user.user_id = id;
        if (name != null) {
            user.name = name;
            // Only spaces are replaced, so name "Tour Guide" gives username "tour_guide". When
            // name is null, both name and username keep whatever the copy had.
            user.username = name.toLowerCase().replace(' ', '_');
        }
        return user;
    }

    //region offline

    public static final String LOCAL_MODEL_FILENAME = "user.json";

    /**
     * Writes user.json when the user differs from the stored one (compared as JSON).
     */
    @Nullable
    @Override
    public ServiceInstruction getSyncInstruction(@Nullable User prev, OfflineEntity entity, OfflineStorage storage) {
        // With no stored copy, the file is always written.
        if (prev != null) {
            com.google.gson.Gson gson = Dagger.component().getGson();
            // The comparison covers every field Gson serialises, so a change to any of them,
            // counters included, triggers a rewrite; returning null means no instruction is
            // needed.
            if (gson.toJson(this).equals(gson.toJson(prev))) {
                return null;
            }
        }
        return InstructionFactory.writeModelToFile(this, new File(storage.getEntitySyncPath(entity.getIdentity()), LOCAL_MODEL_FILENAME), true);
    }

    @Nullable
    @Override
    public ServiceInstruction getDeleteInstruction(OfflineEntity entity, OfflineStorage storage) {
        // Erases the entity's whole sync folder, not only user.json.
        return InstructionFactory.erase(storage.getEntitySyncPath(entity.getIdentity()));
    }

    //endregion

    //region parcelable

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(avatar);
        dest.writeString(cover);
        dest.writeString(about);
        dest.writeString(location);
        dest.writeString(website);
        dest.writeString(twitter);
        dest.writeInt(favorites_count);
        dest.writeInt(followers_count);
        dest.writeInt(followings_count);
        dest.writeInt(views_count);
        dest.writeInt(spaces_count);
        dest.writeInt(drafts_count);
        dest.writeInt(tour_favorites_count);
        // writeList and writeTypedList record a null list as a length of -1, which the read side
        // turns back into null, so a null list survives the round trip.
        dest.writeList(favorite_tour_ids);
        dest.writeList(following_user_ids);
        dest.writeTypedList(top_tours);
        // Each boolean goes as a single byte, 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte((byte) (notify_toured ? 1 : 0));
        dest.writeByte((byte) (notify_updated ? 1 : 0));
        dest.writeByte((byte) (notify_liked ? 1 : 0));
        dest.writeByte((byte) (notify_commented ? 1 : 0));
        dest.writeByte((byte) (notify_followed ? 1 : 0));
        // A null subscription is written as such and read back as null.
        dest.writeParcelable(subscription, flags);
    }

    /**
     * readArrayList returns a raw ArrayList, hence the unchecked assignment to List<Integer>.
     */
    @SuppressWarnings("unchecked")
    protected User(Parcel in) {
        user_id = in.readInt();
        username = in.readString();
        name = in.readString();
        email = in.readString();
        avatar = in.readString();
        cover = in.readString();
        about = in.readString();
        location = in.readString();
        website = in.readString();
        twitter = in.readString();
        favorites_count = in.readInt();
        followers_count = in.readInt();
        followings_count = in.readInt();
        views_count = in.readInt();
        spaces_count = in.readInt();
        drafts_count = in.readInt();
        tour_favorites_count = in.readInt();
        favorite_tour_ids = in.readArrayList(Integer.class.getClassLoader());
        following_user_ids = in.readArrayList(Integer.class.getClassLoader());
        // Tour.CREATOR must read exactly what Tour's own writeToParcel writes, since
        // writeTypedList hands each element to it.
        top_tours = in.createTypedArrayList(Tour.CREATOR);
        notify_toured = in.readByte() != 0;
        notify_updated = in.readByte() != 0;
        notify_liked = in.readByte() != 0;
        notify_commented = in.readByte() != 0;
        notify_followed = in.readByte() != 0;
        subscription = in.readParcelable(UserSubscription.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a User from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Parcel uses this to allocate arrays of users; the slots start out null.
            return new User[size];
        }
    };

    //endregion
}
