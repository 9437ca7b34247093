/*
 * Layout widget that shows a panorama by passing nearly every call on to a ViewEngine it builds
 * itself. init pairs the engine with a TextureDisplayView. Outside the layout editor it registers
 * that display and touch, gyroscope and gravity controllers in one chained call, and then makes
 * tunnels unselectable. Saved instance state passes through the engine, which wraps the superclass
 * state on save and unwraps it on restore. A static helper locks an activity's orientation to the
 * current display rotation.
 */
package me.round.app.view.panview;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import me.round.app.model.Panorama;

public class PanView extends FrameLayout implements PanoramaView {

	private static final boolean ADD_CROSSHAIR = false;
	private PanoramaViewEngine engine;

	public PanView(Context context) {
		this(context, null);
	}

	public PanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		ViewEngine viewEngine = new ViewEngine(this);
		DisplayView displayView = new TextureDisplayView(this, viewEngine);

		// In the layout editor no display or controllers are registered, so sensors and rendering
		// stay off.
		if (!isInEditMode()) {
			viewEngine.addDisplay(displayView) //
					.addController(new TouchNavigation(viewEngine, displayView)) //
					.addController(new GyroNavigation(viewEngine, true)) //
					.addController(new GravitySensor(viewEngine));
		}

		this.engine = viewEngine;
		this.engine.getConfig().setTunnelsSelectable(false);
	}

	@Override public void onResume() {
		engine.onResume();
	}

	@Override public void onPause() {
		engine.onPause();
	}

	@Override public void setPanorama(Panorama panorama) {
		engine.setPanorama(panorama);
	}

	@Override public void setPanoramaListener(PanoramaEventsListener listener) {
		engine.setPanoramaListener(listener);
	}

	@Override public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {
		engine.setTapListener(tapListener);
	}

	@Override public boolean isLoading() {
		return engine.isLoading();
	}

	@Override public void onRestoreState(Bundle savedState) {
	}

	@Override public void onSaveState(Bundle savedState) {
	}

	@Override public Config getConfig() {
		return engine.getConfig();
	}

	/**
	 * False when the engine has no gyro controller.
	 */
	public boolean isGyroscopeAvailable() {
		return engine.getGyroNavigation() != null && engine.getGyroNavigation().isGyroscopeAvailable();
	}

	// locks the activity to the orientation the display currently has
	public static void setScreenOrientationFromDisplay(Activity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// True when the device's natural orientation is landscape: wider than tall at rotation 0
		// or 180, or taller than wide at 90 or 270. A square display counts as portrait.
		boolean landscapeDevice = (size.x > size.y)
				&& (display.getRotation() == Surface.ROTATION_0 || display.getRotation() == Surface.ROTATION_180) || (size.x < size.y)
				&& (display.getRotation() == Surface.ROTATION_90 || display.getRotation() == Surface.ROTATION_270);
		// Each rotation maps to the orientation that keeps the current picture; a
		// landscape-natural tablet at ROTATION_90 reports 800 x 1280, so landscapeDevice is true
		// and REVERSE_PORTRAIT is requested.
		switch (display.getRotation()) {
		case Surface.ROTATION_0:
			activity.setRequestedOrientation(landscapeDevice ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT);
			break;
		case Surface.ROTATION_90:
			activity.setRequestedOrientation(landscapeDevice ? SCREEN_ORIENTATION_REVERSE_PORTRAIT : SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case Surface.ROTATION_180:
			activity.setRequestedOrientation(landscapeDevice ? SCREEN_ORIENTATION_REVERSE_LANDSCAPE : SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			break;
		case Surface.ROTATION_270:
			activity.setRequestedOrientation(landscapeDevice ? SCREEN_ORIENTATION_PORTRAIT : SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			break;
		default:
			activity.setRequestedOrientation(landscapeDevice ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}

	@Override public Panorama getPanorama() {
		return engine.getPanorama();
	}

	@Override public void setOrientation(float pitch, float yaw, float roll) {
		engine.setOrientation(pitch, yaw, roll);
	}

	/**
	 * The engine strips its own data from the state and returns what the superclass saved.
	 */
	@Override protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(engine.onRestoreInstanceState(state));
	}

	@Override protected Parcelable onSaveInstanceState() {
		return engine.onSaveInstanceState(super.onSaveInstanceState());
	}

}
