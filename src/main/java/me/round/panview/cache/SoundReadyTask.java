/*
 * Runnable telling the sound controller a SoundPlayer is ready, posted when its resource loads
 * again while it is already loaded.
 */
package me.round.panview.cache;

class SoundReadyTask implements Runnable {

    final SoundPlayer player;

    SoundReadyTask(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.manager.getEngine().getSoundController().onSoundReady(player);
    }
}
