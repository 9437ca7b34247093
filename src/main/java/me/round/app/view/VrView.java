/*
 * Stereo panorama view that also serves as the tour view of a TourPresenter, holding the current
 * tour and reflecting its favorite state. Navigation between panoramas comes from a
 * VrNavigatorPresenter fetched from a presenter cache under a fixed tag, with a factory for
 * creating it. setTour decides whether to jump to the tour's first panorama. markFavorite forwards
 * changes to the presenter given through setTourPresenter. The private test routines each drive
 * the engine from a Handler loop with fixed delays.
 */
package me.round.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.squareup.okhttp.Interceptor;

import java.util.Arrays;
import java.util.List;

import me.round.app.AccountData;
import me.round.app.Log;
import me.round.app.R;
import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.TourPresenter;
import me.round.app.mvp.presenter.VrNavigatorPresenter;
import me.round.app.mvp.presenter.VrNavigatorPresenterImpl;
import me.round.app.mvp.view.TourView;
import me.round.app.utils.StethoExt;
import me.round.panview.AbstractStereoPanoramaView;
import me.round.panview.SpaceNavigator;
import me.round.panview.render.PanoramaView;

public class VrView extends AbstractStereoPanoramaView implements TourView {

    /**
     * This is the cache key for the navigator presenter. getPresenter passes it together with a
     * factory that builds a VrNavigatorPresenterImpl.
     */
    public static final String PRESENTER_TAG = "VR_TOUR_PRESENTER";

    /**
     * Stays null until setTourPresenter is called, and markFavorite does nothing while it is null.
     */
    @Nullable
    private TourPresenter presenter;
    @Nullable
    private Tour tour;

    public VrView(Context context) {
        this(context, null);
    }

