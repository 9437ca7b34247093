package me.round.panview.media;

/**
 * Told when a Player has played to its end, receiving that player.
 */
public interface PlayerListener {
    void onPlaybackCompleted(Player player);
}
