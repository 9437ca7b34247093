/*
 * Models one positional sound attached to a panorama and exposes it to the panorama viewer through
 * AudioItem and SoundInfo, to the offline layer through Synchronizable, and to other Android
 * components as a Parcelable. Its audio location comes from getFileUrl, which uses a file under a
 * tour's offline storage once enableOffline has stored a tour id, and a remote upload URL
 * otherwise. getSyncInstruction and getDeleteInstruction turn this into download or erase
 * instructions aimed at the entity's sync path, while getLocalFile names the copy under the
 * entity's regular path. SoundCreator must read the parcel fields in exactly the order
 * writeToParcel writes them.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;

import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.OfflineStorage;
import me.round.panview.model.AudioItem;
import me.round.panview.model.SoundInfo;

public class Sound implements Parcelable, IdentityList.Searchable, OfflineModelComparator.Interface, Synchronizable<Sound>, AudioItem, SoundInfo {

    public static final Parcelable.Creator<Sound> CREATOR = new SoundCreator();

    String name;
    String filename;
    String created_at;
    boolean is_deleted;
    int delay;
    int repeat;
    int reach;
    int user_id;
    int panorama_id;
    int sound_id;
    double lat;
    double lon;
    /**
     * Last playback position, set by the player through setPlaybackPos; it is written to the
     * parcel, so it survives a parcel round-trip.
     */
    long playbackPos;
    String update_time;
    /**
     * Id of the tour whose offline storage holds this sound. It stays 0 until enableOffline sets
     * it and is not written to the parcel, so a Sound rebuilt by SoundCreator reports the remote
     * URL again.
     */
    private transient int offlineTourId;

    @Override
    public int getIdentity() {
        return sound_id;
    }

    @Override
    public int getId() {
        return sound_id;
    }

    @Override
    public int getReachAngle() {
        return reach;
    }

    @Override
    public int getRepeat() {
        return repeat;
    }

    @Override
    public String getFileUrl() {
        // A positive offlineTourId selects the local file URI: tour 3, panorama 12 and sound 5
        // give the URI of <tour 3 path>/12/5.mp3. Otherwise the result is the static endpoint plus
        // "/upload/" plus filename.
        return offlineTourId > 0
                ? getLocalFile(offlineTourId, Dagger.component().getTourOfflineStorage(), this).toURI().toString()
                : Dagger.component().getEndpoints().getStaticEndpoint() + "/upload/" + filename;
    }

    @Override
    public int getDelay() {
        return delay;
    }

    // The stored latitude is reported as is.
    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    public boolean isDeleted() {
        return is_deleted;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Builds a sound filled with fixed values; filename and display name are both the given name
     * with ".mp3" appended, so "rain" yields "rain.mp3".
     */
    public static Sound stub(int soundId, int panoramaId, String name) {
        final Sound sound = new Sound();
        sound.sound_id = soundId;
        sound.panorama_id = panoramaId;
        sound.user_id = 7148;
        sound.reach = 90;
        sound.repeat = 0;
        sound.delay = 0;
        sound.lat = 55.8390007019043;
        sound.lon = 37.11899948120117;
        sound.is_deleted = false;
        sound.created_at = "2016-03-15 07:40:19.175234";
        sound.filename = name + ".mp3";
        sound.name = name + ".mp3";
        return sound;
    }

    @Override
    public int getPanoramaId() {
        return panorama_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sound_id);
        parcel.writeInt(panorama_id);
        parcel.writeInt(user_id);
        parcel.writeInt(reach);
        parcel.writeInt(repeat);
        parcel.writeInt(delay);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        // The flag travels as the string "true" or "false", and SoundCreator reads it back with
        // Boolean.parseBoolean, so both sides must keep this encoding and this position.
        parcel.writeString(Boolean.toString(is_deleted));
        parcel.writeString(created_at);
        parcel.writeString(filename);
        parcel.writeString(name);
        parcel.writeLong(playbackPos);
        parcel.writeString(update_time);
    }

    @Override
    public long getPlaybackPos() {
        return playbackPos;
    }

    @Override
    public String toString() {
        // Falls back to "sound" when the name is null or empty, so a nameless sound 5 prints as
        // "sound(5)".
        return (TextUtils.isEmpty(name)? "sound" : name) + "(" + sound_id + ")";
    }

    @Override
    public void setPlaybackPos(long pos) {
        playbackPos = pos;
    }

    @Nullable
    @Override
    public ServiceInstruction getSyncInstruction(@Nullable Sound oldModel, OfflineEntity entity, OfflineStorage storage) {
        // Checks the copy under the entity's regular path, not the sync path; if that file exists
        // and is non-empty there is nothing to download, and null is returned.
        final File file = getLocalFile(entity.getIdentity(), storage, this);
        // An absent or zero-length file triggers a download of getFileUrl() into the sync path;
        // getFileUrl() gives the remote URL while offlineTourId is 0.
        return file.exists() && file.length() != 0 ? null
                : InstructionFactory.writeResToFile(getFileUrl(), getSyncFile(entity, storage, this));
    }

    @Nullable
    @Override
    public ServiceInstruction getDeleteInstruction(OfflineEntity entity, OfflineStorage storage) {
        // Erases the sync-path copy, never the file that getLocalFile names.
        return InstructionFactory.erase(getSyncFile(entity, storage, this));
    }

    public static File getSyncFile(OfflineEntity entity, OfflineStorage storage, Sound sound) {
        // Same panorama/sound.mp3 layout as getLocalFile, but rooted at the entity's sync path
        // rather than its regular path.
        return new File(storage.getEntitySyncPath(entity.getIdentity()).getAbsolutePath() + "/" + sound.getPanoramaId() + "/" + sound.getId() + ".mp3");
    }

    public static File getLocalFile(int tourId, OfflineStorage storage, Sound sound) {
        return new File(storage.getEntityPath(tourId).getAbsolutePath() + "/" + sound.getPanoramaId() + "/" + sound.getId() + ".mp3");
    }

    @Override
    public String getUpdateTime() {
        // A null update_time is replaced by "" and stored, so callers never receive null and later
        // calls skip the replacement.
        return update_time == null? update_time = "" : update_time;
    }

    /**
     * Does nothing unless both arguments are non-null; after it runs, getFileUrl points at the
     * tour's offline storage.
     */
    static void enableOffline(@Nullable Tour tour, @Nullable  Sound sound) {
        if (sound != null && tour !=null) sound.offlineTourId = tour.getId();
    }

}
