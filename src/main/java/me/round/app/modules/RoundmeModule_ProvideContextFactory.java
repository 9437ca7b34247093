package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

/**
 * Factory for the base context of the App; unscoped, so each get() asks the module again.
 */
public final class RoundmeModule_ProvideContextFactory implements Factory<Context> {
  private final RoundmeModule module;

  public RoundmeModule_ProvideContextFactory(RoundmeModule module) {
    // The assert runs only with assertions enabled. Otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from provideContext throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(RoundmeModule module) {
    return new RoundmeModule_ProvideContextFactory(module);
  }
}
