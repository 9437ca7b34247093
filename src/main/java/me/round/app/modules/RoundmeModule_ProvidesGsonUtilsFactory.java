/*
 * Supplies GsonUtils by forwarding each get() to RoundmeModule.providesGsonUtils and rejecting a
 * null result with an explanatory message.
 */
package me.round.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.round.app.utils.GsonUtils;

public final class RoundmeModule_ProvidesGsonUtilsFactory implements Factory<GsonUtils> {
  private final RoundmeModule module;
  
  public RoundmeModule_ProvidesGsonUtilsFactory(RoundmeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonUtils get() {  
    // The factory holds no instance, so each get() returns a fresh GsonUtils from the module.
    return Preconditions.checkNotNull(
        module.providesGsonUtils(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonUtils> create(RoundmeModule module) {
    return new RoundmeModule_ProvidesGsonUtilsFactory(module);
  }
}
