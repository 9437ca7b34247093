package me.round.panview.model;

/**
 * Marks models that carry a playable sound.
 */
public interface AudioItem {
}
