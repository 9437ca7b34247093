/*
 * Plays the current panorama's sounds as SoundPlayers fetched through the ResourceManager,
 * following the engine lifecycle and device orientation. loadPanorama stops and drops the old
 * players, then builds and requests one per SoundInfo. onSoundReady waits until every player is
 * loaded or done repeating, then requests audio focus and plays them. Pausing stops all players
 * and abandons focus. Resuming reloads when the engine's panorama differs and otherwise
 * re-requests unfinished players. The playing flag is set while sounds load and cleared when they
 * start or pause, and each change calls notifyStateChanged.
 */
package me.round.panview.media;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.Lifecycle;
import me.round.panview.OrientationListener;
import me.round.panview.PanoramaEngine;
import me.round.panview.cache.SoundPlayer;
import me.round.panview.model.PanoramaModel;
import me.round.panview.model.SoundInfo;

public class SoundController implements AudioManager.OnAudioFocusChangeListener,
        OrientationListener, Lifecycle {

    private List<SoundPlayer> sounds = new ArrayList<>();
    private final PanoramaEngine view;
    private final AudioManager audioManager;
    /**
     * Panorama whose sounds were last loaded; onResume compares it with the engine's current one.
     */
    private PanoramaModel panorama;
    private boolean playing;

    public SoundController(PanoramaEngine view, AudioManager audioManager) {
        this.view = view;
        this.audioManager = audioManager;
    }

    @Override
    public void onPause() {
        pauseSounds();
    }

    public void pauseSounds() {
        for (int i=0; i<sounds.size(); i++) {
            sounds.get(i).stop();
        }
        setPlaying(false);
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onResume() {
        if (view.getConfig().isSoundEnabled()) {
            // A different panorama means a full reload; the same one only resumes the existing
            // players.
            if (view.getPanorama()!=null && !view.getPanorama().isEqual(panorama)) {
                // urls has changed
                loadPanorama(view.getPanorama());
            } else {
                resumeSounds();
            }
        }
    }

    private void resumeSounds() {
        if (sounds.size()>0) {
            setPlaying(true);
            for (int i=0; i<sounds.size(); i++) {
                SoundPlayer sound = sounds.get(i);
                // Players that finished repeating are not requested again.
                if (!sound.isRepeatDone()) {
                    // request the sound again from the resource manager
                    view.getResourceManager().request(sound);
                }
            }
        }
    }

    @Override
    public void onSaveState(Bundle bundle) {
        // no-op
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // no-op
    }

    @Override
    public void onOrientationChanged(float pitch, float yaw, float roll) {
        // update every player's orientation
        for (int i=0; i<sounds.size(); i++) {
            sounds.get(i).setOrientation(pitch, yaw);
        }
    }

    public void loadPanorama(@Nullable PanoramaModel panorama) {
        pauseSounds();
        sounds.clear();
        // Clearing the stored panorama makes the next onResume compare the engine's panorama
        // against null.
        if (panorama==null || !view.getConfig().isSoundEnabled()) {
            this.panorama = null;
            return;
        }

        this.panorama = panorama;
        List<? extends SoundInfo> soundList = panorama.getSoundList();

        if (soundList!=null && soundList.size()>0) {
            setPlaying(true);

            for (SoundInfo sound : soundList) {
                SoundPlayer soundPlayer = new SoundPlayer(view.getResourceManager(), sound);
                sounds.add(soundPlayer);
                view.getResourceManager().request(soundPlayer);
            }
        }
    }

    public void onSoundReady(SoundPlayer sound) {
        // checks if all sounds are loaded
        for (SoundPlayer s : sounds) {
            if (!(s.isLoaded() || s.isRepeatDone())) {
                return;
            }
        }

        if (view.getConfig().isSoundEnabled()) {
            // Focus is requested only when sound is enabled in the config.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        setPlaying(false);
        for (SoundPlayer s : sounds) {
            if (!s.isRepeatDone()) {
                s.play();
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    public void restart() {
        if (sounds.size()==0) {
            view.getSoundController().loadPanorama(view.getPanorama());
        } else {
            resumeSounds();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void setPlaying(boolean playing) {
        // Listeners are told only on an actual change, not on repeated sets.
        if (this.playing != playing) {
            this.playing = playing;
            view.notifyStateChanged();
        }
    }
}
