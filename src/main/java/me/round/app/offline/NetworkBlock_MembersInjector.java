/*
 * Fills the app and model fields of a NetworkBlock from two providers, either through
 * injectMembers or through one static helper per field. The providers' get runs on every
 * injection.
 */
package me.round.app.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.mvp.model.UserPrefsModel;

/**
 * Sets the app and model fields of a NetworkBlock. Its constructor triggers this through the component.
 */
public final class NetworkBlock_MembersInjector implements MembersInjector<NetworkBlock> {
  private final Provider<App> appProvider;
  private final Provider<UserPrefsModel> modelProvider;

  public NetworkBlock_MembersInjector(Provider<App> appProvider, Provider<UserPrefsModel> modelProvider)
  {
    // These checks run only with assertions enabled; without them a null provider shows up at the
    // first get.
    assert (appProvider != null);
    this.appProvider = appProvider;
    assert (modelProvider != null);
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<NetworkBlock> create(Provider<App> appProvider, Provider<UserPrefsModel> modelProvider)
  {
    return new NetworkBlock_MembersInjector(appProvider, modelProvider);
  }

  @Override
  public void injectMembers(NetworkBlock instance)
  {
    // Rejects a null target before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the NetworkBlock constructor continues, since it reads app
    // and model right after injecting.
    instance.app = this.appProvider.get();
    instance.model = this.modelProvider.get();
  }

  public static void injectApp(NetworkBlock instance, Provider<App> appProvider)
  {
    // Writes only app.
    instance.app = appProvider.get();
  }

  public static void injectModel(NetworkBlock instance, Provider<UserPrefsModel> modelProvider)
  {
    // Writes only model.
    instance.model = modelProvider.get();
  }
}
