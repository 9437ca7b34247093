/*
 * Links a user to a tour as a favorite, with the tour embedded.
 */
package me.round.app.model;

public class FavoriteItem {
    public int user_id;
    public int tour_id;
    public Tour tour;
    public int favorite_id;
}
