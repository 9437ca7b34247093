/*
 * Reports a free-space blocker for sync when the app's internal files directory has less than 200
 * MB available. The figure is sampled in the constructor and again on each refresh call, so
 * getBlocker reflects the last sample rather than live disk state.
 */
package me.round.app.offline;

import android.content.Context;

import java.io.File;

import me.round.app.R;

public class DiskBlock implements SyncBlock {

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, which fits in int arithmetic.
     */
    static final long MIN_FREE_SPACE = 200 * 1024 * 1024; /*200 MB*/
    private final Context context;
    private SyncBlockUpdate listener;
    /**
     * -1 means no sample yet, which getBlocker treats as not blocking.
     */
    private long freeSpace = -1;

    public DiskBlock(Context context) {
        this.context = context;
        refresh();
    }

    @Override
    public Blocker getBlocker() {
        Blocker result = null;

        if (freeSpace >= 0 && freeSpace < MIN_FREE_SPACE) {
            result = Blocker.FREE_SPACE;
        }

        return result;
    }

    @Override
    public String getBlockDesc() {
        return context.getString(R.string.disk_space);
    }

    @Override
    public void refresh() {
        File path = context.getFilesDir();
        if (path != null) {
            freeSpace = path.getFreeSpace();
        }
    }

    @Override
    public void addUpdateListener(SyncBlockUpdate listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void removeUpdateListener(SyncBlockUpdate listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

}
