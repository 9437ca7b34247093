/*
 * Shows a tour's panoramas full screen in VR and hands the viewed panorama, the tour and the last
 * head orientation back to the caller as an activity result. Launch extras name a tour and,
 * optionally, a start panorama. init passes the tour id to the presenter taken from VrView, and
 * the loaded tour later arrives through setTour, which picks the panorama to show. The presenter
 * is bound to this activity and to the view between onResume and onPause, and started between
 * onStart and onStop. A wake lock and the keep-screen-on flag are held only while the activity is
 * resumed.
 */
package me.round.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.presenter.VrNavigatorPresenter;
import me.round.app.mvp.view.TourView;
import me.round.app.utils.AnalyticsSender;
import me.round.app.view.VrView;
import me.round.panview.PanoramaListener;

public class AcViewerVR extends BaseActivity implements GestureDetector.OnDoubleTapListener, TourView, PanoramaListener {

  public static final String EXTRA_PANORAMA_ID = "AcViewerVR:pano_id";
  public static final String EXTRA_RESULT_PANORAMA_ID = "AcViewerVR:result_pano_id";
  public static final String EXTRA_RESULT_TOUR_ID = "AcViewerVR:result_tour_id";
  public static final String EXTRA_RESULT_PITCH = "AcViewerVR:result_pitch";
  public static final String EXTRA_RESULT_YAW = "AcViewerVR:result_yaw";
  public static final String EXTRA_RESULT_ROLL = "AcViewerVR:result_roll";
  public static final String EXTRA_TOUR_ID = "AcViewerVR:tour_id";
  public static final String EXTRA_PRESENTER_TAG = "AcViewerVR:presenter_tag";
  public static final String EXTRA_OFFLINE_VR = "AcViewerVR:offline_vr";

  public static final int REQUEST_CODE = 3830;
  private View decorView;
  private VrNavigatorPresenter presenter;
  private String presenterTag;
  /**
   * Holds -1 when the launch intent carries no panorama id; setTour then replaces it with the id
   * of the tour's first panorama.
   */
  private int panoramaId;
  /**
   * Last orientation reported through onOrientationChanged, which goes into the result; all three
   * stay zero if no report arrived.
   */
  private float pitch, yaw, roll;
  @Nullable
  private Tour tour;
  @Nullable
  private PowerManager.WakeLock wakeLock;

  @InjectView(R.id.vr_presenter_view)
  VrView vrView;

  @Override
  protected void onPresenterRemove() {
    super.onPresenterRemove();
    // BaseActivity calls this from onDestroy only when no instance state was saved since the last
    // resume.
    PresenterCache.getInstance().removePresenter("VR_TOUR_PRESENTER");
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Either a presenter tag or a tour id is enough to start. With neither, vrView has not been
    // injected yet, so setActivityResult sees null and reports RESULT_CANCELED.
    if (checkIntentExtras()) {
      init();
    } else {
      setActivityResult(vrView);
      finish();
    }
  }

  private boolean checkIntentExtras() {
    Bundle extras = getIntent().getExtras();
    return extras != null && (extras.containsKey(EXTRA_PRESENTER_TAG) || extras.containsKey(EXTRA_TOUR_ID));
  }

