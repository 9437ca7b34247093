package me.round.panview.media;

/**
 * Told when a Player has become ready, receiving that player.
 */
public interface PlayerListener {
    void onPlayerReady(Player player);
}
