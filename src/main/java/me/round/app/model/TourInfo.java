/*
 * Holds a tour's info block of five strings (active, snapshot, image, video, text) and carries it
 * as a Parcelable whose constructor reads the strings in the order writeToParcel writes them.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class TourInfo implements Parcelable {

    public static final Parcelable.Creator<TourInfo> CREATOR = new TourInfoCreator();


    private String active;

    @Nullable
    private String snapshot;

    /**
     * Stored as a name relative to the upload folder; read it through getImageUrl, which adds the
     * endpoint.
     */
    private String image;

    private String video;

    private String text;

    public TourInfo(Parcel in) {
        active = in.readString();
        snapshot = in.readString();
        image = in.readString();
        video = in.readString();
        text = in.readString();
    }

    public String getActive() {
        return active;
    }

    @Nullable
    public String getSnapshot() {
        return snapshot;
    }

    public String getVideo() {
        return video;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(active);
        dest.writeString(snapshot);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(text);
    }


    public String getImageUrl(RoundmeEndpoints endpoints) {
        // A null or empty image is returned unchanged; otherwise it gets a prefix, so "pic.jpg"
        // becomes the static endpoint plus "/upload/pic.jpg".
        return TextUtils.isEmpty(image) ? image : endpoints.getStaticEndpoint() + "/upload/" + image;
    }
}
