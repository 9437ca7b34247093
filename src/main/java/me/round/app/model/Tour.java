package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.round.app.StaticStorage;
import me.round.app.model.offline.ClusterInstruction;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineStorage;
import me.round.app.utils.DateUtils;
import me.round.panview.model.SpaceModel;

/**
 * Tour (space) model parsed from JSON and passed between components as a Parcelable; once
 * enableOffline has run, its preview and its panoramas point to files synced for it.
 */
public class Tour implements Synchronizable<Tour>, PreviewCard, GeoLocated, SpaceModel, Parcelable {

    private int tour_id;
    private int user_id;
    @Nullable
    private User user;
    private String title;
    private String description;
    private String location;
    /**
     * Strings, like Panorama's; null when the tour has no location.
     */
    @Nullable
    private String lat;
    @Nullable
    private String lon;
    private String create_time;
    private int views_count;
    private int favorites_count;
    /**
     * Panorama count as the server reports it; lists come without panoramas.
     */
    private int pano_count;
    /**
     * Panorama whose thumbnail is the tour's preview; zero means the first panorama.
     */
    private int cover;
    private String snapshot_version;
    private boolean offline;
    @Nullable
    private TourInfo info;
    @Nullable
    private List<TourCategory> categories;
    @Nullable
    private List<Panorama> panoramas;

    /**
     * Set only by enableOffline; not written to the Parcel, like Panorama's offlineTourId.
     */
    private transient boolean onDevice;
    /**
     * Cached result of getMapBounds.
     */
    private transient MapBounds mapBounds;

    public Tour() {
    }

    @Override
    public int getId() {
        return tour_id;
    }

