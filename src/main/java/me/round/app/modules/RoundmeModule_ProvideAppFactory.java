package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.App;

/**
 * Factory for the App held by the module; the component wraps it so one App is shared.
 */
public final class RoundmeModule_ProvideAppFactory implements Factory<App> {
  private final RoundmeModule module;

  public RoundmeModule_ProvideAppFactory(RoundmeModule module) {
    // The assert runs only with assertions enabled. Otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    // A null from provideApp throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(RoundmeModule module) {
    return new RoundmeModule_ProvideAppFactory(module);
  }
}
