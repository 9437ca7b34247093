package me.round.panview;

import android.os.Bundle;

/**
 * Interface to handle events in the owner activity or view.
 */
public interface Lifecycle {

    /**
     * Notifies that the activity was resumed.
     */
    void onResume();

    /**
     * Allows to preserve the state before a configuration change.
     */
    void onSaveState(Bundle state);

    /**
     * Restores the state written by {@link #onSaveState(Bundle)}.
     */
    void onRestoreState(Bundle state);

    /**
     * Notifies that the activity was paused.
     */
    void onPause();
}
