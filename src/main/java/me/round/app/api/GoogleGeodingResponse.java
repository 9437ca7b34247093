package me.round.app.api;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.google.GeocoderAddress;

/**
 * Geocoding result response object
 */
public class GoogleGeodingResponse {

    /**
     * Null if the response omits results.
     */
    private ArrayList<GeocoderAddress> results;

    /**
     * Geocoding status string as returned by the service.
     */
    private String status;

    /**
     * Info message on error condition
     */
    private String error_message;

    /**
     * Get a list of resolved geocoding addresses
     */
    public List<GeocoderAddress> getResults() {
        return results;
    }

    /**
     * Null unless the service reported an error.
     */
    public String getErrorMessage() {
        return error_message;
    }
}
