/*
 * Fills the injected api field of a CommentModel, taking a value from the Provider at each
 * injection.
 */
package me.round.app.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.api.RoundmeApi;

/**
 * Sets the api field of a CommentModel from its provider.
 */
public final class CommentModel_MembersInjector implements MembersInjector<CommentModel> {
  private final Provider<RoundmeApi> apiProvider;

  public CommentModel_MembersInjector(Provider<RoundmeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CommentModel> create(Provider<RoundmeApi> apiProvider) {  
      return new CommentModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CommentModel instance) {  
    // Fails fast on a null instance, while the static injectApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because this class shares
    // CommentModel's package.
    instance.api = apiProvider.get();
  }

  public static void injectApi(CommentModel instance, Provider<RoundmeApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
