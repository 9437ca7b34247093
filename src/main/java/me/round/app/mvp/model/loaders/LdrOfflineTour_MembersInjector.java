/*
 * Fills the model field of an LdrOfflineTour from a provider, taking a value from the provider on
 * each injection. create and the constructor keep the provider. injectMembers throws
 * NullPointerException for a null instance, while the static injectModel sets the field on the
 * given instance without that check.
 */
package me.round.app.mvp.model.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.offline.OfflineTourListModel;

public final class LdrOfflineTour_MembersInjector implements MembersInjector<LdrOfflineTour> {
  private final Provider<OfflineTourListModel> modelProvider;

  public LdrOfflineTour_MembersInjector(Provider<OfflineTourListModel> modelProvider) {  
    // This assert is checked only when assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<LdrOfflineTour> create(Provider<OfflineTourListModel> modelProvider) {  
      return new LdrOfflineTour_MembersInjector(modelProvider);
 
  }

  @Override
  public void injectMembers(LdrOfflineTour instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(LdrOfflineTour instance, Provider<OfflineTourListModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
