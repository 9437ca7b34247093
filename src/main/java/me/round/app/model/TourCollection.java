/*
 * Represents a curated collection of tours shown as a preview card, and passes it between Android
 * components as a Parcelable together with its owner and tour list. The card text and picture are
 * derived: the subtitle appends the owner's name when a user is present, and the picture is the
 * cover upload or the first tour's preview. Two factories build collections without a parcel: an
 * editor's-picks collection that wraps given tours, and a fixed list of sample collections whose
 * pictures come from random thumbnails in StaticStorage. Parcel reads and writes must stay in
 * matching order.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.round.app.StaticStorage;
import me.round.app.modules.Dagger;

public class TourCollection implements Parcelable, PreviewCard {

    public static final Parcelable.Creator<TourCollection> CREATOR = new TourCollectionCreator();
    private int collection_id;
    private int user_id;
    private String created_at;
    private String title;
    private String description;
    private String cover;
    @Nullable
    private User user;
    /**
     * Page key returned by getSpacePage; the editor's-picks factory sets it to "editor", and
     * otherwise it holds the value read from the parcel or null.
     */
    private String spacePage;

    @Override
    public String toString() {
        return "Collection: " + title + "(" + collection_id + ")";
    }

    @Override
    public int getId() {
        return collection_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        // With a user, the description "Portrait of the city" and the name N give "Portrait of the
        // city\nby N"; without a user, the description is returned alone.
        return user != null? description + "\nby " + user.getName() : description;
    }

    @Override
    public String getPreviewPicUrl() {
        // Falls back to the first tour's preview only when cover is null and tours exist. With a
        // null cover and no tours, the URL ends in "null"; a null tourList counts as no tours.
        return cover == null && getTourList().size() > 0 ? getTourList().get(0).getPreviewPicUrl()
                : Dagger.component().getEndpoints().getStaticEndpoint() + "/upload/collection/" + cover;
    }

    @Override
    public PreviewCard.Style getStyle() {
        return PreviewCard.Style.COLLECTION;
    }

    /**
     * May stay null, as it does in sample collections, so read it through getTourList.
     */
    protected ArrayList<Tour> tourList;

    public List<Tour> getTourList() {
        // For null this returns the shared immutable empty list, so callers must not add to the
        // result.
        return tourList == null? Collections.<Tour>emptyList() : tourList;
    }

    public TourCollection() {

    }

    public static TourCollection createEditorsPicksCollection(List<Tour> tours) {
        final TourCollection col = new TourCollection();
        // Copies the given tours, so later changes to the caller's list do not alter the
        // collection; because cover stays null, the card picture is the first tour's preview.
        col.tourList = new ArrayList<>(tours);
        col.title = "Editor's Picks";
        col.description = "Handpicked collection of the most amazing spaces from the Spherica community.";
        col.spacePage = "editor";
        return col;
    }

    protected TourCollection(Parcel in) {
        collection_id = in.readInt();
        user_id = in.readInt();
        created_at = in.readString();
        title = in.readString();
        description = in.readString();
        cover = in.readString();
        // Loaded with the User class loader; a null owner written by writeParcelable comes back as
        // null.
        user = in.readParcelable(User.class.getClassLoader());
        spacePage = in.readString();
        // A null tourList written by writeTypedList reads back as null, which getTourList turns
        // into an empty list.
        tourList = in.createTypedArrayList(Tour.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(collection_id);
        dest.writeInt(user_id);
        dest.writeString(created_at);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeParcelable(user, flags);
        dest.writeString(spacePage);
        dest.writeTypedList(tourList);
    }

    public String getSpacePage() {
        return spacePage;
    }

    @Override
    public int getIdentity() {
        return collection_id;
    }


    /**
     * Returns fifteen sample collections built by dummyCollection, some with a stub owner and some
     * without, in a mutable ArrayList.
     */
    public static List<TourCollection> dummyListCollection() {
        final List<TourCollection> cols = new ArrayList<>();
        cols.addAll(Arrays.asList(
                dummyCollection("La Serenissima", "Venice, Murano & Burano", User.stub(null, 0,"curator_north")),
                dummyCollection("Pearl of the Adriatic", "Dubrovnik ", User.stub(null, 0,"curator_south")),
                dummyCollection("Islands of South Pacific", "Fiji, Tonga, Samoa, Vanuatu and Solomon Islands ", User.stub(null, 0,"curator_east")),
                dummyCollection("Berlin", "Portrait of the city", User.stub(null, 0,"curator_west")),
                dummyCollection("Ars Gratia Artis", "Public art in public spaces", User.stub(null, 0,"curator_north")),
                dummyCollection("The Eternal City", "Panoramas of Rome ", User.stub(null, 0,"curator_south")),
                dummyCollection("Behind The Wheel", "A virtual experience of exotic and classic cars around the world.", User.stub(null, 0,"curator_south")),
                dummyCollection("Madrid", "Portrait of the city", User.stub(null, 0,"curator_south")),
                dummyCollection("Brave Heroes ", "Whether it's called Armistice Day, Remembrance Day or Veterans Day this collection is dedicated to honoring a nation's", null),
                dummyCollection("Paris", "The City of Lights", User.stub(null, 0,"curator_central")),
                dummyCollection("Final Destinations", "Crypts, Tombs, Cemeteries & Graveyards Around the World", null),
                dummyCollection("Endless Summer", "A virtual visit to the world's most photographic beaches.", null),
                dummyCollection("Wild Nature", "National parks, mountains and islands.", null),
                dummyCollection("Viva Barcelona!", "Capital of Catalonia ", null),
                dummyCollection("Night Sky Photography", "Breathtaking panoramas", null)
        ));
        return cols;
    }

    private static TourCollection dummyCollection(String title, String subtitle, User user) {
        // Anonymous subclass that prefers a random thumbnail from StaticStorage and falls back to
        // the normal cover logic when none is returned.
        final TourCollection col = new TourCollection(){
            @Override
            public String getPreviewPicUrl() {
                final String thumb = StaticStorage.getRandomThumbnail();
                return thumb == null? super.getPreviewPicUrl() : thumb;
            }
        };
        col.title = title;
        col.description = subtitle;
        // No id, cover or tours are set, so the id is 0 and getTourList is empty.
        col.user = user;
        return col;
    }
}
