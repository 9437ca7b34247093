/*
 * Tour hotspot placed on a panorama, with its HTML data, that also takes part in offline sync. Its
 * fields travel through a Parcel in a fixed order. When it is marked as on device, its files live
 * in a per-hotspot folder under the panorama's sync folder. getSyncInstruction compares the img
 * tags in this version's data with those in the stored copy and yields erase and download steps
 * for that folder. getDeleteInstruction removes the folder. The stub methods build sample hotspots
 * with fixed ids and coordinates.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.round.app.model.offline.ClusterInstruction;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineStorage;
import me.round.app.utils.HotspotParser;
import me.round.panview.model.GeoPoint;

public class Hotspot implements Parcelable, IdentityList.Searchable, OfflineModelComparator.Interface, Synchronizable<Hotspot>, GeoPoint {
    int hotspot_id;
    int tour_id;
    int panorama_id;
    double lat;
    double lon;
    @Deprecated
    String type;
    String caption;
    String data;
    String update_time;

    /**
     * Offline tour id set by enableOffline; a value of zero or less means the hotspot is not on
     * the device. It is marked transient, which keeps it out of Java serialization, but it is
     * still written to the parcel.
     */
    transient int offlineTourId;

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    public double getLng() {
        return lon;
    }

    public String getCaption() {
        return caption;
    }

    public static final Creator<Hotspot> CREATOR
            = new Creator<Hotspot>() {
        // Reads the fields in exactly the order writeToParcel writes them; changing either side
        // alone shifts every later field.
        public Hotspot createFromParcel(Parcel in) {
            Hotspot instance = new Hotspot();
            instance.hotspot_id = in.readInt();
            instance.tour_id = in.readInt();
            instance.panorama_id = in.readInt();
            instance.lat = in.readDouble();
            instance.lon = in.readDouble();
            instance.caption = in.readString();
            instance.type = in.readString();
            instance.data = in.readString();
            instance.update_time = in.readString();
            instance.offlineTourId = in.readInt();
            return instance;
        }

        public Hotspot[] newArray(int size) {
            return new Hotspot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(hotspot_id);
        parcel.writeInt(tour_id);
        parcel.writeInt(panorama_id);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeString(caption);
        parcel.writeString(type);
        parcel.writeString(data);
        parcel.writeString(update_time);
        parcel.writeInt(offlineTourId);
    }

    public String getData() {
        return data;
    }


    @Override
    public int getIdentity() {
        return hotspot_id;
    }

    @Override
    public int getId() {
        return hotspot_id;
    }

    @Override
    public String getUpdateTime() {
        return update_time;
    }

    /**
     * Diffs img tags between this server version ("like") and the stored data ("neew", from
     * actual): stale files are erased and new static images downloaded into this hotspot's folder.
     */
    @Nullable @Override
    public ServiceInstruction getSyncInstruction(@Nullable Hotspot actual, OfflineEntity offlineEntity, OfflineStorage offlineStorage) {
        File hotspotDir = getSyncPath(offlineEntity, offlineStorage, this);

        List<String> like = HotspotParser.getImgTags(getData());
        // A null actual means the hotspot is new here, so nothing is erased and every static image
        // is downloaded.
        List<String> neew = actual != null ? HotspotParser.getImgTags(actual.getData()) : Collections.<String>emptyList();

        // Collects both erase and download steps, despite its name.
        List<ServiceInstruction> erases = new ArrayList<>();
        // Images present only in the stored copy are stale, so their local file is erased.
        for (String img : neew) {
            if (!like.contains(img)) {
                erases.add(InstructionFactory.erase(new File(hotspotDir, HotspotParser.extractPicFile(img))));
            }
        }

        // Images new in this version are downloaded only when they come from the static host;
        // other images stay remote.
        for (String img : like) {
            if (!neew.contains(img) && HotspotParser.isRoundmeStatic (img)) {
                String remoteUrl = HotspotParser.extractSrc(img);
                // protocol-relative URL: take the scheme from the static endpoint
                if (remoteUrl.startsWith("//")) {
                    String endpoint = Dagger.component().getEndpoints().getStaticEndpoint();
                    remoteUrl = (endpoint.startsWith("https") ? "https:" : "http:") + remoteUrl;
                }

                erases.add(InstructionFactory.writeResToFile(remoteUrl, new File(hotspotDir, HotspotParser.extractPicFile(img))));
            }
        }

        return ClusterInstruction.create(erases);
    }

    @Nullable @Override
    public ServiceInstruction getDeleteInstruction(OfflineEntity offlineEntity, OfflineStorage offlineStorage) {
        // Erases the whole hotspot folder together with every image downloaded into it.
        return InstructionFactory.erase(getSyncPath(offlineEntity, offlineStorage, this));
    }

    private int getPanoramaId() {
        return panorama_id;
    }

    /**
     * Sample data: one static-host image tag followed by mixed external images, frames, a link and
     * plain text.
     */
    public static Hotspot stub(int index) {
        return stub(index, stubStaticImgTag("79157afbd9fbc405d8a5721011e79ebc984f710e.jpg") +
                "<img src=\"//images.example/photos/x_00000000.jpg\" alt=\"\" />" +
                "<iframe src=\"//www.youtube.com/embed/Ecq5Jd5BcHk\" " +
                "width=\"+ w +\"px height=\"+h+\"px " +
                ">" +
                "</iframe>" +
                "<iframe src=\"//www.youtube.com/embed/YqeW9_5kURI\" frameborder=\"0\" style=\"height:159.75px;\"></iframe>" +
                "<br /><br /><br />" +
                "<a href=\"http://stackoverflow.com/questions/20894548/zoom-in-webview-to-fit-webpages-width\">" +
                "http://stackoverflow.com/questions/20894548/zoom-i..." +
                "</a>" +
                "<span class=\"redactor-invisible-space\">" +
                "<br /><br />" +
                "<iframe src=\"//player.vimeo.com/video/139407849\" frameborder=\"0\" style=\"height:159.75px;\"></iframe>" +
                "<span class=\"redactor-invisible-space\"><br /></span>" +
                "<br /></span>" +
                " fjewiofjewoi dsjoifwje few oifjewo ifaw;ofj");
    }

    public static Hotspot stub(int index, String data) {
        Hotspot fakeCurrent = new Hotspot();
        fakeCurrent.hotspot_id = 6778;
        fakeCurrent.tour_id = 8607;
        fakeCurrent.panorama_id = 22062;
        fakeCurrent.lat = 13.106344566576;
        fakeCurrent.lon = 91.97270028818;
        fakeCurrent.type = "tooltip";
        // For index 2 the caption is "Video 624/351", since 624 * 0.5625 = 351.
        fakeCurrent.caption = "Video " + (312 * index) + "/" + ((int) (312 * index * 0.5625f));
        fakeCurrent.data = data;
        return fakeCurrent;
    }

    /**
     * Builds an img tag under the static path's upload folder, using the file name as alt text
     * too.
     */
    static String stubStaticImgTag(String s) {
        return "<img src=\"" + HotspotParser.getImgStaticPath() + "/upload/" + s + "\" alt=\"" + s + "\" />";
    }

    /**
     * Does nothing unless both arguments are non-null; otherwise it records the tour id so that
     * onDevice returns true for a positive id.
     */
    public static void enableOffline(@Nullable Tour tour, @Nullable Hotspot hotspot) {
        if (tour == null || hotspot == null) {
            return;
        }
        hotspot.offlineTourId = tour.getId();
    }

    public boolean onDevice() {
        return offlineTourId > 0;
    }

    @NonNull
    public static File getSyncPath(OfflineEntity offlineEntity, OfflineStorage offlineStorage, Hotspot hotspot) {
        // Nests the hotspot folder, named "hotspot_" plus the id, inside its panorama's sync
        // folder.
        File panoramaDir = Panorama.getSyncPath(offlineEntity, offlineStorage, hotspot.getPanoramaId());
        return new File(panoramaDir, "hotspot_" + hotspot.getId());
    }

    public static File getOfflinePath(Hotspot hotspot, OfflineStorage offlineStorage, String resName) {
        // Resolves a resource under the offline tour folder as panoramaId/hotspot_id/resName; this
        // relies on enableOffline having set offlineTourId.
        File tourDir = offlineStorage.getEntityPath(hotspot.offlineTourId);
        return new File(tourDir, hotspot.panorama_id + "/hotspot_" + hotspot.getId() + "/" + resName);
    }
}
