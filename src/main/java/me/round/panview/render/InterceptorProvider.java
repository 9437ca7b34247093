package me.round.panview.render;

import com.squareup.okhttp.Interceptor;

/**
 * Provides an OkHttp interceptor to intercept a HTTP request and response.
 */
public interface InterceptorProvider {

    /**
     * Fetch the interceptor
     *
     * @return the created interceptor;
     */
    Interceptor getInterceptor();
}
