// Stand-in for com.facebook.AccessTokenSource (Facebook SDK, not served here): where a token came
// from.
package com.facebook;

public enum AccessTokenSource {
    /**
     * Fewer constants than the SDK enum.
     */
    NONE,
    FACEBOOK_APPLICATION_WEB,
    WEB_VIEW,
    TEST_USER
}
