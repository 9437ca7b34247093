/*
 * Adds engine wiring to the view contract: chainable registration of controllers and displays,
 * gyro access and wrapping of saved instance state.
 */
package me.round.app.view.panview;

import android.os.Parcelable;

public interface PanoramaViewEngine extends PanoramaView {

	ViewEngine addController(CameraController controller);

	ViewEngine addDisplay(DisplayView display);

	GyroNavigation getGyroNavigation();

	Parcelable onRestoreInstanceState(Parcelable parcelable);

	Parcelable onSaveInstanceState(Parcelable parcelable);

}