  private void init() {
    decorView = getWindow().getDecorView();
    Bundle extras = getIntent().getExtras();
    // The -1 default is also what getIntent leaves for panorama ids of 0 or below, so setTour
    // falls back to the first panorama.
    panoramaId = extras.getInt(EXTRA_PANORAMA_ID, -1);
    presenterTag = extras.getString(EXTRA_PRESENTER_TAG);
    // getInt yields 0 when only a presenter tag was passed, and that 0 is still handed to the
    // presenter.
    int tourId = extras.getInt(EXTRA_TOUR_ID);
    presenter = VrView.getPresenter();
    presenter.setTour(tourId);
    // The offline flag turns off navigation between spaces; when the flag is absent, navigation
    // stays enabled.
    presenter.setSpacesNavigationEnabled(!extras.getBoolean(EXTRA_OFFLINE_VR, false));
    // The layout must be set before injection so the vrView lookup finds the view, and the
    // listeners are attached only after that.
    setContentView(R.layout.activity_viewer_vr);
    ButterKnife.inject(this);
    vrView.setTapListener(this);
    vrView.setPanoramaListener(this);
    vrView.setTourPresenter(presenter);
    vrView.getConfig().setSoundEnabled(AcViewer.SOUND_ENABLED);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (presenter != null) {
      // Binds the activity, as the TourView that receives setTour, together with the VrView
      // itself; onPause unbinds the same pair.
      presenter.bindView(this);
      presenter.bindView(vrView);
    }
    vrView.onResume();
    // Keeps the CPU awake and the screen on only while the viewer is in the foreground.
    setWakeLock(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (presenter != null) {
      presenter.unbindView(this);
      presenter.unbindView(vrView);
    }
    vrView.onPause();
    setWakeLock(false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Reapplied on every focus change, whether focus is gained or lost; decorView stays null when
    // init did not run.
    if (decorView != null)
      AcViewerLayoutManager.enableFullscreen(decorView);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // Not implemented
    return false;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // Double tap is the exit gesture: it returns the current panorama and orientation, then closes
    // the activity.
    setActivityResult(vrView);
    finish();
    return false;
  }

  /**
   * The result is RESULT_OK carrying the panorama id, the tour id once a tour has arrived, and the
   * last pitch, yaw and roll. With no view or no loaded panorama it is RESULT_CANCELED with no
   * data. For example, a double tap at pitch 10 and yaw 90 on panorama 7 returns id 7 with those
   * floats.
   */
  private void setActivityResult(VrView vrView) {
    if (vrView != null && vrView.getPanorama() != null) {
      Intent data = new Intent();
      data.putExtra(EXTRA_RESULT_PANORAMA_ID, vrView.getPanorama().getId());
      if (tour != null) {
        data.putExtra(EXTRA_RESULT_TOUR_ID, tour.getId());
      }
      data.putExtra(EXTRA_RESULT_PITCH, pitch);
      data.putExtra(EXTRA_RESULT_YAW, yaw);
      data.putExtra(EXTRA_RESULT_ROLL, roll);
      setResult(RESULT_OK, data);
    } else {
      setResult(RESULT_CANCELED, null);
    }
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    // Not implemented
    return false;
  }

  @Override
  public void onTunnelClicked(int targetId) {
    // Tunnels are resolved against the loaded tour's panoramas, so nothing can be looked up before
    // setTour runs.
    if (tour == null) return;
    final Panorama panorama = IdentityList.find(tour.getPanoramas(), targetId);
    vrView.setPanorama(panorama);
  }

  @Override
  public void onHotspotClicked(int targetId) {
    // Not implemented
  }

  @Override
  public void onPanoramaChanged(int id) {
    if (tour != null && tour.getPanoramas() != null) {
      // Reports each panorama change to analytics, but only once a tour with a panorama list is
      // known.
      final Panorama panorama = IdentityList.find(tour.getPanoramas(), id);
      AnalyticsSender.getInstance().sendPanorama(tour, panorama);
    }
  }

  @Override
  public void onViewException(Exception exception) {
    // Not implemented
  }

  @Override
  public void onStateChanged(boolean loading, boolean error) {
    // Not implemented
  }

  @Override
  public void onOrientationChanged(float pitch, float yaw, float roll) {
    // These values are only stored here; they are read when the result is built.
    this.pitch = pitch;
    this.yaw = yaw;
    this.roll = roll;
  }

  private void setWakeLock(boolean active) {
    Window window = getWindow();
    if (active) {
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      if (pm != null) {
        // The partial lock keeps the CPU running; the screen is kept on separately by the window
        // flag below.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AcViewerVR.class.getSimpleName());
        wakeLock.acquire();
      }
      if (window != null)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      if (window != null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // The null check covers a pause with no prior acquire, for example when no PowerManager was
      // available.
      if (wakeLock != null) {
        wakeLock.release();
        wakeLock = null;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The result is set before super so it is in place when the default back handling finishes the
    // activity. super is skipped once state is saved, the activity is destroyed, or it is already
    // finishing.
    setActivityResult(vrView);
    if (isAlive())
      super.onBackPressed();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // presenter is null when onCreate closed the activity without running init.
    if (presenter != null)
      presenter.start();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (presenter != null)
      presenter.stop();
  }

  @Override
  public void setTour(Tour tour) {
    this.tour = tour;
    // For example, when the activity is launched without a panorama id, -1 becomes the first
    // panorama's id, and that choice is kept for later setTour calls.
    if (panoramaId < 0) {
      panoramaId = tour.getPanoramas().get(0).getId();
    }
    final Panorama panorama = IdentityList.find(tour.getPanoramas(), panoramaId);
    // An id that is not in this tour leaves the view unchanged.
    if (panorama == null)
      return;
    vrView.setPanorama(panorama);
  }

  @Override
  public void setFavorite(boolean isFavorite) {
    // Not implemented
  }

  @Override
  public void onTourInDraft(Draft draft) {
    // Not implemented
  }

  @Override
  public void onHandleError(ErrorMessage errorMessage) {
    // Not implemented
  }

  /**
   * Panorama ids of 0 or below are not written, so the viewer then starts at the tour's first
   * panorama.
   */
  public static Intent getIntent(Context context, String tourPresenterTag, int tourId, int panoramaId) {
    Intent intent = new Intent(context, AcViewerVR.class)
        .putExtra(EXTRA_PRESENTER_TAG, tourPresenterTag)
        .putExtra(EXTRA_TOUR_ID, tourId);
    if (panoramaId > 0) {
      intent.putExtra(EXTRA_PANORAMA_ID, panoramaId);
    }
    return intent;
  }
}
