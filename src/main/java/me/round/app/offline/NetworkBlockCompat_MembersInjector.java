/*
 * Fills the app and model fields of a NetworkBlockCompat from two providers, either both at once
 * through injectMembers or one at a time through the static helpers. Each injection calls get on
 * the providers again.
 */
package me.round.app.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.mvp.model.UserPrefsModel;

/**
 * Sets the app and model fields of a NetworkBlockCompat. Its constructor triggers this through the component.
 */
public final class NetworkBlockCompat_MembersInjector implements MembersInjector<NetworkBlockCompat> {
  private final Provider<App> appProvider;
  private final Provider<UserPrefsModel> modelProvider;

  public NetworkBlockCompat_MembersInjector(Provider<App> appProvider, Provider<UserPrefsModel> modelProvider)
  {
    // The asserts only take effect when assertions are enabled; otherwise a null provider surfaces
    // at the first get.
    assert (appProvider != null);
    this.appProvider = appProvider;
    assert (modelProvider != null);
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NetworkBlockCompat> create(Provider<App> appProvider, Provider<UserPrefsModel> modelProvider)
  {
    return new NetworkBlockCompat_MembersInjector(appProvider, modelProvider);
  }

  @Override
  public void injectMembers(NetworkBlockCompat instance)
  {
    // A null target throws at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written before the constructor that triggered this goes on to use app.
    instance.app = this.appProvider.get();
    instance.model = this.modelProvider.get();
  }

  public static void injectApp(NetworkBlockCompat instance, Provider<App> appProvider)
  {
    // Sets only app, leaving model untouched.
    instance.app = appProvider.get();
  }

  public static void injectModel(NetworkBlockCompat instance, Provider<UserPrefsModel> modelProvider)
  {
    // Sets only model, leaving app untouched.
    instance.model = modelProvider.get();
  }
}