    @Override
    public int getIdentity() {
        return tour_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The place name, as on the cards.
     */
    @Nullable
    @Override
    public String getSubtitle() {
        return location;
    }

    @Override
    public PreviewCard.Style getStyle() {
        return Style.TOUR;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public Date getCreateTime() throws ParseException {
        // A missing time is reported as a ParseException at offset 0, so callers handle both
        // failures with one catch.
        if (create_time == null) {
            throw new ParseException("create_time is null", 0);
        }
        return DateUtils.parseApiDateTime(create_time);
    }

    public int getViewsCount() {
        return views_count;
    }

    public int getFavoritesCount() {
        return favorites_count;
    }

    /**
     * The loaded panorama list wins over the reported count.
     */
    public int getPanoCount() {
        // Example: with pano_count 5 and 3 panoramas loaded, this gives 3; an empty list falls
        // back to 5.
        return panoramas != null && !panoramas.isEmpty() ? panoramas.size() : pano_count;
    }

    @Override
    public int getPanoramaCount() {
        return getPanoCount();
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    /**
     * Falls back to the embedded user's id when user_id is missing.
     */
    public int getUserId() {
        // Example: user_id 0 with an embedded user whose id is 42 gives 42. A real id of 0 cannot
        // be told apart from a missing one.
        return user_id == 0 && user != null ? user.getUser_id() : user_id;
    }

    @Override
    public String getSpaceAuthor() {
        return user != null ? user.getName() : null;
    }

    @Override
    public String getSpaceAuthorAvatarUrl() {
        return user != null ? user.getAvatarUrl(Dagger.component().getEndpoints()) : null;
    }

    /**
     * Never null; the list is created on first use so callers can replace items in place.
     */
    public List<Panorama> getPanoramas() {
        if (panoramas == null) {
            // The new list is kept, so later calls and getMapBounds all see the same list.
            panoramas = new ArrayList<>();
        }
        return panoramas;
    }

    public List<TourCategory> getCategories() {
        return categories != null ? categories : Collections.<TourCategory>emptyList();
    }

    @Nullable
    public TourInfo getInfo() {
        return info;
    }

    /**
     * The welcome card is shown only when the info block is active ("1" or "true").
     */
    public boolean showInfo() {
        // "1" or any case of "true" counts as active; a null value counts as inactive.
        return info != null && ("1".equals(info.getActive()) || Boolean.parseBoolean(info.getActive()));
    }

    /**
     * The info image, or the tour preview when the info block has none.
     */
    public String getWelcomeImageUrl(RoundmeEndpoints endpoints) {
        String url = info != null ? info.getImageUrl(endpoints) : null;
        // An empty info URL falls back to the preview as well.
        return TextUtils.isEmpty(url) ? getPreviewPicUrl() : url;
    }

    @Override
    public String getPreviewPicUrl() {
        // On-device tours use the preview synced into the tour folder.
        return onDevice ?
               getPreviewPicFile(tour_id, Dagger.component().getTourOfflineStorage()).toURI().toString()
               : Panorama.getPanoramaPreviewUrl(getCoverId(), snapshot_version, Dagger.component().getEndpoints());
    }

    private int getCoverId() {
        // Example: cover 0 with panoramas 22062 and 22063 loaded gives 22062; cover 0 with no
        // panoramas loaded stays 0.
        return cover <= 0 && panoramas != null && !panoramas.isEmpty() ? panoramas.get(0).getId() : cover;
    }

    /**
     * Parsed from lat and lon; null if either is missing or fails to parse.
     */
    @Nullable
    @Override
    public SimpleGeoPoint getGeoLocation() {
        if (lat == null || lon == null) {
            return null;
        }
        try {
            // Both values must parse; a lat of "abc" gives null.
            return new SimpleGeoPoint(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Box around the located panoramas, built once; null unless at least two panoramas have a
     * location, as in MapBounds.from.
     */
    @Nullable
    public MapBounds getMapBounds() {
        // Only a non-null result is cached: with fewer than two located panoramas the scan runs
        // again on every call. Once cached, the bounds do not follow later changes to the
        // panoramas.
        if (mapBounds == null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            int withLocation = 0;
            for (Panorama panorama : getPanoramas()) {
                LatLng latLng = panorama.getLocation();
                if (latLng != null) {
                    withLocation++;
                    builder.include(latLng);
                }
            }
            // A single point encloses no area, so at least two are needed.
            if (withLocation > 1) {
                mapBounds = new MapBounds(builder.build());
            }
        }
        return mapBounds;
    }

    /**
     * The server's offline flag: the owner asked for the tour to be kept on devices.
     */
    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * True once enableOffline has switched the tour to its synced files.
     */
    public boolean isOnDevice() {
        return onDevice;
    }

    /**
     * Switches the tour and each of its panoramas to local files. Does nothing for null.
     */
    public static void enableOffline(@Nullable Tour tour) {
        if (tour != null) {
            // onDevice is transient and not parcelled, so a tour read back from a Parcel must go
            // through this again.
            tour.onDevice = true;
            for (Panorama panorama : tour.getPanoramas()) {
                Panorama.enableOffline(tour, panorama);
            }
        }
    }

    /**
     * Tri-state for the favourite button: -1 without a tour or for the user's own tour (the button
     * is hidden), 1 if the user has the tour among the favourites, 0 otherwise (also signed out).
     */
    public static int isFavorite(@Nullable Tour tour, @Nullable User user) {
        if (tour == null) {
            return -1;
        }
        if (user == null) {
            return 0;
        }
        // The own-tour check comes first, so the user's own tour never gives 1, even when it is
        // among the favourites.
        return tour.getUserId() == user.getUser_id() ? -1 : user.hasFavorite(tour.getId()) ? 1 : 0;
    }

    @Override
    public String toString() {
        return (TextUtils.isEmpty(title) ? "tour" : title) + "(" + tour_id + ")";
    }

    //region offline

    /**
     * File names inside the tour's sync and local folders.
     */
    public static final String LOCAL_MODEL_FILENAME = "tour.json";
    static final String FILENAME_PREVIEW = "preview.jpg";

    @NonNull
    static File getPreviewPicFile(int tourId, OfflineStorage storage) {
        // Points into the tour's local folder, not its sync folder.
        return new File(storage.getEntityPath(tourId), FILENAME_PREVIEW);
    }

    /**
     * Writes tour.json and the preview when they changed, then diffs the panoramas, each of which
     * brings its own files.
     */
    @Nullable
    @Override
    public ServiceInstruction getSyncInstruction(@Nullable Tour prev, OfflineEntity entity, OfflineStorage storage) {
        List<ServiceInstruction> list = new ArrayList<>();
        // Every file below is written into the sync folder of this entity.
        File path = storage.getEntitySyncPath(entity.getIdentity());

        // Without a previous tour, both the preview and the model are written.
        boolean previewChanged = true;
        boolean modelChanged = true;
        if (prev != null) {
            // A null snapshot_version counts as unchanged, so only a change of the cover id can
            // then trigger a new preview.
            previewChanged = getCoverId() != prev.getCoverId()
                             || snapshot_version != null && !snapshot_version.equals(prev.snapshot_version);
            // Compared as JSON, the form tour.json keeps, so any change of the tour or of its
            // panorama list rewrites it.
            Gson gson = Dagger.component().getGson();
            modelChanged = !gson.toJson(this).equals(gson.toJson(prev));
        }

        if (previewChanged) {
            list.add(InstructionFactory.writeResToFile(getPreviewPicUrl(), new File(path, FILENAME_PREVIEW)));
        }

        if (modelChanged) {
            list.add(InstructionFactory.writeModelToFile(this, new File(path, LOCAL_MODEL_FILENAME), true));
        }

        // Without a previous tour, every panorama is compared against an empty list.
        list.addAll(InstructionFactory.compareLists(getPanoramas(),
                                                    prev != null ? prev.getPanoramas() : Collections.<Panorama>emptyList(),
                                                    entity, storage));

        return ClusterInstruction.create(list);
    }

    /**
     * Removes the tour's whole sync folder, panoramas included.
     */
    @Nullable
    @Override
    public ServiceInstruction getDeleteInstruction(OfflineEntity entity, OfflineStorage storage) {
        return InstructionFactory.erase(storage.getEntitySyncPath(entity.getIdentity()));
    }

    //endregion

    /**
     * Sample tours built from stub panoramas and users, for the stub loaders and the VR demo.
     */
    public static List<Tour> stubList() {
        // Wrapped in an ArrayList so callers can add or remove items; Arrays.asList alone gives a
        // fixed-size list.
        return new ArrayList<>(Arrays.asList(
                stub(8607, "Old Town", "Sample City", "55.751244", "37.618423", User.stub(null, 3119, "Demo Tours"), 22062, 22063, 22064),
                stub(8608, "Harbour", "Sample Bay", "43.102976", "131.890234", User.stub(null, 3359, "Alex Sample"), 22070, 22071),
                stub(8609, "Mountain Lake", null, null, null, User.stub(null, 3304, "Jordan Example"), 22080),
                stub(8610, "Museum Hall", "Sample Town", "48.860611", "2.337644", User.stub(null, 3690, "Casey Sample"), 22090, 22091, 22092, 22093)));
    }

    /**
     * Needs at least one panorama id, because the first one becomes the cover.
     */
    private static Tour stub(int id, String title, @Nullable String location, @Nullable String lat, @Nullable String lon,
                             User user, int... panoramaIds) {
        // Prefers a random stored thumbnail, like the other stubs.
        Tour tour = new Tour() {
            @Override
            public String getPreviewPicUrl() {
                String url = StaticStorage.getRandomThumbnail();
                // With no stored thumbnail, the normal preview URL is used.
                return url == null ? super.getPreviewPicUrl() : url;
            }
        };
        tour.tour_id = id;
        tour.title = title;
        tour.description = "Sample space " + title;
        tour.location = location;
        tour.lat = lat;
        tour.lon = lon;
        tour.user = user;
        tour.user_id = user.getUser_id();
        // A fixed time in the API format, so getCreateTime parses for stubs.
        tour.create_time = "2016-03-15 07:40:19+0000";
        // The counts come from the id so stubs differ: id 8607 gives 107 views and 7 favourites.
        tour.views_count = 100 + id % 100;
        tour.favorites_count = id % 10;
        tour.panoramas = new ArrayList<>();
        for (int panoramaId : panoramaIds) {
            tour.panoramas.add(Panorama.stub(panoramaId));
        }
        // pano_count matches the list, so getPanoCount gives the same answer either way.
        tour.pano_count = tour.panoramas.size();
        tour.cover = panoramaIds[0];
        return tour;
    }

    //region parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; onDevice and the cached bounds are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tour_id);
        dest.writeInt(user_id);
        dest.writeParcelable(user, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(location);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(create_time);
        dest.writeInt(views_count);
        dest.writeInt(favorites_count);
        dest.writeInt(pano_count);
        dest.writeInt(cover);
        dest.writeString(snapshot_version);
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeParcelable(info, flags);
        // TourCategory is no Parcelable: id and alias are what the search and the cards use.
        dest.writeInt(categories != null ? categories.size() : -1);
        if (categories != null) {
            for (TourCategory category : categories) {
                dest.writeInt(category.getId());
                dest.writeString(category.getAlias());
            }
        }
        // A null list is written with a marker and comes back null; getPanoramas then creates an
        // empty one.
        dest.writeTypedList(panoramas);
    }

    protected Tour(Parcel in) {
        tour_id = in.readInt();
        user_id = in.readInt();
        // The class loader is needed to find User's CREATOR when reading back.
        user = in.readParcelable(User.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        location = in.readString();
        lat = in.readString();
        lon = in.readString();
        create_time = in.readString();
        views_count = in.readInt();
        favorites_count = in.readInt();
        pano_count = in.readInt();
        cover = in.readInt();
        snapshot_version = in.readString();
        // Read back from the single byte written, 1 or 0.
        offline = in.readByte() != 0;
        info = in.readParcelable(TourInfo.class.getClassLoader());
        // A count of -1 restores a null list, while 0 restores an empty one.
        int categoryCount = in.readInt();
        if (categoryCount >= 0) {
            categories = new ArrayList<>(categoryCount);
            for (int i = 0; i < categoryCount; i++) {
                categories.add(new TourCategory(in.readInt(), in.readString()));
            }
        }
        panoramas = in.createTypedArrayList(Panorama.CREATOR);
    }

    public static final Parcelable.Creator<Tour> CREATOR = new Parcelable.Creator<Tour>() {
        @Override
        public Tour createFromParcel(Parcel in) {
            return new Tour(in);
        }

        @Override
        public Tour[] newArray(int size) {
            return new Tour[size];
        }
    };

    //endregion
}
