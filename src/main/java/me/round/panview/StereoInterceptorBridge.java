/*
 * Adapts an AbstractStereoPanoramaView to InterceptorProvider, forwarding each getInterceptor call
 * to the view's getNetworkInterceptor with nothing cached, just as PanoramaInterceptorBridge does.
 */
package me.round.panview;

import com.squareup.okhttp.Interceptor;

import me.round.panview.render.InterceptorProvider;

class StereoInterceptorBridge implements InterceptorProvider {

    final AbstractStereoPanoramaView view;

    StereoInterceptorBridge(AbstractStereoPanoramaView view) {
        this.view = view;
    }

    @Override
    public Interceptor getInterceptor() {
        return view.getNetworkInterceptor();
    }

}
