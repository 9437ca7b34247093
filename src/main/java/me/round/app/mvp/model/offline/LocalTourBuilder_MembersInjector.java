/*
 * Sets the two injected fields of LocalTourBuilder, the offline user provider and the local tour
 * model, from javax.inject providers. They are set either together through injectMembers or one at
 * a time through the static methods.
 */
package me.round.app.mvp.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.OfflineUserProvider;

public final class LocalTourBuilder_MembersInjector implements MembersInjector<LocalTourBuilder> {
  private final Provider<OfflineUserProvider> userProvider;
  private final Provider<LocalTourModel> localTourModelProvider;

  public LocalTourBuilder_MembersInjector(Provider<OfflineUserProvider> userProvider, Provider<LocalTourModel> localTourModelProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert userProvider != null;
    this.userProvider = userProvider;
    assert localTourModelProvider != null;
    this.localTourModelProvider = localTourModelProvider;
  }

  public static MembersInjector<LocalTourBuilder> create(Provider<OfflineUserProvider> userProvider, Provider<LocalTourModel> localTourModelProvider) {  
      return new LocalTourBuilder_MembersInjector(userProvider, localTourModelProvider);
  }

  @Override
  public void injectMembers(LocalTourBuilder instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userProvider = userProvider.get();
    instance.localTourModel = localTourModelProvider.get();
  }

  /**
   * There is no null check here, so a null instance fails on the field assignment.
   */
  public static void injectUserProvider(LocalTourBuilder instance, Provider<OfflineUserProvider> userProvider) {
    instance.userProvider = userProvider.get();
  }

  public static void injectLocalTourModel(LocalTourBuilder instance, Provider<LocalTourModel> localTourModelProvider) {
    instance.localTourModel = localTourModelProvider.get();
  }
}
