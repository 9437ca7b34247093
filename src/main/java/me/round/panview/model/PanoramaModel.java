package me.round.panview.model;

import android.os.Parcelable;

import java.util.List;

/**
 * A panorama: a cube texture addressed by face name ("preview", "f", "r", "b", "l", "u", "d"),
 * the initial view (vlookat, hlookat in degrees) and what is placed on it.
 */
public interface PanoramaModel extends Parcelable, CollectionItem {

    float getVlookat();

    float getHlookat();

    String getTextureUrl(String name);

    /**
     * Wildcard lists give callers read access; nothing but null can be added to them.
     */
    List<? extends Hotspot> getHotspotList();

    List<? extends PortalModel> getPortalList();

    List<? extends SoundInfo> getSoundList();

    boolean isEqual(PanoramaModel other);

}
