/*
 * Merges the user, disk and network blocks into one block, in that fixed order, by listening to
 * each of them and to writes to the account preferences. Any child update or preference write
 * recomputes the merged blocker, and listeners hear only when it differs from the last value.
 * Example: user clear, disk blocking and network reporting NETWORK yields the disk's blocker and
 * text.
 */
package me.round.app.offline;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.app.modules.SharedPrefsModule;

/**
 * The user, disk and network blocks as one: the first of them that blocks, in that order, is the
 * blocker. Listeners hear of every change of the combined blocker.
 */
public class SyncBlockImpl implements SyncBlock, SyncBlock.SyncBlockUpdate,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Order sets priority: the first block reporting a blocker wins.
     */
    private final List<SyncBlock> blocks;
    /**
     * Copy-on-write so a listener may add or remove listeners while being notified.
     */
    private final List<SyncBlockUpdate> listeners = new CopyOnWriteArrayList<>();
    private Blocker lastBlocker;

    public SyncBlockImpl(UserBlock userBlock, DiskBlock diskBlock, SyncBlock networkBlock) {
        blocks = Arrays.asList(userBlock, diskBlock, networkBlock);
        // Registered before the seed below, so no child change is missed between seeding and
        // listening.
        for (SyncBlock block : blocks) {
            block.addUpdateListener(this);
        }
        lastBlocker = getBlocker();
        // Nobody pushes the sync switches (UserPrefsModel): a write to their prefs samples again.
        new SharedPrefsModule().provideAccountSp(userBlock.app).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        refresh();
    }

    @Nullable
    @Override
    public Blocker getBlocker() {
        SyncBlock block = getBlockingBlock();
        // Asks the winning block again, so the value may differ from the one seen during the
        // search if it changed in between.
        return block != null ? block.getBlocker() : null;
    }

    @Nullable
    @Override
    public String getBlockDesc() {
        SyncBlock block = getBlockingBlock();
        // Null when nothing blocks, unlike the children, which always return a text.
        return block != null ? block.getBlockDesc() : null;
    }

    @Override
    public void refresh() {
        // Children may notify during their own refresh; the final check below catches any change
        // they did not push, and the comparison keeps one change from being announced twice.
        for (SyncBlock block : blocks) {
            block.refresh();
        }
        notifyIfChanged();
    }

    @Override
    public void addUpdateListener(SyncBlockUpdate listener) {
        // Duplicates are refused, so a listener is told at most once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeUpdateListener(SyncBlockUpdate listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSyncBlockUpdated(@Nullable SyncBlock block) {
        notifyIfChanged();
    }

    /**
     * Listeners receive this merged block, not the child that changed, and are called while the
     * lock is held.
     */
    private synchronized void notifyIfChanged() {
        Blocker blocker = getBlocker();
        if (blocker != lastBlocker) {
            lastBlocker = blocker;
            for (SyncBlockUpdate listener : listeners) {
                listener.onSyncBlockUpdated(this);
            }
        }
    }

    @Nullable
    private SyncBlock getBlockingBlock() {
        for (SyncBlock block : blocks) {
            if (block.getBlocker() != null) {
                return block;
            }
        }
        return null;
    }
}
