/*
 * Holds back a page until every tagged request has answered. block registers a tag and release
 * drops it. Dropping the last tag merges the parts and passes a non-null result to the receiver.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.round.app.model.PreviewCard;
import me.round.app.mvp.model.DataReceiver;

abstract class Collector<T extends PreviewCard> {
    private final DataReceiver<List<T>> receiver;
    private boolean isLoading = true;
    private Queue<String> waitQueue = new ConcurrentLinkedQueue<>();

    Collector(DataReceiver<List<T>> r) {
        this.receiver = r;
    }

    /**
     * Blocking a tag twice adds it once; releasing a tag that is not waiting does nothing.
     */
    public void block(String tag) {
        if (!waitQueue.contains(tag)) {
            waitQueue.add(tag);
        }
    }

    public void release(String tag) {
        if (waitQueue.remove(tag) && waitQueue.isEmpty()) {
            List<T> merged = merge();
            if (merged != null) {
                isLoading = false;
                receiver.onReceived(merged);
            }
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    protected abstract List<T> merge();
}
