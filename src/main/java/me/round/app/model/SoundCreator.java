/*
 * Rebuilds a Sound from a parcel by reading its fields in the same order Sound.writeToParcel
 * writes them; reordering either side would shift every later read.
 */
package me.round.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SoundCreator implements Parcelable.Creator<Sound> {
    @Override
    public Sound createFromParcel(Parcel parcel) {
        final Sound sound = new Sound();
        sound.sound_id = parcel.readInt();
        sound.panorama_id = parcel.readInt();
        sound.user_id = parcel.readInt();
        sound.reach = parcel.readInt();
        sound.repeat = parcel.readInt();
        sound.delay = parcel.readInt();
        sound.lat = parcel.readDouble();
        sound.lon = parcel.readDouble();
        // Reads back the "true"/"false" string; any other value, including null, becomes false.
        sound.is_deleted = Boolean.parseBoolean(parcel.readString());
        sound.created_at = parcel.readString();
        sound.filename = parcel.readString();
        sound.name = parcel.readString();
        sound.playbackPos = parcel.readLong();
        sound.update_time = parcel.readString();
        return sound;
    }

    @Override
    public Sound[] newArray(int i) {
        return new Sound[i];
    }
}
