/*
 * Adapts an AbstractPanoramaView to InterceptorProvider: each getInterceptor call asks the view's
 * getNetworkInterceptor again, with nothing cached here.
 */
package me.round.panview;

import com.squareup.okhttp.Interceptor;

import me.round.panview.render.InterceptorProvider;

class PanoramaInterceptorBridge implements InterceptorProvider {

    final AbstractPanoramaView view;

    PanoramaInterceptorBridge(AbstractPanoramaView view) {
        this.view = view;
    }

    @Override
    public Interceptor getInterceptor() {
        return view.getNetworkInterceptor();
    }

}
