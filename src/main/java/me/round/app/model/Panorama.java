/*
 * Models one panorama of a tour: view angles, field-of-view limits, location, versions, and its
 * tunnels, hotspots and sounds, carried between Android components as a Parcel. The URL methods
 * choose between online and offline sources by offlineTourId. enableOffline sets that id on the
 * panorama and pushes offline mode down to its children. getSyncInstruction compares this copy
 * with a previously stored one and builds the download and write instructions needed to update the
 * offline copy. It uses the same folder and file-name helpers that the offline URL methods read
 * from.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.round.app.StaticStorage;
import me.round.app.model.offline.ClusterInstruction;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineStorage;
import me.round.app.utils.GsonExclude;
import me.round.panview.model.PanoramaModel;
import me.round.panview.model.SoundInfo;

public class Panorama implements Parcelable, IdentityList.Searchable,
                                 PreviewCard, Synchronizable<Panorama>,
                                 PanoramaModel {
    @GsonExclude
    @Nullable
    private List<Tunnel> tunnels;
    private String screen_version;
    private String snapshot_version;
    @Nullable
    private String lat;
    @Nullable
    private String lon;
    private String update_time;
    private int map_type_id;
    private float fovmax;
    private float fovmin;

    private float hfov;

    private int vfov;

    private int hlookat;

    private int vlookat;

    private float fov;
    private String name;
    private int panorama_id;
    private String mobile_version;
    private int sort;
    private String tablet_version;
    @GsonExclude
    @Nullable
    private List<Sound> sounds;
    /**
     * Cache for getLocation, filled lazily from lat and lon; it is transient and never parcelled.
     */
    private transient LatLng latLng;
    /**
     * Zero means online; a positive tour id makes getTextureUrl and getPreviewPicUrl return local
     * file URIs. It is not parcelled, so an unparcelled copy is online until enableOffline runs
     * again.
     */
    private transient int offlineTourId;
    private int location_zoom;
    @GsonExclude
    @Nullable
    private List<Hotspot> hotspots;
    /**
     * Offset added to hlookat by getSightAngle.
     */
    private double hlookat_diff;

    public String getName() {
        return name;
    }

    public int getPanorama_id() {
        return panorama_id;
    }

    @Override
    public float getVlookat() {
        return vlookat;
    }

    /**
     * Builds a placeholder panorama holding only an id and a fixed snapshot version. Its URLs
     * prefer StaticStorage's static texture and random thumbnail, and fall back to the normal URLs
     * when those return null.
     */
    public static Panorama stub(int id) {
        Panorama panorama = new Panorama(id) {
            @Override
            public String getTextureUrl(String textureName) {
                super.getTextureUrl(textureName);
                String ret = StaticStorage.getStaticTexture(textureName);
                return ret == null ? super.getTextureUrl(textureName) : ret;
            }

            @Override
            public String getPreviewPicUrl() {
                String url = StaticStorage.getRandomThumbnail();
                return url == null ? super.getPreviewPicUrl() : url;
            }
        };
        panorama.snapshot_version = "13ce7aab-9800-4e74-a5a9-d9eef5f36f68";
        return panorama;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Panorama(Parcel) exactly; a new field has
     * to go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.fov);
        dest.writeFloat(this.fovmax);
        dest.writeFloat(this.fovmin);
        dest.writeFloat(this.hfov);
        dest.writeInt(this.hlookat);
        dest.writeInt(this.location_zoom);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeInt(this.map_type_id);
        dest.writeString(this.mobile_version);
        dest.writeString(this.name);
        dest.writeInt(this.panorama_id);
        dest.writeString(this.screen_version);
        dest.writeString(this.snapshot_version);
        dest.writeInt(this.sort);
        dest.writeString(this.tablet_version);
        dest.writeInt(this.vfov);
        dest.writeInt(this.vlookat);
        dest.writeTypedList(this.tunnels);
        dest.writeTypedList(this.hotspots);
        dest.writeDouble(this.hlookat_diff);
        dest.writeTypedList(this.sounds);
    }

    public Panorama(int id) {
        panorama_id = id;
    }

    /**
     * Reads fields in writeToParcel's order. The three lists are always non-null after
     * unparcelling, even if they were null when written.
     */
    public Panorama(Parcel in) {
        this.fov = in.readFloat();
        this.fovmax = in.readFloat();
        this.fovmin = in.readFloat();
        this.hfov = in.readFloat();
        this.hlookat = in.readInt();
        this.location_zoom = in.readInt();
        this.lat = in.readString();
        this.lon = in.readString();
        this.map_type_id = in.readInt();
        this.mobile_version = in.readString();
        this.name = in.readString();
        this.panorama_id = in.readInt();
        this.screen_version = in.readString();
        this.snapshot_version = in.readString();
        this.sort = in.readInt();
        this.tablet_version = in.readString();
        this.vfov = in.readInt();
        this.vlookat = in.readInt();
        this.tunnels = new ArrayList<>();
        in.readTypedList(this.tunnels, Tunnel.CREATOR);
        this.hotspots = new ArrayList<>();
        in.readTypedList(this.hotspots, Hotspot.CREATOR);
        this.hlookat_diff = in.readDouble();
        this.sounds = new ArrayList<>();
        in.readTypedList(this.sounds, Sound.CREATOR);
    }

    @Override
    public float getHlookat() {
        return hlookat;
    }

    @Override
    public List<Tunnel> getPortalList() {
        return tunnels;
    }

    /**
     * Offline (offlineTourId > 0) this gives a file URI to the tour's stored preview.jpg;
     * otherwise it gives a thumbnail URL versioned by snapshot_version.
     */
    @Override
    public String getPreviewPicUrl() {
        return offlineTourId > 0 ?
               getPreviewPicFile(this, Dagger.component().getTourOfflineStorage()).toURI().toString()
               : getPanoramaPreviewUrl(panorama_id, snapshot_version, Dagger.component().getEndpoints());
    }

    @Override
    public PreviewCard.Style getStyle() {
        return Style.PANORAMA;
    }

    /**
     * Parses lat and lon once and caches the result. Returns null if either is missing; if parsing
     * fails the cache stays null, so the next call tries again.
     */
    public LatLng getLocation() {
        if ((latLng == null) && (null != lat && null != lon)) {
            try {
                latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return latLng;
    }

    public int getZoomLevel() {
        // A stored zoom of 0 is treated as unset and becomes 19.
        return location_zoom != 0 ? location_zoom : 19;
    }


    @Override
    public String getTextureUrl(String textureName) {
        // Three cases. For id 42, texture "f" and mobile_version "v3": offline gives <tour
        // dir>/42/42_f.jpg, and online gives <static
        // endpoint>/upload/screen/42_f.jpg?versionid=v3. Online "preview" gives
        // /upload/preview/42.jpg with no version.
        String ret;
        if (offlineTourId > 0) {
            OfflineStorage storage = Dagger.component().getTourOfflineStorage();
            File tourPath = storage.getEntityPath(offlineTourId);
            ret = new File(tourPath, getId() + "/" + getTxFileName(textureName)).toURI().toString();
        } else if (textureName.equals("preview")) {
            ret = Dagger.component()
                .getEndpoints()
                .getStaticEndpoint() + "/upload/preview/" + getId() + ".jpg";
        } else {
            ret = Dagger.component()
                .getEndpoints()
                .getStaticEndpoint() + String.format(Locale.US, "/upload/screen/%d_%s.jpg?versionid=%s",
                                                     getId(), textureName, getMobile_version());
        }
        return ret;
    }

    public String getMobile_version() {
        return mobile_version;
    }

    public float getSightAngle() {
        // Example: hlookat 90 and hlookat_diff 15.5 give 105.5.
        return (float)(hlookat_diff + hlookat);
    }

    public static String getPanoramaPreviewUrl(int id, @Nullable String snapshot_version, RoundmeEndpoints endpoints) {
        // A null snapshot version becomes "0", so id 7 yields <static
        // endpoint>/upload/thumb/7.jpg?versionid=0.
        if (snapshot_version == null) {
            snapshot_version = "0";
        }
        return endpoints.getStaticEndpoint() + "/upload/thumb/" + id + ".jpg?versionid=" + snapshot_version;
    }

    public boolean isSightAngleAvailable() {
        // Both angles at zero is read as no stored sight angle.
        return hlookat != 0 || vlookat != 0;
    }

    @Override
    public int getIdentity() {
        return panorama_id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getId() {
        return panorama_id;
    }

    @Override
    public List<Hotspot> getHotspotList() {
        return hotspots;
    }

    public float getFovMax() {
        return fovmax;
    }

    public float getFovMin() {
        return fovmin;
    }

    @Override
    public String toString() {
        return (TextUtils.isEmpty(name) ? "static" : name) + "(" + panorama_id + ")";
    }

    @Override
    public boolean isEqual(@Nullable PanoramaModel model) {
        // Only ids are compared; all other fields are ignored.
        return model != null && model.getId() == getId();
    }

    @Override
    public List<? extends SoundInfo> getSoundList() {
        // Never returns null; a missing list becomes an empty one.
        return sounds != null ? sounds : Collections.<Sound>emptyList();
    }

    @Override
    @Nullable
    public ServiceInstruction getSyncInstruction(@Nullable Panorama prev, OfflineEntity tour, OfflineStorage storage) {
        // With no previous copy every flag stays true and everything is fetched: preview, model
        // file, hotspot instructions, all seven textures and the sounds.
        List<ServiceInstruction> list = new ArrayList<>();

        // Pano preparation
        File path = getSyncPath(tour, storage, panorama_id);

        // Sync preview pic
        boolean previewChanged = true;
        boolean panoModelChanged = true;
        boolean screenChanged = true;
        boolean hotspotsChanged = true;

        if (prev != null) {
            // The preview, and the textures below, are refetched only when the new version is
            // non-null and differs from the old one.
            previewChanged = snapshot_version != null && !snapshot_version.equals(prev.snapshot_version);
            // The model file is rewritten when update times differ. getUpdateTime never returns
            // null, so only the equality check decides here.
            panoModelChanged = !(prev != null && (getUpdateTime() == null || getUpdateTime()
                .equals(prev.getUpdateTime())));
            screenChanged = screen_version != null && !screen_version.equals(prev.screen_version);
            hotspotsChanged = OfflineModelComparator.compareLists(hotspots, prev.hotspots);
            // Even with an unchanged update time, a change in tunnels, hotspots or sounds still
            // forces the model file to be rewritten.
            if (!panoModelChanged) {
                panoModelChanged = OfflineModelComparator.compareLists(tunnels, prev.tunnels) ||
                                   hotspotsChanged ||
                                   OfflineModelComparator.compareLists(sounds, prev.sounds);
            }
        }

        if (previewChanged) {
            list.add(InstructionFactory.writeResToFile(getPreviewPicUrl(), new File(getSyncPath(tour, storage, panorama_id), FILENAME_PREVIEW_SNAPSHOT)));
        }

        // Sync Pano models
        if (panoModelChanged) {
            list.add(InstructionFactory.writeModelToFile(this, new File(path, LOCAL_MODEL_FILENAME), true)); // save new
        }

        if (hotspotsChanged) {
            list.addAll(InstructionFactory.compareLists(hotspots, prev != null ? prev.hotspots : null, tour, storage));
        }

        if (screenChanged) {
            // Fetches the seven texture names into the sync folder under getTxFileName names, the
            // same names getTextureUrl reads offline.
            for (String tx : Arrays.asList("preview", "f", "r", "b", "l", "u", "d")) {
                list.add(InstructionFactory.writeResToFile(getTextureUrl(tx), new File(path, getTxFileName(tx))));
            }
        }

        // Sounds are always diffed against the previous list, empty when there is none, so added
        // or removed sounds are handled even when nothing else changed.
        list.addAll(InstructionFactory.compareLists(
            sounds != null ? sounds : Collections.<Sound>emptyList(),
            prev != null && prev.sounds != null ? prev.sounds : Collections
                .<Sound>emptyList(), tour, storage));

        return ClusterInstruction.create(list);
    }

    @NonNull
    private String getTxFileName(String textureName) {
        // Example: panorama 42 and texture "u" give "42_u.jpg".
        return getIdentity() + "_" + textureName + ".jpg";
    }

    @Nullable
    @Override
    public ServiceInstruction getDeleteInstruction(OfflineEntity tour, OfflineStorage storage) {
        // Erases the panorama's whole folder under the tour's sync path.
        return InstructionFactory.erase(getSyncPath(tour, storage, panorama_id));
    }

    @NonNull
    public static File getSyncPath(OfflineEntity tour, OfflineStorage storage, int pano_id) {
        // Folder <tour sync path>/<pano id>, where getSyncInstruction writes.
        return new File(storage.getEntitySyncPath(tour.getIdentity()), String.valueOf(pano_id));
    }

    @NonNull
    public static File getLocalPath(int tour_id, OfflineStorage storage, Panorama pano) {
        // Folder <tour entity path>/<pano id>, the same base the offline URL methods read from.
        return new File(storage.getEntityPath(tour_id), String.valueOf(pano.getId()));
    }

    String getUpdateTime() {
        // Normalises a null update time to "" and stores it, so comparisons in getSyncInstruction
        // never see null.
        if (update_time == null) {
            update_time = "";
        }
        return update_time;
    }

    public static void enableOffline(@Nullable Tour tour, @Nullable Panorama pano) {
        // Does nothing unless both arguments are non-null. It must run before the URL methods are
        // used for a stored tour, and it also switches every tunnel, sound and hotspot to offline.
        if (pano != null && tour != null) {
            pano.offlineTourId = tour.getId();
            if (pano.tunnels != null) {
                for (Tunnel t : pano.tunnels) {
                    Tunnel.enableOffline(t);
                }
            }
            if (pano.sounds != null) {
                for (Sound s : pano.sounds) {
                    Sound.enableOffline(tour, s);
                }
            }
            if (pano.hotspots != null) {
                for (Hotspot h : pano.hotspots) {
                    Hotspot.enableOffline(tour, h);
                }
            }
        }
    }

    @NonNull
    static File getPreviewPicFile(Panorama panorama, OfflineStorage storage) {
        // Reads from the tour's entity path, not from the sync path where getSyncInstruction
        // writes the preview.
        File tourPath = storage.getEntityPath(panorama.offlineTourId);
        return new File(tourPath, panorama.getId() + "/" + FILENAME_PREVIEW_SNAPSHOT);
    }

    static final String FILENAME_PREVIEW_SNAPSHOT = "preview.jpg";
    public static final String LOCAL_MODEL_FILENAME = "panorama.json";

    /**
     * Both create methods ignore the class loader and use the Parcel constructor.
     */
    public static final Parcelable.Creator<Panorama> CREATOR = new ClassLoaderCreator<Panorama>() {
        @Override
        public Panorama createFromParcel(Parcel source, ClassLoader loader) {
            return new Panorama(source);
        }

        @Override
        public Panorama createFromParcel(Parcel source) {
            return new Panorama(source);
        }

        @Override
        public Panorama[] newArray(int size) {
            return new Panorama[size];
        }
    };
}
