/*
 * Marks a page loader that produces tours.
 */
package me.round.app.mvp.model.loaders;

import me.round.app.model.Tour;

public interface TourLoader extends PageLoader<Tour> {
}
