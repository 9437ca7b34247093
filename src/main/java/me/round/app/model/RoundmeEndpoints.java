/*
 * Supplies the API base URL and the static base URL that image links use.
 */
package me.round.app.model;

public interface RoundmeEndpoints {
    String getEndpoint();
    String getStaticEndpoint();

}
