package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Factory for Gson; every get() builds a new Gson unless the component caches it.
 */
public final class RoundmeModule_ProvidesGsonFactory implements Factory<Gson> {
  private final RoundmeModule module;

  public RoundmeModule_ProvidesGsonFactory(RoundmeModule module) {
    // The assert runs only with assertions enabled. Otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null from providesGson throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RoundmeModule module) {
    return new RoundmeModule_ProvidesGsonFactory(module);
  }
}
