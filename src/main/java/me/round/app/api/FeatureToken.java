package me.round.app.api;

/**
 * Google Play purchase token sent to unlock a feature
 */
public class FeatureToken {

    private final String type;
    private final String token;

    /**
     * The only way to build a token; the type is always "offline".
     */
    public static FeatureToken offlineSpaces(String token) {
        return new FeatureToken("offline", token);
    }

    /**
     * The order id is sent under the key token.
     */
    private FeatureToken(String type, String orderId) {
        this.type = type;
        this.token = orderId;
    }
}
