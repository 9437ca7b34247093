/*
 * Carries one exception and the listener to notify. ViewEngine.reportException posts it to the
 * engine's handler, so onViewException runs on that handler's thread instead of the thread that
 * reported the error.
 */
package me.round.panview.render;

import me.round.panview.PanoramaListener;

class ExceptionNotifier implements Runnable {

    final PanoramaListener listener;
    final Exception exception;
    final ViewEngine viewEngine;

    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    ExceptionNotifier(
        ViewEngine viewEngine,
        final PanoramaListener listener,
        final Exception exception
    ) {
        this.viewEngine = viewEngine;
        this.listener = listener;
        this.exception = exception;
    }

    // Runnable Interface
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void run() {
        listener.onViewException(exception);
    }
}
