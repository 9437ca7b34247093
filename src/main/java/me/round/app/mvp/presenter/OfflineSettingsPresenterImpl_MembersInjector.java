/*
 * Dagger members injector for the settings presenter, holding one Provider per injected field.
 * injectMembers asks each Provider for a value on every call and assigns it straight into the
 * presenter's package-visible fields. The static helpers set one field at a time from a given
 * Provider.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.UserPrefsModel;
import me.round.app.offline.OfflineTourProvider;

public final class OfflineSettingsPresenterImpl_MembersInjector implements MembersInjector<OfflineSettingsPresenterImpl> {
  private final Provider<OfflineTourProvider> providerProvider;
  private final Provider<UserPrefsModel> modelProvider;

  public OfflineSettingsPresenterImpl_MembersInjector(Provider<OfflineTourProvider> providerProvider, Provider<UserPrefsModel> modelProvider) {  
    // The asserts only take effect when the JVM runs with assertions enabled.
    assert providerProvider != null; 
    this.providerProvider = providerProvider;
    assert modelProvider != null; 
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<OfflineSettingsPresenterImpl> create(Provider<OfflineTourProvider> providerProvider, Provider<UserPrefsModel> modelProvider) {  
      return new OfflineSettingsPresenterImpl_MembersInjector(providerProvider, modelProvider);
  }

  @Override
  public void injectMembers(OfflineSettingsPresenterImpl instance) {  
    // A null target is rejected with an exception before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each Provider is made per injection, so what one presenter receives depends
    // on how each Provider is scoped.
    instance.provider = providerProvider.get();
    instance.model = modelProvider.get();
  }

  public static void injectProvider(OfflineSettingsPresenterImpl instance, Provider<OfflineTourProvider> providerProvider) {
    instance.provider = providerProvider.get();
  }

  public static void injectModel(OfflineSettingsPresenterImpl instance, Provider<UserPrefsModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
