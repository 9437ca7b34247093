/*
 * Reports whether Player.prepare succeeded or failed with an exception.
 */
package me.round.panview.media;

public interface PrepareCallback {
    void onPrepared();
    void onError(Exception exception);
}
