/*
 * Collects the MockedUserLoaderModule that DaggerComponentFactory_StubLoaderComponent needs.
 * Callers obtain a builder from its static builder(), set the module, then call build().
 */
package me.round.app.modules;

import dagger.internal.Preconditions;

public final class DaggerComponentFactory_StubLoaderComponent$Builder {
  MockedUserLoaderModule mockedUserLoaderModule;

  DaggerComponentFactory_StubLoaderComponent$Builder() {}

  public ComponentFactory.StubLoaderComponent build() {
    // Fails with IllegalStateException when mockedUserLoaderModule was never set.
    if (mockedUserLoaderModule == null) {
      throw new IllegalStateException(MockedUserLoaderModule.class.getCanonicalName() + " must be set");
    }
    return new DaggerComponentFactory_StubLoaderComponent(this);
  }

  public DaggerComponentFactory_StubLoaderComponent$Builder mockedUserLoaderModule(
      MockedUserLoaderModule mockedUserLoaderModule) {
    // A null module is rejected right away with NullPointerException.
    this.mockedUserLoaderModule = Preconditions.checkNotNull(mockedUserLoaderModule);
    return this;
  }
}
