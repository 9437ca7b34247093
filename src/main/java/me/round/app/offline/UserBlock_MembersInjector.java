/*
 * Sets the model and app fields of a UserBlock from two Providers, calling get() on each only when
 * injection runs. The constructor and create just store the Providers. injectMembers refuses a
 * null target and fills model first, then app. The two static helpers each fill one field from a
 * Provider the caller supplies, and they skip the null check.
 */
package me.round.app.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.App;
import me.round.app.mvp.model.UserPrefsModel;

public final class UserBlock_MembersInjector implements MembersInjector<UserBlock> {
  private final Provider<UserPrefsModel> modelProvider;
  private final Provider<App> appProvider;
  
  public UserBlock_MembersInjector(Provider<UserPrefsModel> modelProvider, Provider<App> appProvider)
  {
    // The asserts only take effect with assertions enabled; otherwise a null Provider fails at the
    // first get().
    assert (modelProvider != null);
    this.modelProvider = modelProvider;
    assert (appProvider != null);
    this.appProvider = appProvider;
  }
  
  public static MembersInjector<UserBlock> create(Provider<UserPrefsModel> modelProvider, Provider<App> appProvider)
  {
    return new UserBlock_MembersInjector(modelProvider, appProvider);
  }
  
  @Override
  public void injectMembers(UserBlock instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = this.modelProvider.get();
    instance.app = this.appProvider.get();
  }
  
  public static void injectModel(UserBlock instance, Provider<UserPrefsModel> modelProvider)
  {
    instance.model = modelProvider.get();
  }
  
  public static void injectApp(UserBlock instance, Provider<App> appProvider)
  {
    instance.app = appProvider.get();
  }
}
