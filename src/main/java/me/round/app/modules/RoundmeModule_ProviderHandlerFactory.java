/*
 * Supplies an Android Handler by calling RoundmeModule.providerHandler on each get(), which makes
 * a new Handler bound to the main looper; a null result is rejected with an explanatory message.
 */
package me.round.app.modules;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoundmeModule_ProviderHandlerFactory implements Factory<Handler> {
  private final RoundmeModule module;
  
  public RoundmeModule_ProviderHandlerFactory(RoundmeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {  
    return Preconditions.checkNotNull(
        module.providerHandler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(RoundmeModule module) {
    return new RoundmeModule_ProviderHandlerFactory(module);
  }
}
