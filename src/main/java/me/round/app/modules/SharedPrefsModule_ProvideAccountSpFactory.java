/*
 * Supplies the account SharedPreferences by passing the App taken from appProvider on each get()
 * to SharedPrefsModule.provideAccountSp. Nothing is cached here.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;
import javax.inject.Provider;
import me.round.app.App;

/**
 * Factory for the account preferences from the production preference files; App comes from its
 * provider at every get().
 */
public final class SharedPrefsModule_ProvideAccountSpFactory implements Factory<SharedPreferences> {
  private final SharedPrefsModule module;
  private final Provider<App> appProvider;

  public SharedPrefsModule_ProvideAccountSpFactory(SharedPrefsModule module, Provider<App> appProvider) {
    // The asserts run only when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws NullPointerException with the message below instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.provideAccountSp(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedPrefsModule module, Provider<App> appProvider) {
    return new SharedPrefsModule_ProvideAccountSpFactory(module, appProvider);
  }
}
