/*
 * Mock news loader that delivers the stub news list on the first call and empty lists afterwards,
 * until setLoadedCount(0) resets it. Loading is synchronous, so isLoading is always false.
 */
package me.round.app.mvp.model.loaders;

import java.util.Collections;
import java.util.List;

import me.round.app.model.UserNews;
import me.round.app.mvp.model.DataReceiver;

public class LdrUserNewsMock implements UserNewsLoader{

    private int loadedCount;

    @Override
    public void loadNextPage(DataReceiver<List<UserNews>> dataReceiver) {
        if (loadedCount == 0) {
            final List<UserNews> userNewses = UserNews.stubList();
            // Adding to a count known to be 0 gives the same result as setting it. Five stub items
            // make the count 5, so the next call takes the empty-list branch.
            loadedCount += userNewses.size();
            dataReceiver.onReceived(userNewses);
        } else {
            dataReceiver.onReceived(Collections.<UserNews>emptyList());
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
        loadedCount = loaded;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }
}
