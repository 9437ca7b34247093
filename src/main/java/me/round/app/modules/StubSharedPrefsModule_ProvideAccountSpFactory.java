/*
 * Supplies the account SharedPreferences of the stub graph: each get() fetches the App from
 * appProvider and passes it to StubSharedPrefsModule.provideAccountSp, which opens the
 * "stub.account.prefs" file.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;
import javax.inject.Provider;
import me.round.app.App;

/**
 * Factory for the account preferences from the stub preference files; App comes from its
 * provider at every get().
 */
public final class StubSharedPrefsModule_ProvideAccountSpFactory implements Factory<SharedPreferences> {
  private final StubSharedPrefsModule module;
  private final Provider<App> appProvider;

  public StubSharedPrefsModule_ProvideAccountSpFactory(StubSharedPrefsModule module, Provider<App> appProvider) {
    // These asserts check the arguments only when assertions are enabled; otherwise a null shows
    // up at the first get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountSp(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(StubSharedPrefsModule module, Provider<App> appProvider) {
    return new StubSharedPrefsModule_ProvideAccountSpFactory(module, appProvider);
  }
}
