/*
 * Fills the four injectable fields of an OfflineUserEntity: the local user model, the profile
 * model used as its cloud source, the user storage and the offline user provider. It is created
 * from four javax.inject providers, through the constructor or create. injectMembers calls get on
 * each provider and writes the results straight into the entity's package-visible fields. The
 * static inject methods set a single field from a single provider.
 */
package me.round.app.model.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.offline.LocalUserModel;
import me.round.app.offline.OfflineStorage;
import me.round.app.offline.OfflineUserProvider;

public final class OfflineUserEntity_MembersInjector implements MembersInjector<OfflineUserEntity> {
  private final Provider<LocalUserModel> localModelProvider;
  private final Provider<ProfileModel> cloudModelProvider;
  private final Provider<OfflineStorage> storageProvider;
  private final Provider<OfflineUserProvider> providerProvider;
  /**
   * The asserts check the providers only when assertions are enabled at runtime. Without them a
   * null provider is accepted here and fails at the first get.
   */
  public OfflineUserEntity_MembersInjector(Provider<LocalUserModel> localModelProvider, Provider<ProfileModel> cloudModelProvider, Provider<OfflineStorage> storageProvider, Provider<OfflineUserProvider> providerProvider) {  
    assert localModelProvider != null;
    this.localModelProvider = localModelProvider;
    assert cloudModelProvider != null;
    this.cloudModelProvider = cloudModelProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  /**
   * A null instance is rejected with an explicit NullPointerException. Otherwise every field is
   * overwritten with a fresh get from its provider, in declaration order.
   */
  @Override
  public void injectMembers(OfflineUserEntity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localModel = localModelProvider.get();
    instance.cloudModel = cloudModelProvider.get();
    instance.storage = storageProvider.get();
    // The provider supplied as providerProvider yields the OfflineUserProvider that is stored in
    // the entity's provider field.
    instance.provider = providerProvider.get();
  }

  public static MembersInjector<OfflineUserEntity> create(Provider<LocalUserModel> localModelProvider, Provider<ProfileModel> cloudModelProvider, Provider<OfflineStorage> storageProvider, Provider<OfflineUserProvider> providerProvider) {  
      return new OfflineUserEntity_MembersInjector(localModelProvider, cloudModelProvider, storageProvider, providerProvider);
  }

  public static void injectLocalModel(OfflineUserEntity instance, Provider<LocalUserModel> localModelProvider) {
    instance.localModel = localModelProvider.get();
  }

  public static void injectCloudModel(OfflineUserEntity instance, Provider<ProfileModel> cloudModelProvider) {
    instance.cloudModel = cloudModelProvider.get();
  }

  /**
   * No null check on instance here. Whether the storage obtained matches the entity's named
   * "user_storage" qualifier depends on the provider passed in.
   */
  public static void injectStorage(OfflineUserEntity instance, Provider<OfflineStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }

  public static void injectProvider(OfflineUserEntity instance, Provider<OfflineUserProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }
}
