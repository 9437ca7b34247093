/*
 * Collects the UserLoaderModule that DaggerComponentFactory_ProdLoaderComponent needs. Callers get
 * a builder from its static builder(), set the module, then call build().
 */
package me.round.app.modules;

import dagger.internal.Preconditions;

public final class DaggerComponentFactory_ProdLoaderComponent$Builder {
  UserLoaderModule userLoaderModule;

  DaggerComponentFactory_ProdLoaderComponent$Builder() {}

  public ComponentFactory.ProdLoaderComponent build() {
    // Fails with IllegalStateException when userLoaderModule was never set.
    if (userLoaderModule == null) {
      throw new IllegalStateException(UserLoaderModule.class.getCanonicalName() + " must be set");
    }
    return new DaggerComponentFactory_ProdLoaderComponent(this);
  }

  public DaggerComponentFactory_ProdLoaderComponent$Builder userLoaderModule(
      UserLoaderModule userLoaderModule) {
    // A null module is rejected right away with NullPointerException.
    this.userLoaderModule = Preconditions.checkNotNull(userLoaderModule);
    return this;
  }
}
