// Stand-in for com.facebook.CallbackManager (Facebook SDK, not served here). No Facebook activity
// is ever started here (see LoginManager), so no activity result belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false; the SDK's passes results to registered callbacks.
                    return false;
                }
            };
        }
    }
}
