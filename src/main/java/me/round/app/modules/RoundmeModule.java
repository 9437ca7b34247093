/*
 * Builds the app's networking stack and shared singletons for injection. Both Retrofit interfaces
 * come from createRESTAdapter, which sets up an OkHttpClient around the shared cookie store, an
 * optional network interceptor, a Gson converter and an error handler that turns each
 * RetrofitError into an RMServiceException. Its client also gives bodiless POST and PUT requests
 * an empty body. The main API takes its base URL from RoundmeEndpoints, and the Google API can
 * take one from the "endpoints" preferences. The App given to the constructor backs the context,
 * cookie store, account data and API key bindings.
 */
package me.round.app.modules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookieStore;

import javax.inject.Singleton;

import me.round.app.AccountData;
import me.round.app.ApiKeys;
import me.round.app.App;
import me.round.app.PersistentCookieStore;
import me.round.app.api.GoogleApi;
import me.round.app.api.RoundmeApi;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.networking.RMServiceException;
import me.round.app.utils.GsonUtils;
import me.round.app.utils.StethoExt;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

import timber.log.Timber;

@Module
public class RoundmeModule {


    /**
     * provideApp returns this field as-is, so every App injection, and the cookie store and
     * account data built from it, share this one instance.
     */
    public final App app;

    public RoundmeModule(App app) {
        this.app = app;
    }

    /**
     * The endpoint is read once, when the singleton is first built, so a later change in
     * RoundmeEndpoints does not reach an adapter that already exists.
     */
    @Provides
    @Singleton
    public RestAdapter provideRoundMeRESTAdapter(Gson gson, RoundmeEndpoints endpoints, CookieStore cookieStore) {
        return createRESTAdapter(gson, endpoints.getEndpoint(), cookieStore);
    }

    /**
     * Builds a fresh OkHttpClient and RestAdapter on each call, so the two callers get separate
     * clients that share only the Gson instance and cookie store passed in.
     */
    private RestAdapter createRESTAdapter(Gson gson, String endpoint, CookieStore cookieStore) {

        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // No extra request headers are added.
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        // A null policy makes CookieManager accept cookies only from the server that set them;
        // because the store is shared, cookies stored by one adapter are visible to the other.
        okHttpClient.setCookieHandler(new CookieManager(cookieStore, null));

        final Interceptor networkInterceptor = StethoExt.getNetworkInterceptor();
        // The helper may return null, and the interceptor is added only when one exists.
        if (networkInterceptor != null) {
            okHttpClient.networkInterceptors().add(networkInterceptor);
        }

        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(new ErrorHandler() {
                    // Never throws: if mapping fails, that failure is printed, logged to
                    // Crashlytics and returned itself, so Retrofit receives it instead of an
                    // RMServiceException.
                    @Override
                    public Throwable handleError(@Nullable RetrofitError error) {
                        Throwable result;
                        try {
                            result = guardedCheck(error);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(new Exception("Exception while handling retrofit error", e));
                            result = e;
                        }
                        return result;
                    }

                    // Maps the Retrofit error kind onto RMServiceException kinds; for example, a
                    // 404 reply arrives as kind HTTP and becomes an HTTP RMServiceException
                    // carrying that response.
                    private Throwable guardedCheck(@Nullable RetrofitError error) {
                        Throwable result = null;
                        if (error != null && error.getKind() != null) {
                            switch (error.getKind()) {
                                case NETWORK:
                                    // A network failure gets null as its response instead of
                                    // error.getResponse().
                                    result = new RMServiceException(RMServiceException.Kind.NETWORK, null, error);
                                    break;
                                case CONVERSION: {
                                    Timber.e("json conversion error: " + error.getMessage());
                                    result = new RMServiceException(RMServiceException.Kind.CONVERSION, error.getResponse(), error);
                                    break;
                                }
                                case HTTP: {

                                    RMServiceException exception = new RMServiceException(RMServiceException.Kind.HTTP, error.getResponse(), error);

                                    String message;
                                    // The body is used only for the log line below; a missing body
                                    // is written as "(null)" and the exception is returned
                                    // unchanged.
                                    String body = exception.getBody();
                                    message = body == null ? "(null)" : body;


                                    Timber.e("body: " + error + " : " + message);
                                    result = exception;
                                    break;
                                }
                                case UNEXPECTED:
                                    result = new RMServiceException(RMServiceException.Kind.UNEXPECTED, error.getResponse(), error);
                                    break;

                            }
                        }

                        // Reached when error is null, its kind is null, or the kind has no case
                        // above; the response is read only when error exists.
                        if (result == null) {
                            result = new RMServiceException(RMServiceException.Kind.UNKNOWN, error != null ? error.getResponse() : null, error);
                        }

                        return result;
                    }
                }).setClient(new OkClient(okHttpClient) {
                    // OkHttp 2.4+ refuses a POST or PUT without a body (follow, favourite): send an empty one
                    @Override
                    public Response execute(Request request) throws IOException {
                        if (request.getBody() == null && ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()))) {
                            // The rebuilt request keeps the method, URL and headers and gets a
                            // zero-length body with no MIME type.
                            request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), new TypedByteArray(null, new byte[0]));
                        }
                        return super.execute(request);
                    }
                })
                .setRequestInterceptor(interceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
    }

    /**
     * Retrofit builds the proxy from the singleton adapter, so all RoundmeApi calls share its
     * client, cookies and error mapping.
     */
    @Provides
    @Singleton
    public RoundmeApi provideRoundMeApi(RestAdapter restAdapter) {
        return restAdapter.create(RoundmeApi.class);
    }


    /**
     * Built through createRESTAdapter, so it gets its own OkHttpClient but the same error mapping
     * and empty-body handling as the main API.
     */
    @Provides
    @Singleton
    public GoogleApi provideGoogleApi(Gson gson, CookieStore cookieStore) {
        // Uses the same Gson and cookie store as the main API; the host is Google's unless the
        // "endpoints" preferences hold a "google" base URL.
        return createRESTAdapter(gson, app.getSharedPreferences("endpoints", Context.MODE_PRIVATE)
                .getString("google", GoogleApi.ENDPOINT), cookieStore).create(GoogleApi.class);
    }


    @Provides
    @Singleton
    public Gson providesGson() {
        // No custom adapters or naming policy are registered, so JSON keys map to model field
        // names unchanged.
        final GsonBuilder builder = new GsonBuilder();

        return builder.create();
    }

    @Provides
    @Singleton
    public GsonUtils providesGsonUtils() {
        return new GsonUtils();
    }

    @Provides
    @Singleton
    public ApiKeys provideApiKeys() {
        return new ApiKeys(app);
    }

    @Provides
    @Singleton
    public App provideApp() {
        return app;
    }

    @Provides
    public Context provideContext() {
        return app.getBaseContext();
    }

    /**
     * Each injection gets a new Handler on the main looper, so posted work runs on the UI thread.
     */
    @Provides
    public Handler providerHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * One store for the whole component; both REST adapters wrap it in their own CookieManagers.
     */
    @Provides
    @Singleton
    public CookieStore provideCookieStore(App app) {
        return new PersistentCookieStore(app);
    }

    @Provides
    @Singleton
    public AccountData provideAccountData(App app) {
        return new AccountData(app);
    }
}
