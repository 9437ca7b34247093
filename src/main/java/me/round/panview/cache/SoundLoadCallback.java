/*
 * Finishes SoundPlayer setup once its media player is prepared or has failed. On success it
 * restores the saved position, marks the player loaded and runs any queued play. On error it
 * discards the cached file and asks the manager for the resource again.
 */
package me.round.panview.cache;

import me.round.panview.media.PrepareCallback;
import me.round.panview.util.CrashReporter;

class SoundLoadCallback implements PrepareCallback {

    final SoundPlayer player;
    final ResourceHolder request;

    SoundLoadCallback(SoundPlayer player, ResourceHolder request) {
        this.player = player;
        this.request = request;
    }

    @Override
    public void onPrepared() {
        // Both channels start silent; SoundPlayer's fade then raises the gains step by step.
        player.player.setPan(0, 0);
        if (player.model.getPlaybackPos() > 0) {
            player.player.seekTo(player.model.getPlaybackPos());
        }
        player.player.setListener(player);
        player.logger.log("READY", player);
        player.loaded = true;
        // A play() issued before loading only set playPending, so it is carried out here.
        if (player.playPending) {
            player.playPending = false;
            player.play();
        }
        player.manager.getEngine().getSoundController().onSoundReady(player);
    }

    @Override
    public void onError(Exception ex) {
        CrashReporter.report(ex);
        ex.printStackTrace();
        player.logger.log(player, "resource access error");
        // The cached file is deleted and the holder force-released before the player is requested
        // again.
        request.getFile().delete();
        request.forceRelease();
        player.manager.request(player);
    }
}
