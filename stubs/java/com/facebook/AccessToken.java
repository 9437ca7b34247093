// Stand-in for com.facebook.AccessToken (Facebook SDK, not served here). There is no current token
// unless setCurrentAccessToken sets one (Facebook sign-in itself is not rebuilt, see LoginManager).
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Date expires;

    /**
     * The library's constructor; only the token, user id and expiry matter to the callers. A null
     * expiry never expires.
     */
    public AccessToken(String accessToken, String applicationId, String userId,
                       Collection<String> permissions, Collection<String> declinedPermissions,
                       AccessTokenSource accessTokenSource, Date expirationTime, Date lastRefreshTime) {
        this.token = accessToken;
        this.userId = userId;
        this.expires = expirationTime != null ? expirationTime : new Date(Long.MAX_VALUE);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Memory only; the SDK also caches the token and broadcasts the change.
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