    public VrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        testView();
    }

    /**
     * The base view calls this and receives the cached navigator presenter as its space navigator.
     */
    @Override
    protected SpaceNavigator getDestProviderSelector() {
        return getPresenter();
    }

    @Override
    protected Interceptor getNetworkInterceptor() {
        return StethoExt.getNetworkInterceptor();
    }

    public static VrNavigatorPresenter getPresenter() {
        return PresenterCache.getInstance().getPresenter(PRESENTER_TAG, new PresenterFactory<VrNavigatorPresenter>() {
            @Nullable
            @Override
            public VrNavigatorPresenter createPresenter() {
                return new VrNavigatorPresenterImpl();
            }
        });
    }

    @Override
    public void setTour(Tour tour) {
        // -1 means no forced switch. 0 is set when the new tour replaces a different non-null
        // tour, which forces its first panorama to load.
        int switchPanRequired = -1;

        if (this.tour != null && tour != null && tour.getId() != this.tour.getId()){
            switchPanRequired = 0;
        }
        this.tour = tour;

        final AccountData account = Dagger.component().getAccountData();
        // Favorite controls are shown on every panorama only for a logged-in user for whom
        // Tour.isFavorite returns 0 or more.
        boolean isFavorite = account.isLogged() && Tour.isFavorite(tour, account.getUser()) >= 0;
        for (PanoramaView panorama : getEngine().getItems()) {
            panorama.setFavoriteVisible(isFavorite);
        }

        // The target is the tour's first panorama. It stays null when there is no tour or no
        // panorama list.
        Panorama panorama = null;
        if (tour != null && tour.getPanoramas() != null)
            panorama = tour.getPanoramas().get(0);

        int currentPanId = -1;

        // Both branches read the id from the space controller's model. So the id is taken whenever
        // a controller exists, and otherwise -1 remains.
        if (getEngine().getPanorama() != null && getEngine().getSpaceController() != null) {
            currentPanId = getEngine().getSpaceController().getModel().getId();
        } else if (getEngine().getSpaceController() != null) {
            currentPanId = getEngine().getSpaceController().getModel().getId();
        }


        // && binds tighter than ||, so a switch happens when the first panorama differs from the
        // current one and the current one is not in the tour, or when the tour changed. For
        // example, with the same tour, current id 7 and panoramas 9 and 7, 9 differs from 7 but 7
        // is found, so there is no switch.
        boolean switchPanorama = panorama != null && panorama.getId() != currentPanId &&
                IdentityList.find(tour.getPanoramas(), currentPanId) == null || switchPanRequired == 0;

        // An active navigator also triggers setPanorama, even when switchPanorama is false.
        if (getEngine().getPanoramaNavigator().isActive() || switchPanorama) {
            this.setPanorama(panorama);
        }

    }

    @Override
    public void setFavorite(boolean favorite) {
        // The argument is ignored; the account data that isFavorite reads is refreshed instead.
        Dagger.component().getAccountData().update();
    }

    @Override
    public void onTourInDraft(Draft draft) {

    }

    @Override
    public void onHandleError(ErrorMessage errorMessage) {

    }

    /**
     * Calls are synchronized, and the presenter is asked only when the requested state differs
     * from isFavorite.
     */
    @Override
    public synchronized void markFavorite(boolean favorite) {
        if (presenter != null && favorite != isFavorite()) {
            presenter.setFavorite(favorite);
        }
    }

    @Override
    public boolean isFavorite() {
        final AccountData account = Dagger.component().getAccountData();
        return Tour.isFavorite(tour, account.getUser()) > 0;
    }

    public void setTourPresenter(TourPresenter presenter) {
        this.presenter = presenter;
    }

    private void testView() {
        boolean multiPanTests = getResources().getBoolean(R.bool.app_test);
        if (multiPanTests) {
        }
    }

    @SuppressWarnings("unused")
    private void testVrOnOff() {
        // Toggles the panorama navigator every 2 seconds, starting 2 seconds after the call, and
        // keeps rescheduling itself.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getEngine().getPanoramaNavigator().setActive(!getEngine().getPanoramaNavigator().isActive());
                handler.postDelayed(this, 2000);
            }
        }, 2000);
    }

    @SuppressWarnings("unused")
    private void testVrOnOffByButton() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops rescheduling while the engine is paused. Otherwise the first run activates
                // the navigator, and later runs animate the camera to -45 every 3.5 seconds.
                if (getEngine().isPaused()) {

                } else if (!getEngine().getPanoramaNavigator().isActive()) {
                    getEngine().getPanoramaNavigator().setActive(true);
                    handler.postDelayed(this, 2000);
                } else {
                    getEngine().getProjectionCamera().animateTo(-45, 0, 0, 1000);

                    handler.postDelayed(this, 3500);
                }
            }
        }, 2000);
    }

    @SuppressWarnings("unused")
    private void testPanoramaSwitch() {
        final Handler handler = new Handler();
       handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Alternates between the first two panoramas of the current space every 2 seconds.
                // A space with fewer than two panoramas is skipped, but the loop keeps running.
                Tour space = (Tour) getEngine().getPanoramaNavigator().getSpaceNavigator().getSpace();
                if (space != null && space.getPanoramas().size() > 1) {

                    Panorama a = space.getPanoramas().get(0);
                    Panorama b = space.getPanoramas().get(1);

                    if (getEngine().getPanorama() != a) {
                        setPanorama(a);
                    } else {
                        setPanorama(b);
                    }

                }
                handler.postDelayed(this, 2000);
            }
        }, 2000);
    }

    @SuppressWarnings("unused")
    private void testVrSwings() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            // The first run swings to -25 and sets direction to -1. Later runs go to -45, then 45,
            // then -45 and so on, 2 seconds apart, after a 10-second start.
            int direction = 0;
            @Override
            public void run() {

                if (direction == 0){
                    getEngine().getProjectionCamera().animateTo(-25, 0, 0, 2000);
                    direction = -1;
                } else {
                    getEngine().getProjectionCamera().animateTo(45*direction, 0, 0, 2000);
                    direction *= -1;
                }

                handler.postDelayed(this, 2000);
            }
        }, 10000);
    }

    @SuppressWarnings("unused")
    private void testTourTravels() {
        final Handler handler = new Handler();
        final Log log = new Log();
        handler.postDelayed(new Runnable() {

            List<Tour> travelList;

            // Ids are visited in this order, wrapping around with i modulo the list size.
            List<Integer>top100 = Arrays.asList(
                    25359, 29953, 30063, 30070, 30076, 30073, 30072, 30078, 30088, 31087,
                    32735, 32731, 32656, 32560, 32538, 32528, 32530, 32516, 32520, 31955,
                    32065, 30173, 32404, 32579, 32591, 32367, 32265, 32301, 32335, 32319,
                    32323, 32331, 32253, 32172, 32135, 32176, 32141, 32131, 32164, 32074,
                    32070, 32067, 32078, 31325, 32049, 31929, 31971, 31567, 31749, 31885,
                    31835, 31912, 31756, 31765, 31833, 31857, 31898, 31790, 31823, 31824,
                    28933,31862, 31851, 31806, 31807, 31644, 31609, 31653, 31674, 31699,
                    31721, 31576, 31526, 31558, 31549, 31521, 31451, 31465, 31422, 31420,
                    31424, 31437, 31441, 31444, 31460, 31493, 29349, 29314, 17246, 31224,
                    31268, 31304, 31308, 31329, 31217, 31184, 31190, 31197, 31175, 31132);


            int i = 0;

            @Override
            public void run() {

                if (travelList == null) {
                    travelList = Tour.stubList();
                }

                int id = top100.get(i % top100.size());

                // The space is set only when the id differs from the current space's id, and each
                // such travel is logged.
                if (id != getEngine().getPanoramaNavigator().getSpaceNavigator().getSpace().getId()) {
                    log.it("Travel#", i, " >>> ", id);

                    getEngine().getPanoramaNavigator().getSpaceNavigator().setSpace(id);
                }

                i++;

                // The loop stops after 700 runs, 10 seconds apart. With 100 ids, that goes through
                // the list seven times.
                if (i < 700)
                    handler.postDelayed(this, 10000);
            }

        }, 10000);
    }
}
