/*
 * Plays one positional sound of a panorama, setting stereo volume from where the camera points
 * relative to the sound's latitude and longitude. The media Player is created when the matching
 * resource holder loads, and SoundLoadCallback finishes preparing it. play and pause become volume
 * fades that step every 50 ms through run() on the engine handler. A fade to zero stops playback,
 * and also releases the player if stop() asked for it. A positive delay postpones the first play
 * through SoundDelayedPlay.
 */
package me.round.panview.cache;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Calendar;

import me.round.panview.geometry.AngleUtils;
import me.round.panview.media.PlaybackController;
import me.round.panview.media.Player;
import me.round.panview.media.PlayerListener;
import me.round.panview.model.SoundInfo;
import me.round.panview.util.CrashReporter;
import me.round.panview.util.DebugLogger;
import me.round.panview.util.LogOption;

public class SoundPlayer extends Resource implements Runnable, PlayerListener {

    /**
     * Set by stop(). The player is released once a fade reaches zero, and the request is cancelled
     * if the resource loads again while the player is still loaded.
     */
    private volatile boolean releasePending;

    private float appliedLeftGain = 0;
    private float appliedRightGain = 0;
    /**
     * Starts at -1, so the first setOrientation always counts as a change; applyFade treats a
     * negative value as 0.
     */
    private float targetVolume = -1;
    /**
     * Per-channel factors from computeStereoGain; they keep their last in-reach values while the
     * sound is out of reach.
     */
    private float leftGain;
    private float rightGain;

    private boolean fading;
    /**
     * Fade endpoint set by fadeTo (0 or 1), not the gain in use; applyFade steps the applied gains
     * toward it.
     */
    private float currentVolume;
    private int completedCount;
    /**
     * Time the delayed play was scheduled; stays 0 until then, which keeps canPlayNow false for a
     * positive delay.
     */
    private long playStartTime;

    /**
     * Created with DISABLED, so log calls on it write nothing.
     */
    DebugLogger logger = new DebugLogger("SoundPlayer", LogOption.DISABLED, LogOption.TIMESTAMP);
    private boolean fadeScheduled;
    private boolean delayScheduled;

    @Nullable
    Player player;
    final SoundInfo model;
    volatile boolean paused = true;

    public SoundPlayer(ResourceManager manager, SoundInfo model) {
        super(manager, ResourceType.SOUND);
        this.model = model;
        String name = String.valueOf(model.getId());
        // Example: panorama id 7 and sound id 3 give the key "7_3".
        setKey(model.getPanoramaId() + "_" + name);
        setUrl(model.getFileUrl());
    }

    @Override
    public String toString() {
        return model.getName();
    }

    public void setOrientation(float angleX, float angleY) {
        // Example: reach 60 and a longitude difference of 30 give 0.5; a latitude difference of 15
        // gives a reach volume of 0.75, so the target stays 0.5.
        float prevVolume = targetVolume;
        targetVolume = (float) computeStereoGain(angleY);
        if (targetVolume > 0) {
            float reachGain = computeReachVolume(angleX);
            targetVolume = Math.min(reachGain, targetVolume);
        }

        if (prevVolume != targetVolume) {
            applyFade();
        }
    }

    private void applyFade() {
        float vol = currentVolume;
        float target = targetVolume >= 0 ? targetVolume : 0;
        float leftTarget = target * leftGain;
        float rightTarget = target * rightGain;
        // With no fade running and the endpoint above the louder target channel, the target gains
        // are applied at once instead of ramped.
        if (!fading && vol > Math.max(leftTarget, rightTarget)) {
            applyGains(target * leftGain, target * rightGain);
        } else if (!fadeScheduled){
            // step the current gain by 0.07 towards the requested volume, re-run after 50 ms
            float tempMid = Math.max(appliedLeftGain, appliedRightGain);
            float sign = currentVolume > tempMid ? 1 : -1;
            float fadeStep = 0.07f * Math.copySign(1, sign);
            tempMid += fadeStep;
            tempMid = Math.min(1, Math.max(tempMid, 0));
            tempMid = Math.min(target, tempMid);
            logger.log("FADING(" + currentVolume + ")", Math.max(appliedLeftGain, appliedRightGain), "->", tempMid, this);
            applyGains(tempMid * leftGain, tempMid * rightGain);
            // fadeScheduled keeps at most one step pending at a time.
            if (tempMid != currentVolume && (leftTarget != tempMid * leftGain || rightTarget != tempMid * rightGain)) {
                fadeScheduled = true;
                manager.getEngine().getHandler().postDelayed(this, 50);
            } else {
                fading = false;
                stopIfSilent();
            }

        }
    }

    /**
     * Runs when a fade ends; with endpoint 0 it stops playback, and it releases the player only
     * when releasePending is set.
     */
    private void stopIfSilent() {
        if (currentVolume == 0 && loaded && isPlaying()) {
            player.stop();
        }

        if (currentVolume == 0) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (releasePending && player != null) {
            // Clearing loaded makes the next matching onHolderLoaded open a new player.
            loaded = false;
            player.release();
            releasePending = false;
            logger.log("RELEASE", this);
        }
    }

    /**
     * Linear falloff: a difference of 0 gives 1 and a difference equal to the reach angle gives 0;
     * reach 40 and difference 10 give 0.75.
     */
    private float computeReachVolume(float angleX) {
        float latRel = (float) Math.abs(AngleUtils.angleDiff(90 + angleX, model.getLat() + 90.0));
        if (latRel > model.getReachAngle()) {
            return 0;
        } else {
            float maxVolume = 1;
            float latRatio = latRel / model.getReachAngle();
            return maxVolume - latRatio * maxVolume;
        }
    }

