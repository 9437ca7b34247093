/*
 * Builds renderers for a given PlayerEngine, with a release hook.
 */
package me.round.panview.media;

public interface MediaSource {

    public void buildRenderers(PlayerEngine parser);

    public void release();

}
