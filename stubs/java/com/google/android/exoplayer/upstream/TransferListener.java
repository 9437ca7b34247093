// Stand-in for com.google.android.exoplayer.upstream.TransferListener (ExoPlayer 1.x, not served
// here): hears of data transfers.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
