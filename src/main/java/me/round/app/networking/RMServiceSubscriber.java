package me.round.app.networking;

import me.round.app.App;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Subscriber for API calls: a service failure goes to onServiceException, which subclasses
 * override to report it; anything else is logged.
 */
public abstract class RMServiceSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // nop
    }

    @Override
    public void onError(Throwable e) {
        // Service failures go to the overridable hook; any other throwable is logged and passed to
        // App.handleSilentException.
        if (e instanceof RMServiceException) {
            onServiceException((RMServiceException) e);
        } else {
            Timber.e(e, "request failed");
            App.handleSilentException(e);
        }
    }

    protected void onServiceException(RMServiceException exception) {
        // The default only logs with the kind, so a subclass that does not override it tells the
        // user nothing.
        Timber.e(exception, "service exception: " + exception.kind);
    }
}
