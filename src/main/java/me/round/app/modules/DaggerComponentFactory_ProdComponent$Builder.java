/*
 * Collects the seven module instances the production component needs, then build() checks them and
 * passes this builder to the component constructor. RoundmeModule and EndpointsModule have to be
 * supplied by the caller, and build() throws IllegalStateException if either is missing. The other
 * five modules are created with their no-argument constructors when left unset. Each setter
 * rejects null through Preconditions.checkNotNull and returns the builder for chaining.
 */
package me.round.app.modules;

import dagger.internal.Preconditions;

public final class DaggerComponentFactory_ProdComponent$Builder {
    /**
     * Fields are package-private because the component's initialize methods read them straight
     * from the builder rather than through getters.
     */
    RoundmeModule roundmeModule;

    SharedPrefsModule sharedPrefsModule;

    EndpointsModule endpointsModule;

    LoaderModule loaderModule;

    OfflineModule offlineModule;

    PresenterModule presenterModule;

    ModelsModule modelsModule;

    /**
     * Package-private, so callers obtain a builder through
     * DaggerComponentFactory_ProdComponent.builder().
     */
    DaggerComponentFactory_ProdComponent$Builder() {  
    }

    /**
     * If both required modules are missing, the RoundmeModule error is thrown first. Defaulted
     * modules are written back into this builder, so a second build() on the same builder reuses
     * those instances.
     */
    public ComponentFactory.ProdComponent build() {  
      if (roundmeModule == null) {
        throw new IllegalStateException(RoundmeModule.class.getCanonicalName() + " must be set");
      }
      if (sharedPrefsModule == null) {
        this.sharedPrefsModule = new SharedPrefsModule();
      }
      if (endpointsModule == null) {
        throw new IllegalStateException(EndpointsModule.class.getCanonicalName() + " must be set");
      }
      if (loaderModule == null) {
        this.loaderModule = new LoaderModule();
      }
      if (offlineModule == null) {
        this.offlineModule = new OfflineModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (modelsModule == null) {
        this.modelsModule = new ModelsModule();
      }
      return new DaggerComponentFactory_ProdComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value. A null argument throws before the field
     * changes, so an earlier valid value stays in place.
     */
    public DaggerComponentFactory_ProdComponent$Builder roundmeModule(RoundmeModule roundmeModule) {  
      this.roundmeModule = Preconditions.checkNotNull(roundmeModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder endpointsModule(EndpointsModule endpointsModule) {  
      this.endpointsModule = Preconditions.checkNotNull(endpointsModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder presenterModule(PresenterModule presenterModule) {  
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder modelsModule(ModelsModule modelsModule) {  
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder loaderModule(LoaderModule loaderModule) {  
      this.loaderModule = Preconditions.checkNotNull(loaderModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder sharedPrefsModule(SharedPrefsModule sharedPrefsModule) {  
      this.sharedPrefsModule = Preconditions.checkNotNull(sharedPrefsModule);
      return this;
    }

    public DaggerComponentFactory_ProdComponent$Builder offlineModule(OfflineModule offlineModule) {  
      this.offlineModule = Preconditions.checkNotNull(offlineModule);
      return this;
    }
  }
