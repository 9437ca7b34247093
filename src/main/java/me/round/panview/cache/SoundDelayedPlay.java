/*
 * Runnable posted by SoundPlayer.play to retry playback after the sound's delay, unless the player
 * was paused since.
 */
package me.round.panview.cache;

class SoundDelayedPlay implements Runnable {

    final SoundPlayer player;

    SoundDelayedPlay(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!player.paused) {
            player.play();
        }
    }
}
