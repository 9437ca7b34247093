package me.round.app.api;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Google services API implementation
 */
public interface GoogleApi {

    /**
     * Base URL; request paths below are relative to it.
     */
    String ENDPOINT = "https://maps.googleapis.com";

    /**
     * Geocoding lookup/search by inputted string
     */
    @GET("/maps/api/geocode/json")
    Observable<GoogleGeodingResponse> geocode(
            @Query("address") String address,
            @Query("key") String key);
}
