/*
 * Marks a searchable item that can report a geographic point.
 */
package me.round.app.model;

public interface GeoLocated extends IdentityList.Searchable {
    SimpleGeoPoint getGeoLocation();
}
