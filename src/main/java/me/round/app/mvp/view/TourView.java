/*
 * A tour screen that receives the tour, its favorite state and a draft holding it.
 */
package me.round.app.mvp.view;

import me.round.app.model.Draft;
import me.round.app.model.Tour;

public interface TourView extends View {
    void setTour(Tour tour);

    void setFavorite(boolean isFavorite);

    void onTourInDraft(Draft draft);
}
