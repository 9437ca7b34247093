/*
 * Models a link from one panorama to another inside a tour and exposes it to the panorama viewer
 * through PanoramaLink, with view angles, position and a destination panorama id. Its preview
 * image comes from getPreviewUrl: a file in the tour's offline storage once enableOffline has
 * flagged the tunnel, and a remote snapshot URL otherwise. writeToParcel and the parcel
 * constructor used by TunnelCreator handle a fixed sequence of fields in the same order.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.io.File;

import me.round.app.modules.Dagger;
import me.round.panview.model.PanoramaLink;

public class Tunnel implements Parcelable, OfflineModelComparator.Interface, PanoramaLink {

    public static final Parcelable.Creator<Tunnel> CREATOR = new TunnelCreator();

    private String screen_version;
    private String mobile_version;
    private String tablet_version;
    private String update_time;
    private String snapshot_version;

    private float fov, hlookat, vlookat;
    private double lat;
    private double lon;
    private String name;
    private float rotate, scale;
    private String show;
    private int to_panorama_id;
    private int tour_id;
    private int tunnel_id;
    @Nullable
    private Panorama target;
    /**
     * Set by enableOffline and not written to the parcel, so a Tunnel rebuilt by TunnelCreator
     * uses the remote preview URL.
     */
    private transient boolean onDevice;

    public String getName() {
        return name;
    }

    public float getFov() {
        return fov;
    }

    public int getDestPanoramaId() {
        return to_panorama_id;
    }

    public Panorama getTarget() {
        return target;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    /**
     * Used by stub; it fills in only the three ids.
     */
    private Tunnel(int id, int tourId, int destPanoramaId) {
        tunnel_id = id;
        tour_id = tourId;
        to_panorama_id = destPanoramaId;
    }

    public Tunnel(Parcel in) {
        fov = in.readFloat();
        hlookat = in.readFloat();
        vlookat = in.readFloat();
        lat = in.readDouble();
        lon = in.readDouble();
        name = in.readString();
        rotate = in.readFloat();
        scale = in.readFloat();
        show = in.readString();
        to_panorama_id = in.readInt();
        tour_id = in.readInt();
        tunnel_id = in.readInt();
        update_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(fov);
        dest.writeFloat(hlookat);
        dest.writeFloat(vlookat);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(name);
        dest.writeFloat(rotate);
        dest.writeFloat(scale);
        dest.writeString(show);
        dest.writeInt(to_panorama_id);
        dest.writeInt(tour_id);
        dest.writeInt(tunnel_id);
        dest.writeString(update_time);
    }

    @Override
    public float getRotate() {
        return rotate;
    }

    @Override
    public String getPreviewUrl() {
        // Offline, tour 4 and destination 9 give the file URI of <tour 4 path>/9/preview.jpg;
        // online, Panorama builds the URL from the destination id and the snapshot version.
        final String preview = onDevice
                ? new File(Dagger.component().getTourOfflineStorage().getEntityPath(tour_id), getDestPanoramaId() + "/preview.jpg").toURI().toString()
                : Panorama.getPanoramaPreviewUrl(getDestPanoramaId(), snapshot_version, Dagger.component().getEndpoints());
        return  preview;
    }

    @Override
    public int getPanoramaId() {
        // Reports the destination id, the same value as getDestPanoramaId.
        return getDestPanoramaId();
    }

    @Override
    public String getUpdateTime() {
        return update_time;
    }

    @Override
    public int getIdentity() {
        return tunnel_id;
    }

    static void enableOffline(@Nullable Tunnel tunnel) {
        // Accepts null; marks the tunnel's preview as stored on the device.
        if (tunnel != null) tunnel.onDevice = true;
    }

    /**
     * Sets a fixed update time and snapshot version, so getUpdateTime and the online preview URL
     * have non-null inputs.
     */
    public static Tunnel stub(int tunnelId, int tourId, int destinationPanoramaId) {
        final Tunnel tunnel = new Tunnel(tunnelId, tourId, destinationPanoramaId);
        tunnel.update_time = "2015-04-22 14:49:08+00";
        tunnel.snapshot_version = "13ce7aab-9800-4e74-a5a9-d9eef5f36f68";
        return tunnel;
    }
}
