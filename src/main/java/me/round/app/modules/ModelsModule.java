/*
 * Dagger module that builds the app's model objects, each provide method returning a newly
 * constructed implementation. The two tour models are told apart by the string qualifiers below,
 * and the hybrid one is composed from the cloud one that the graph injects. Only the
 * user-preferences model is marked @Singleton; the rest carry no scope, so each injection gets its
 * own instance.
 */
package me.round.app.modules;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.mvp.model.CloudTourModel;
import me.round.app.mvp.model.GeoModel;
import me.round.app.mvp.model.GeoModelImpl;
import me.round.app.mvp.model.HybridTourModel;
import me.round.app.mvp.model.ProfileModel;
import me.round.app.mvp.model.ProfileModelImpl;
import me.round.app.mvp.model.SignInModel;
import me.round.app.mvp.model.SignInModelImpl;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.UserModel;
import me.round.app.mvp.model.UserModelImpl;
import me.round.app.mvp.model.UserPrefsModel;
import me.round.app.mvp.model.UserPrefsModelImpl;
import me.round.app.mvp.model.offline.OfflineTourListModel;
import me.round.app.mvp.model.offline.OfflineTourListModelImpl;

@dagger.Module
public class ModelsModule {

	public static final String CLOUD_TOUR_MODEL = "backend_tour_model";
    public static final String HYBRID_TOUR_MODEL = "hybrid_tour_model";
	
	@Provides
    public ProfileModel provideProfileModel() {
        return new ProfileModelImpl();
    }
	
	@Provides
	public GeoModel provideGeoModel() {
	    return new GeoModelImpl();
	}
	
	@Provides
    public SignInModel provideSignInModel() {
        return new SignInModelImpl();
    }
	
	@Provides
    @Named(CLOUD_TOUR_MODEL)
    public TourModel provideBackendTourModel() {
        return new CloudTourModel();
    }

    /**
     * Each call wraps the injected cloud model with a new single-thread executor, so every
     * HybridTourModel handed out has its own executor rather than a shared one.
     */
    @Provides
    @Named(HYBRID_TOUR_MODEL)
    public TourModel provideHybridTourModel(@Named(CLOUD_TOUR_MODEL) TourModel cloudModel) {
        return new HybridTourModel(
                cloudModel,
                Executors.newSingleThreadExecutor()
        );
    }
    
    @Provides
    public UserModel provideUserModel() {
        return new UserModelImpl();
    }
    
    @Provides
    public OfflineTourListModel provideOfflineTourModel() {
        return new OfflineTourListModelImpl();
    }
    
    /**
     * Package-private, unlike the other provide methods; the generated factory in this same
     * package can still call it.
     */
    @Provides @Singleton
    UserPrefsModel provideUserPrefsModel() {
        return new UserPrefsModelImpl();
    }
}
