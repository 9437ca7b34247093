/*
 * Injects dependencies into SearchOfflineTourModel by setting its provider field from a Provider
 * of the offline tour provider.
 */
package me.round.app.mvp.model.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.OfflineTourProvider;

public final class SearchOfflineTourModel_MembersInjector
    implements MembersInjector<SearchOfflineTourModel> {
  private final Provider<OfflineTourProvider> providerProvider;

  public SearchOfflineTourModel_MembersInjector(Provider<OfflineTourProvider> providerProvider) {
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SearchOfflineTourModel> create(Provider<OfflineTourProvider> providerProvider) {
    return new SearchOfflineTourModel_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SearchOfflineTourModel instance) {
    // A null instance fails with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.provider = providerProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check on the instance.
   */
  public static void injectProvider(SearchOfflineTourModel instance, Provider<OfflineTourProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }
}
