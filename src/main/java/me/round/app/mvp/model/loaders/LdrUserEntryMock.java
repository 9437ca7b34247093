/*
 * Mock follow-entry loader that delivers the stub list of follow entries on the first call and an
 * empty list afterwards, until setLoadedCount(0) starts it over. The count is stored before the
 * receiver runs. If the stub list is empty the count stays 0, so every call delivers it again.
 * isLoading is always false and stop does nothing.
 */
package me.round.app.mvp.model.loaders;

import java.util.Collections;
import java.util.List;

import me.round.app.api.FollowEntry;
import me.round.app.mvp.model.DataReceiver;

public class LdrUserEntryMock implements FollowEntryLoader {

    private int loadedCount;

    @Override
    public void loadNextPage(DataReceiver<List<FollowEntry>> dataReceiver) {
        if (getLoadedCount() == 0) {
            final List<FollowEntry> stubList = FollowEntry.stubList();
            setLoadedCount(stubList.size());
            dataReceiver.onReceived(stubList);
        } else {
            dataReceiver.onReceived(Collections.<FollowEntry>emptyList());
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void setLoadedCount(int loaded) {
        this.loadedCount = loaded;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }
}
