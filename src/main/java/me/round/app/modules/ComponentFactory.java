/*
 * Declares four Dagger components and the factory methods that build them. A production and a stub
 * application component both extend CoreComponent, and a production and a mocked loader component
 * both extend CoreLoaderComponent. The two application components share most modules and differ
 * only in their loader and shared-preferences modules. The stub build also swaps the models and
 * the purchase helper for stub implementations through overriding modules, and points endpoints at
 * a local source. The loader factories return helpers that build a new loader component for a
 * given version each time create is called.
 */
package me.round.app.modules;

import dagger.Component;

import java.io.IOException;

import javax.inject.Singleton;

import me.round.app.App;
import me.round.app.Endpoints;
import me.round.app.StaticStorage;
import me.round.app.activity.AcViewer;
import me.round.app.billing.PurchaseHelper;
import me.round.app.billing.PurchaseHelperStub;
import me.round.app.mvp.model.GeoModel;
import me.round.app.mvp.model.GeoModelImpl;
import me.round.app.mvp.model.HalfStubbedProfileModel;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.SignInModel;
import me.round.app.mvp.model.SignInModelStub;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.TourModelStub;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.model.UserModelStub;
import me.round.app.mvp.model.offline.OfflineTourListModel;
import me.round.app.mvp.model.offline.OfflineTourListModelStub;

public class ComponentFactory {

    /**
     * Modules not passed to the builder below, such as LoaderModule and SharedPrefsModule, are
     * left for Dagger to construct, which it can only do for modules with a usable no-argument
     * constructor.
     */
    @Singleton
    @Component(modules = {RoundmeModule.class, EndpointsModule.class,
            PresenterModule.class, ModelsModule.class,
            LoaderModule.class, SharedPrefsModule.class,
            OfflineModule.class})
    public interface ProdComponent extends CoreComponent {}

    @Singleton
    @Component(modules = UserLoaderModule.class)
    public interface ProdLoaderComponent extends CoreLoaderComponent {}

    @Singleton
    @Component(modules = {RoundmeModule.class, EndpointsModule.class,
            PresenterModule.class, ModelsModule.class,
            StubLoaderModule.class, StubSharedPrefsModule.class,
            OfflineModule.class})
    public interface StubComponent extends CoreComponent {}

    @Singleton
    @Component(modules = MockedUserLoaderModule.class)
    public interface StubLoaderComponent extends CoreLoaderComponent {}

    public static CoreComponent createProdComponent(App app) {
        return DaggerComponentFactory_ProdComponent.builder()
                .roundmeModule(new RoundmeModule(app))
                .endpointsModule(new EndpointsModule(Endpoints.production, app))
                .modelsModule(new ModelsModule())
                .presenterModule(new PresenterModule())
                .offlineModule(new OfflineModule())
                .build();
    }

    public static CoreComponent createMockComponent(App app) {
        // If preparing static storage fails, a fatal exception is scheduled through App but the
        // component is still built and returned.
        try {
            StaticStorage.prepare(app);
        } catch (IOException e) {
            App.scheduleThrowFatalException(new RuntimeException("error preparing static storage", e));
            e.printStackTrace();
        }
        // These flags are static, so disabling sound and gyro affects every AcViewer in the
        // process, not just this component.
        AcViewer.SOUND_ENABLED = false;
        AcViewer.GYRO_ENABLED = false;
        return DaggerComponentFactory_StubComponent.builder()
                .roundmeModule(new RoundmeModule(app))
                .endpointsModule(new EndpointsModule(Endpoints.local(app), app))
                .modelsModule(new ModelsModule() {
                    @Override
                    public GeoModel provideGeoModel() {
                        return new GeoModelImpl();
                    }

                    @Override
                    public ProfileModel provideProfileModel() {
                        return new HalfStubbedProfileModel();
                    }

                    @Override
                    public SignInModel provideSignInModel() {
                        return new SignInModelStub();
                    }

                    @Override
                    public TourModel provideBackendTourModel() {
                        return new TourModelStub();
                    }

                    // The backend tour model passed in is ignored, and a separate stub is returned
                    // instead.
                    @Override
                    public TourModel provideHybridTourModel(TourModel back) {
                        return new TourModelStub();
                    }

                    @Override
                    public UserModel provideUserModel() {
                        return new UserModelStub();
                    }

                    @Override
                    public OfflineTourListModel provideOfflineTourModel() {
                        return new OfflineTourListModelStub();
                    }
                })
                .presenterModule(new PresenterModule())
                .offlineModule(new OfflineModule() {
                    // This override replaces only the purchase helper. It is package-visible,
                    // which works because this class shares the module's package.
                    @Override
                    PurchaseHelper providePurchaseHelper(App ctx) {
                        return new PurchaseHelperStub();
                    }
                })
                .build();
    }

    public static LoaderComponentHelper createProdLoaderHelper() {
        return new LoaderComponentHelper() {
            // Each call builds an independent component, so singletons are not shared between
            // versions or between repeated calls with the same version.
            @Override
            public CoreLoaderComponent create(int version) {
                return DaggerComponentFactory_ProdLoaderComponent.builder()
                        .userLoaderModule(new UserLoaderModule(version))
                        .build();
            }
        };
    }

    public static LoaderComponentHelper createMockLoaderHelper() {
        return new LoaderComponentHelper() {
            @Override
            public CoreLoaderComponent create(int version) {
                // The mocked module receives false alongside the version. Its meaning is defined
                // by MockedUserLoaderModule.
                return DaggerComponentFactory_StubLoaderComponent.builder()
                        .mockedUserLoaderModule(new MockedUserLoaderModule(false, version))
                        .build();
            }
        };
    }
}
