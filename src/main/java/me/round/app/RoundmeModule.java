/*
 * Dagger module that builds the app's networking graph and hands out the application object. One
 * Gson instance feeds provideRoundMeRESTAdapter, whose singleton RestAdapter yields the RoundmeApi
 * proxy, while provideGoogleApi builds a second adapter against the Google endpoint with the same
 * setup. Both adapters come from createRESTAdapter, which wires OkHttp with a persistent cookie
 * store, a Stetho network interceptor, Gson conversion and an error handler that turns Retrofit
 * failures into RMServiceException or RuntimeException. With complete = false, the graph may take
 * some bindings from other modules.
 */
package me.round.app;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.net.CookieManager;

import javax.inject.Singleton;

import me.round.app.api.GoogleApi;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.mvp.model.CategoryModel;
import me.round.app.mvp.model.CollectionModel;
import me.round.app.mvp.model.CommentModel;
import me.round.app.mvp.model.FeedbackModel;
import me.round.app.mvp.model.GeoModel;
import me.round.app.mvp.model.GeocoderModel;
import me.round.app.mvp.model.SignInModel;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.model.loaders.PagedListModel;
import me.round.app.mvp.model.loaders.SearchCommunityModel;
import me.round.app.mvp.model.loaders.SearchTourListModel;
import me.round.app.mvp.presenter.DrawerPresenterImpl;
import me.round.app.mvp.presenter.ProfilePresenterImpl;
import me.round.app.networking.RMServiceException;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

/**
 * roundme module
 *
 */
@Module(
        complete = false,
        library = true,
        injects = {
                App.class,
                ErrorResponseFactory.Parser.class,
                PagedListModel.class,
                DrawerPresenterImpl.class,
                UserModel.class,
                TourModel.class,
                GeoModel.class,
                ProfilePresenterImpl.class,
                SearchTourListModel.class,
                SearchCommunityModel.class,
                SignInModel.class,
                GeocoderModel.class,
                CollectionModel.class,
                FeedbackModel.class,
                AccountData.class,
                CategoryModel.class,
                CommentModel.class
        })
public class RoundmeModule {

    // Set once in the constructor and read by createRESTAdapter for its context, and by the
    // ApiKeys and App providers.
    public final App app;

    public RoundmeModule(App application) {
        this.app = application;
    }

    @Provides @Singleton RestAdapter provideRoundMeRESTAdapter(Gson gson) {
        return createRESTAdapter(gson, Endpoints.getEndpoint());
    }

    // Each call builds its own OkHttpClient and CookieManager, so the RoundMe and Google adapters
    // never share a client object.
    private RestAdapter createRESTAdapter(Gson gson, String endpoint) {
        final RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // no extra request parameters are added
            }
        };

        OkHttpClient okHttpClient = new OkHttpClient();
        // The cookie store comes from AccountData on the application context, so cookies persist
        // and are sent on later requests; a null policy makes java.net.CookieManager accept
        // cookies only from the original server.
        final CookieManager cookieManager = new CookieManager(AccountData.getCookieStore(app.getApplicationContext()), null);
        okHttpClient.setCookieHandler(cookieManager);
        // A network interceptor sees the requests as they go over the wire, so Stetho shows the
        // real headers, cookies included.
        okHttpClient.networkInterceptors().add(new StethoInterceptor());

        // Log level NONE silences Retrofit's own logging; traffic stays visible only through
        // Stetho and the Timber calls in the error handler.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        RuntimeException resultException;
                        // NETWORK failures have no response, so null is passed; CONVERSION and
                        // HTTP keep the response so callers can inspect the status and body.
                        switch (cause.getKind()) {
                            case NETWORK:
                                resultException = new RMServiceException(RMServiceException.Kind.NETWORK, null, cause);
                                break;
                            case CONVERSION:
                                Timber.e("json conversion error: " + cause.getMessage());
                                resultException = new RMServiceException(RMServiceException.Kind.CONVERSION, cause.getResponse(),
                                        cause);
                                break;
                            case HTTP:
                                resultException = new RMServiceException(RMServiceException.Kind.HTTP, cause.getResponse(), cause);
                                // The cast always holds because resultException was just assigned
                                // an RMServiceException. A 404 with body "x" logs "body: <cause
                                // text> : x", and a missing body logs "(null)".
                                String body = ((RMServiceException) resultException).getBody();
                                String msg = "body: " + cause + " : " + ((body != null) ? body : "(null)");
                                Timber.e(msg);
                                break;
                            case UNEXPECTED:
                                // Callers that catch only RMServiceException will not catch this
                                // plain RuntimeException.
                                resultException = new RuntimeException("Unexpected service error!", cause);
                                break;
                            default:
                                resultException = new RuntimeException("Unknown service error!", cause);
                        }
                        return resultException;
                    }
                })
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE);

        return builder.build();
    }

    @Provides @Singleton RoundmeApi provideRoundMeApi(RestAdapter restAdapter) {
        return restAdapter.create(RoundmeApi.class);
    }

    // This adapter is built directly rather than injected, so the RestAdapter binding always stays
    // the RoundMe one.
    @Provides @Singleton GoogleApi provideGoogleApi(Gson gson) {
        return createRESTAdapter(gson, Endpoints.getGoogleApiEndpoint()).create(GoogleApi.class);
    }

    // A default Gson with no custom adapters, shared by both REST adapters.
    @Provides @Singleton Gson providesGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public ApiKeys provideApiKeys() { return new ApiKeys(app); }

    @Provides
    @Singleton
    public App provideApp() {
        return app;
    }
}
