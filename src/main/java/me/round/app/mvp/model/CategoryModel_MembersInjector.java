/*
 * Fills the injected api field of a CategoryModel, taking a value from the Provider at each
 * injection.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a CategoryModel from its provider.
 */
public final class CategoryModel_MembersInjector implements MembersInjector<CategoryModel> {
  private final Provider<RoundmeApi> apiProvider;

  public CategoryModel_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CategoryModel> create(Provider<RoundmeApi> apiProvider) {  
      return new CategoryModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CategoryModel instance) {  
    // Fails fast on a null instance, while the static injectApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares
    // CategoryModel's package.
    instance.api = apiProvider.get();
  }

  public static void injectApi(CategoryModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