    /**
     * Volume is 1 at the sound's longitude and falls linearly to 0 at the reach angle. The nearer
     * channel gets 1 and the other gets gainMid, which is 0.5 up to volume 0.8 and rises to 1 at
     * volume 1. Example: reach 50 and difference 5 give volume 0.9 and gainMid 0.75.
     */
    private double computeStereoGain(float angleY) {
        float gainMid = 0.5f;
        double lonRel = AngleUtils.angleDiff(angleY, model.getLon());
        float leftFactor;
        float rightFactor;
        float absRel = (float) Math.abs(lonRel);
        float volume = 0;
        if (absRel < model.getReachAngle()) {
            volume = 1;
            float lonRatio = absRel / model.getReachAngle();
            volume -= lonRatio * 1;
            if (volume > 0.8f) {
                gainMid += (volume - 0.8f) / 0.2f * 0.5f;
            }

            if (lonRel < 0) {
                leftFactor = gainMid;
                rightFactor = 1;
            } else {
                leftFactor = 1;
                rightFactor = gainMid;
            }
            this.leftGain = leftFactor;
            this.rightGain = rightFactor;
        }

        return volume;
    }

    @Override
    public void onHolderLoaded(ResourceHolder holder) {
        if (holder.getKey().equals(getKey())) {
            manager.release(this);
            logger.log("RES-READY", this, holder);
            // A stop() whose fade had not finished is undone: playback fades back in, or restarts.
            if (loaded && releasePending) {
                releasePending = false;
                if (isPlaying()) {
                    fadeTo(1);
                } else {
                    play();
                }
            }

            logger.log("RES-INIT", this, holder, loaded ? "loaded" : "not loaded");
            if (!loaded) {
                openResource(holder);
            } else {
                // Already loaded, so only the readiness notice is sent, through the engine
                // handler.
                manager.getEngine().getHandler().post(new SoundReadyTask(this));
            }
        }
    }

    private void openResource(ResourceHolder holder) {
        player = createPlayer();
        player.prepare(Uri.parse(holder.getFile().toURI().toString()), new SoundLoadCallback(this, holder));
    }

    private Player createPlayer() {
        return new PlaybackController(manager.getEngine().getContext());
    }

    public void pause() {
        logger.log("PAUSE", this);
        paused = true;
        if (loaded && isPlaying()) {
            // SoundLoadCallback seeks a re-created player to this saved position.
            model.setPlaybackPos(player.getPosition());
            fadeTo(0);
        }
    }

    public void play() {
        paused = false;
        // When not ready or already playing, only the request is recorded;
        // SoundLoadCallback.onPrepared carries it out.
        if (!loaded || isPlaying()) {
            logger.log("PLAY-ON-READY(", loaded, isPlaying(), ")", this);
            playPending = true;
        } else if (canPlayNow()){
            logger.log("PLAY", this);
            // Orientation comes first so that the fade aims at the gains for the current camera
            // pitch and yaw.
            setOrientation((float) manager.getEngine().getProjectionCamera().getPitch(),
                    (float) manager.getEngine().getProjectionCamera().getYaw());
            fadeTo(1);
            try {
                player.start();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                CrashReporter.report(ex);
                logger.log("PLAY-FAIL", this, ex);
            }
        } else if (!delayScheduled) {
            // delayScheduled is never cleared, so the delay is scheduled at most once per
            // SoundPlayer. Example: a delay of 3 posts SoundDelayedPlay after 3000 ms.
            delayScheduled = true;
            playStartTime = Calendar.getInstance().getTimeInMillis();
            long delay = model.getDelay() * 1000;
            logger.log("PLAY-IN(" + delay + ")", this);
            manager.getEngine().getHandler().postDelayed(new SoundDelayedPlay(this), delay);
        }
    }

    private boolean canPlayNow() {
        // True with no delay, or once more than delay × 1000 ms have passed since the delayed play
        // was scheduled.
        return model.getDelay() <= 0 || playStartTime > 0 && System.currentTimeMillis() - playStartTime > model.getDelay() * 1000;
    }

    private void fadeTo(float target) {
        logger.log("FADE:", target, this);
        fading = true;
        this.currentVolume = target;
        applyFade();
    }

    @Override
    public void run() {
        // Cleared before stepping, so applyFade can post the next step.
        fadeScheduled = false;
        applyFade();
    }

    boolean playPending;

    /**
     * Stores the gains as the last applied ones. They are pushed to the player only while it is
     * playing.
     */
    private void applyGains(float leftGain, float rightGain) {
        this.appliedLeftGain = leftGain;
        this.appliedRightGain = rightGain;
        if (loaded && isPlaying()) {
            player.setPan(leftGain, rightGain);
        }
    }

    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void stop() {
        // While still playing, the release waits for pause()'s fade to reach zero; otherwise it
        // happens now.
        pause();
        releasePending = true;
        if (loaded && !isPlaying()) {
            releasePlayer();
        }
    }

    public boolean isRepeatDone() {
        // A repeat of 0 or less never finishes; with repeat 2 this becomes true after the second
        // completion.
        return model.getRepeat() > 0 && completedCount >= model.getRepeat();
    }

    @Override
    public void onPlaybackCompleted(Player player) {
        completedCount++;
        logger.log("COMPLETED (", completedCount, ")", this);
        if (!isRepeatDone()) {
            play();
        }
    }

    /**
     * Set in SoundLoadCallback.onPrepared and cleared by releasePlayer.
     */
    volatile boolean loaded;
}
