package me.round.app.mvp.model;

import me.round.app.model.Draft;
import me.round.app.model.Tour;

/**
 * Receives a requested tour, or the draft it still is.
 */
public interface TourReceiver extends DataReceiver<Tour> {
    /**
     * This is called instead of onReceived when the tour is still a draft.
     */
    void onTourInDraft(Draft draft);
}
