/*
 * Supplies the main RestAdapter: each get() resolves Gson, RoundmeEndpoints and CookieStore from
 * their providers and passes them to RoundmeModule.provideRoundMeRESTAdapter, which reads the
 * endpoint and builds the client. All four dependencies are fixed at construction, and only
 * assertions check them for null.
 */
package me.round.app.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

import retrofit.RestAdapter;

public final class RoundmeModule_ProvideRoundMeRESTAdapterFactory implements Factory<RestAdapter> {
  private final RoundmeModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<RoundmeEndpoints> endpointsProvider;
  private final Provider<CookieStore> cookieStoreProvider;
  
  public RoundmeModule_ProvideRoundMeRESTAdapterFactory(
      RoundmeModule module, 
      Provider<Gson> gsonProvider, 
      Provider<RoundmeEndpoints> endpointsProvider, 
      Provider<CookieStore> cookieStoreProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public RestAdapter get() {  
    // Arguments are evaluated left to right, so Gson is obtained before the endpoints and cookie
    // store; no result is cached, and every get() yields a new adapter with its own OkHttpClient
    // and CookieManager.
    return Preconditions.checkNotNull(
        module.provideRoundMeRESTAdapter(gsonProvider.get(), endpointsProvider.get(), cookieStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      RoundmeModule module, 
      Provider<Gson> gsonProvider, 
      Provider<RoundmeEndpoints> endpointsProvider, 
      Provider<CookieStore> cookieStoreProvider) {
    return new RoundmeModule_ProvideRoundMeRESTAdapterFactory(
        module, gsonProvider, endpointsProvider, cookieStoreProvider);
  }
}
