/*
 * Hosts a Google map in a container that the subclass picks inside the layout it also picks, and
 * forwards the activity lifecycle to a MapManager wrapping that container. The manager exists only
 * when the container is found, and each forwarded call is skipped without it. The map delivered
 * through onMapReady is kept and returned by getMap, which returns null until then.
 */
package me.round.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;

import me.round.app.utils.GooglePlayUtils;

public abstract class BaseMapActivity extends BaseActivity implements MapManager.OnMapReadyListener {

  @Nullable
  private MapManager mapManager;
  private GoogleMap map;

  @Nullable
  protected MapManager getMapManager() {
    return mapManager;
  }

  protected abstract int getContentViewId();

  protected abstract int getMapContainerId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentViewId());
    // A layout without this container leaves mapManager null, so the activity runs without a map.
    ViewGroup mapViewContainer = (ViewGroup) findViewById(getMapContainerId());
    if (mapViewContainer != null) {
      mapManager = new MapManager(mapViewContainer);
      // Without Google Play services the manager is still created but never receives onCreate or
      // the ready listener here.
      if (GooglePlayUtils.isGooglePlayServicesAvailable(this)) {
        mapManager.onCreate(savedInstanceState);
        mapManager.addOnMapReadyListener(this);
      }
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (mapManager != null) mapManager.getMapView().onLowMemory();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mapManager != null) mapManager.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mapManager != null) mapManager.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mapManager != null) mapManager.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mapManager != null) {
      mapManager.onResume();
      // The map is requested asynchronously, with the manager as callback, only until one has been
      // delivered; the activity's listener is added again on every resume.
      if (map == null) mapManager.getMapView().getMapAsync(mapManager);
      mapManager.addOnMapReadyListener(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mapManager != null) mapManager.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mapManager != null) mapManager.onStop();
  }

  @Override
  public void onMapReady(GoogleMap map) {
    this.map = map;
  }

  @Nullable
  public GoogleMap getMap() {
    return map;
  }
}
