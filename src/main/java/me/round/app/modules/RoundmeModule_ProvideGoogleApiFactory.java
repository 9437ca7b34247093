/*
 * Supplies the GoogleApi Retrofit interface. Each get() resolves the Gson and CookieStore
 * providers, in that order, and passes them to RoundmeModule.provideGoogleApi, which builds a new
 * REST adapter for the Google base URL and creates the proxy from it.
 */
package me.round.app.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

import me.round.app.api.GoogleApi;

public final class RoundmeModule_ProvideGoogleApiFactory implements Factory<GoogleApi> {
  private final RoundmeModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<CookieStore> cookieStoreProvider;
  
  public RoundmeModule_ProvideGoogleApiFactory(
      RoundmeModule module, 
      Provider<Gson> gsonProvider, 
      Provider<CookieStore> cookieStoreProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public GoogleApi get() {  
    // Each call builds a fresh adapter and OkHttpClient inside the module, and the base URL is
    // read again from the "endpoints" preferences at that moment, so an override stored in between
    // takes effect.
    return Preconditions.checkNotNull(
        module.provideGoogleApi(gsonProvider.get(), cookieStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApi> create(
      RoundmeModule module, 
      Provider<Gson> gsonProvider, 
      Provider<CookieStore> cookieStoreProvider) {
    return new RoundmeModule_ProvideGoogleApiFactory(module, gsonProvider, cookieStoreProvider);
  }
}
