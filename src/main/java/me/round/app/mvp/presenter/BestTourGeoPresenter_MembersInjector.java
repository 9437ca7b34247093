/*
 * Fills the model field of a BestTourGeoPresenter from a GeoModel Provider, either through an
 * injector instance made by create or through the static injectModel helper.
 */
package me.round.app.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.mvp.model.GeoModel;

public final class BestTourGeoPresenter_MembersInjector
    implements MembersInjector<BestTourGeoPresenter> {
  private final Provider<GeoModel> modelProvider;

  public BestTourGeoPresenter_MembersInjector(Provider<GeoModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(BestTourGeoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether presenters share one GeoModel depends on how the
    // provider is bound.
    instance.model = modelProvider.get();
  }

  public static MembersInjector<BestTourGeoPresenter> create(Provider<GeoModel> modelProvider) {
    return new BestTourGeoPresenter_MembersInjector(modelProvider);
  }

  public static void injectModel(BestTourGeoPresenter instance, Provider<GeoModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
