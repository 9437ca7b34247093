/*
 * Declares PanoramaHost, which adds no members of its own to Lifecycle.
 */
package me.round.panview;

public interface PanoramaHost extends Lifecycle {}
