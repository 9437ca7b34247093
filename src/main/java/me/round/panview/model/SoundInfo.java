package me.round.panview.model;

/**
 * A sound placed in a panorama: it is heard within getReachAngle degrees of its position, played
 * getRepeat times after getDelay, and resumes from getPlaybackPos.
 */
public interface SoundInfo extends Located {

    int getId();

    int getPanoramaId();

    String getName();

    String getFileUrl();

    /**
     * In degrees around the sound's position.
     */
    int getReachAngle();

    int getRepeat();

    int getDelay();

    long getPlaybackPos();

    /**
     * The only setter, so the playback position can be stored and resumed later.
     */
    void setPlaybackPos(long pos);

}
