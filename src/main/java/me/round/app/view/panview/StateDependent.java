package me.round.app.view.panview;

import android.os.Bundle;

/**
 * Defines view which reacts on activity life cycle events
 *
 */
interface StateDependent {

    /**
     * Called when all view components should pause
     */
    void onPause();

    /**
     * Called when all view components should resume
     */
    void onResume();

    /**
     * Called when all view components should save data
     */
    void onSaveState(Bundle outState);

    /**
     * Called when all view components should restore data
     *
     * @param savedState
     */
    void onRestoreState(Bundle savedState);

}
