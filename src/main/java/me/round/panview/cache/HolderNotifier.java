/*
 * Posted by a Downloader to the manager's main-thread handler after a holder finishes; it calls
 * onHolderLoaded with that holder on every registered listener.
 */
package me.round.panview.cache;

class HolderNotifier implements Runnable {
    final Downloader downloader;
    final ResourceHolder holder;

    HolderNotifier(Downloader downloader, ResourceHolder holder) {
        this.downloader = downloader;
        this.holder = holder;
    }

    @Override
    public void run() {
        for (HolderListener listener : downloader.manager.listeners) {
            listener.onHolderLoaded(holder);
        }
    }
}
