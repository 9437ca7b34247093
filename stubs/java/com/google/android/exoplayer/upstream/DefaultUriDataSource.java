// Stand-in for com.google.android.exoplayer.upstream.DefaultUriDataSource (ExoPlayer 1.x, not
// served here): would read http(s), file and asset URIs. The stand-in player reads nothing.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource implements DataSource {

    private final TransferListener listener;
    private final String userAgent;

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        this.listener = listener;
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        return "DefaultUriDataSource{userAgent=" + userAgent + ", listener=" + listener + "}";
    }
}
