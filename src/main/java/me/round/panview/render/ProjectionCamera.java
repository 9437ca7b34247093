/*
 * Holds the view camera with its cached pitch, yaw and roll, changes it at once or through a
 * ValueAnimator, and tells orientation listeners. Every change ends in setCamera, which computes
 * the angles with the CameraAligner, copies the camera under lock, caches the angles and calls
 * dispatchOrientation. rotateTo is absolute because it resets the camera first; animateTo(angles)
 * works relative to the current projection; alignCamera combines cameras and applies the limits.
 * Pause and saved-state calls store pitch and yaw and replay them through rotateTo. Only camera
 * and projection are guarded by lock; the other fields are not.
 */
package me.round.panview.render;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.Lifecycle;
import me.round.panview.OrientationListener;
import me.round.panview.PanoramaEngine;
import me.round.panview.geometry.AngleUtils;
import me.round.panview.geometry.Camera;
import me.round.panview.geometry.CameraAligner;
import me.round.panview.geometry.Projection;
import me.round.panview.geometry.Quaternion;
import me.round.panview.geometry.Vector3;
import me.round.panview.util.ProjectionInput;

/**
 * This is a camera manager that keeps the view orientation and animates it.
 */
public class ProjectionCamera implements Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener, Lifecycle {
  /**
   * Orientation listeners are told only after the up vector moves more than one degree.
   */
  static final double STEP_RADIANS = Math.toRadians(1);

  /**
   * Guards camera and projection for readers on other threads.
   */
  final Object lock = new Object();
  private List<OrientationListener> listeners = new ArrayList<>();
  protected Projection projection = new Projection(0, 0, 0);
  protected final Camera camera;

  private double pitch = 0;
  private double yaw = 0;
  private double roll = 0;

  /**
   * Scratch objects for dispatchOrientation, which is synchronized, so two dispatches never share
   * them.
   */
  private Projection tempProjection = new Projection(0, 0, 0);
  private Camera tempCamera = new Camera();
  private Vector3 tempVector = new Vector3();

  /**
   * Up axis at the last notification; starting at (0,0,1), it is only replaced when listeners are
   * told.
   */
  private final Vector3 upVector = new Vector3(0,0,1);
  /**
   * Degrees; animateTo drops tilt that would pass it, and alignCamera hands it to the aligner.
   */
  private float pitchLimit = 86.0f;
  /**
   * -1 until setAngleLimits; both values go to the aligner unchanged.
   */
  private double minAngle = -1;
  private double maxAngle = -1;
  private CameraAligner aligner = new CameraAligner();

  private final PanoramaEngine engine;
  private Camera targetCamera;
  private Camera animStart;
  private final ValueAnimator animator;

  private boolean animating;
  private boolean positionSet;

  @Nullable
  private Double savedYaw;
  @Nullable
  private Double savedPitch;
  private boolean locked;
  /**
   * Time and yaw of the previous getRotationSpeed call.
   */
  private long speedTime;
  private double speedYaw;

  public ProjectionCamera(PanoramaEngine engine) {
    // The animator runs from 0 to 1, and onAnimationUpdate uses that value as progress.
    this(engine, ValueAnimator.ofFloat(0, 1));
  }

  public ProjectionCamera(PanoramaEngine engine, ValueAnimator animator) {
    this.animator = animator;
    this.engine = engine;
    camera = new Camera();
    animator.addUpdateListener(this);
    animator.addListener(this);
  }

  public void copyCameraTo(@NonNull Camera camera) {
    synchronized (lock) {
      camera.copyFrom(this.camera);
    }
  }

  public void copyProjectionTo(@NonNull Projection projection) {
    synchronized (lock) {
      projection.set(this.projection.getX(), this.projection.getY(),
          this.projection.getZ());
    }
  }

  private void cancelAnimation() {
    // animating is cleared first; cancel also ends in onAnimationCancel.
    animating = false;
    animator.cancel();
  }

  /**
   * Notifies listeners when the camera's up vector has turned more than STEP_RADIANS since the
   * last notification.
   */
  protected synchronized void dispatchOrientation() {
    // A render is requested on every call, even when no listener is told.
    engine.requestRender();

    copyCameraTo(tempCamera);
    tempVector.setComponents(0, 0, 1);
    // tempVector now holds the camera's current up axis.
    tempVector.applyView(tempCamera);

    double radians = Math.abs(tempVector.angleTo(upVector));
    if (radians > STEP_RADIANS) {
      copyProjectionTo(tempProjection);
      upVector.copyFrom(tempVector);
      // Listeners receive the tilt first, then the heading and the roll.
      float pitch = (float) tempProjection.getPitch();
      float yaw = (float) tempProjection.getYaw();
      float roll = (float) tempProjection.getRoll();

      for (OrientationListener listener : getListeners()) {
        listener.onOrientationChanged(pitch, yaw, roll);
      }
    }
  }

  /**
   * Adds a receiver of orientation updates.
   *
   * @param listener the non-null receiver
   */
  public void addListener(OrientationListener listener) {
    if (!getListeners().contains(listener)) {
      getListeners().add(listener);
    }
  }

  public void removeListener(OrientationListener cameraListener) {
    getListeners().remove(cameraListener);
  }

  /**
   * Multiplies the given camera by the current one, fits it into the viewport limits and applies it.
   *
   * @param from    the camera to combine with the current one
   * @param to      receives a copy of the current camera
   * @param aligner the aligner that applies the viewport limits
   */
  public synchronized void alignCamera(Camera from, Camera to, CameraAligner aligner) {
    // to receives the current camera before from is multiplied by it.
    copyCameraTo(to);
    from.multiply(to);
    // The aligner fits the combined camera to the pitch limit and the angle limits before it is
    // applied.
    aligner.updateViewport(from, pitchLimit, minAngle, maxAngle);
    setCamera(from, null);
  }

  /**
   * Sets a new camera and computes its orientation into the given projection
   * using {@code CameraAligner}.
   */
  public void setCamera(Camera startCamera, Projection destProjection) {
    // While locked, camera changes are ignored, including animation frames.
    if (locked) {
      return;
    }

    // A caller-supplied projection becomes this.projection itself, so the caller and this camera
    // share that object afterwards.
    Projection projection = destProjection == null ? new Projection(0, 0, 0) : destProjection;
    alignProjection(startCamera, projection);

    synchronized (lock) {
      camera.copyFrom(startCamera);
      this.projection = projection;
    }

    // Cached angles are read without the lock.
    yaw = projection.getYaw();
    pitch = projection.getPitch();
    roll = projection.getRoll();
    positionSet = true;
    dispatchOrientation();
  }

  public void rotateTo(double pitch, double yaw) {
    rotateTo(pitch, yaw, 0);
  }

  public void rotateTo(double pitch, double yaw, double roll) {
    // Any running animation is stopped so it cannot overwrite the absolute rotation.
    cancelAnimation();
    // An all-zero request is nudged to pitch 1e-4.
    if (pitch == 0 && yaw == 0 && roll == 0) {
      // Avoid an all-zero rotation.
      pitch = 1e-4f;
    }
    positionSet = true;

    synchronized (lock) {
      // Resets to identity first so the rotation below is absolute, not relative to the old view.
      camera.reset();
      projection.set(0, 0, 0);
    }

    rotateImmediately(pitch, yaw, roll);
  }

  /**
   * Rotates the camera directly through specified angles.
   *
   * @param pitch rotates camera about the horizontal axis
   * @param yaw   rotates camera about the vertical axis
   * @param roll  rotates camera about the viewing direction
   */
  public void rotateImmediately(final double pitch, final double yaw, final double roll) {
    // Duration 0 takes the immediate branch of animateTo.
    animateTo(pitch, yaw, roll, 0);
  }

  /**
   * Rotates the camera about its viewing direction by the roll arg.
   *
   * @param camera the camera to rotate
   * @param roll   rotation angle about the viewing direction
   */
  public void rollCamera(Camera camera, double roll) {
    // Changes the passed camera in place; the current camera is only affected if it is the one
    // passed.
    Projection projection = new Projection(0, 0, 0);
    alignProjection(camera, projection);
    Quaternion tmpQuat = new Quaternion();

    double pitch = projection.getPitch();
    double yaw = projection.getYaw();
    // Undoes the heading and tilt, rolls about the view axis, then restores tilt and heading, so
    // roll stays about the viewing direction.
    tmpQuat.setComponents(0, 1, 0, (float) -yaw);
    camera.multiply(tmpQuat);

    tmpQuat.setComponents(1, 0, 0, (float) pitch);
    camera.multiply(tmpQuat);

    tmpQuat.setComponents(0, 0, 1, (float) roll);
    camera.multiply(tmpQuat);

    tmpQuat.setComponents(1, 0, 0, (float) -pitch);
    camera.multiply(tmpQuat);

    tmpQuat.setComponents(0, 1, 0, (float) yaw);
    camera.multiply(tmpQuat);
  }

  /**
   * Rotates the camera through the given angles, animated or at once.
   *
   * @param pitch rotates camera about the horizontal axis
   * @param yaw   rotates camera about the vertical axis
   * @param roll  rotates camera about the viewing direction
   * @param timer an animation duration, or 0 for immediate effect
   */
  public void animateTo(double pitch, double yaw, double roll, long timer) {
    // Read without the lock, like the cached angles.
    Projection startProjection = projection;
    double startPitch = startProjection.getPitch();

    // Don't rotate past the angle limit.
    if (Math.abs(startPitch + pitch) > pitchLimit) {
      if (Math.abs(startPitch + pitch) > Math.abs(startPitch)) {
        // Just rotate around the vertical axis.
        pitch = 0;
      }
    }

    Quaternion temp = new Quaternion();
    Camera tempCamera = new Camera();
    copyCameraTo(tempCamera);
    // tempCamera keeps the current camera's state but has its rotation replaced by the identity
    // quaternion.
    tempCamera.setRotation(temp);

    // Rotation order matters.
    temp.setComponents(0, 1, 0, (float) -startProjection.getYaw());
    tempCamera.multiply(temp);

    // Roll is applied about the view axis: the tilt is undone, the roll is applied, then the tilt
    // is restored.
    if (roll != 0) {
      temp.setComponents(1, 0, 0, (float) startProjection.getPitch());
      tempCamera.multiply(temp);

      temp.setComponents(0, 0, 1, (float) roll);
      tempCamera.multiply(temp);

      temp.setComponents(1, 0, 0, (float) -startProjection.getPitch());
      tempCamera.multiply(temp);
    }

    // The new tilt goes in while the heading is undone; the start heading and then the added yaw
    // are put back after it.
    temp.setComponents(1, 0, 0, (float) -pitch);
    tempCamera.multiply(temp);

    temp.setComponents(0, 1, 0, (float) startProjection.getYaw());
    tempCamera.multiply(temp);

    temp.setComponents(0, 1, 0, (float) yaw);
    tempCamera.multiply(temp);

    // A positive duration animates toward tempCamera; otherwise the camera is set at once.
    if (timer > 0) {
      startAnimation(tempCamera, timer);
    } else {
      cancelAnimation();
      setCamera(tempCamera, null);
    }
  }

  /**
   * Applies the camera at once, cancelling a running animation.
   *
   * @param camera         the new camera
   * @param destProjection receives its orientation, or null
   */
  public void animateTo(Camera camera, Projection destProjection) {
    cancelAnimation();
    setCamera(camera, destProjection);
  }

  private synchronized void alignProjection(Camera camera, Projection projection) {
    aligner.computeOrientation(camera, projection);
  }

  /**
   * Interpolates between two cameras in the given time.
   *
   * @param targetCamera  the fixed point
   * @param duration      an interpolation time
   */
  public void startAnimation(Camera targetCamera, long duration) {
    // Cancel first; onAnimationCancel clears animating before it is set again below.
    animator.cancel();
    animator.setDuration(duration);
    this.targetCamera = targetCamera;
    // The animation starts from a snapshot of the current camera, so setCamera during the
    // animation does not move the start point.
    animStart = new Camera();
    copyCameraTo(animStart);
    animating = true;
    animator.start();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (animating) {
      Float progress = (Float) animation.getAnimatedValue();
      Camera temp = new Camera();
      // Interpolates from the camera at animation start toward the target, so progress 0.5 gives
      // the midpoint.
      animStart.interpolate(targetCamera, temp, progress);
      // Every frame goes through setCamera, so a locked camera ignores frames as well.
      setCamera(temp, null);

      // Exact 1 marks the final frame of the animator.
      if (Float.compare(progress, 1) == 0) {
        animating = false;
      }
    }
  }

  public boolean isAnimating() {
    return animating;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    animating = false;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  public double getRoll() {
    return roll;
  }

  public double getPitch() {
    return pitch;
  }

  public double getYaw() {
    return yaw;
  }

  /**
   * Heading speed in degrees per second since the previous call, or 0 on the first call.
   */
  public double getRotationSpeed() {
    final long now = System.nanoTime();
    final double currentYaw = getYaw();
    double speed = 0;
    // The first call and a clock that has not advanced both give 0. Example: a yaw difference of
    // 10 over 500,000,000 ns gives 10 × 1e9 / 5e8 = 20 degrees per second.
    if (speedTime != 0 && now > speedTime) {
      speed = AngleUtils.difference(currentYaw, speedYaw) * 1e9 / (now - speedTime);
    }
    // The sample is replaced on every call, so each result covers only the time since the previous
    // call.
    speedTime = now;
    speedYaw = currentYaw;
    return speed;
  }

  @Override
  public void onPause() {
    // Saved angles are replayed by onResume through rotateTo.
    savedPitch = getPitch();
    savedYaw = getYaw();
  }

  @Override
  public void onResume() {
    // Both values are set only by onPause, and both are cleared after a state restore.
    if (savedYaw != null && savedPitch != null) {
      rotateTo(savedPitch, savedYaw);
    }
  }

  @Override
  public void onSaveState(Bundle bundle) {
    Camera temp = new Camera();
    copyCameraTo(temp);
    // onRestoreState passes the pitch key first, as rotateTo takes the tilt first.
    bundle.putDouble("ProjectionCamera:state_Pitch", getPitch());
    bundle.putDouble("ProjectionCamera:state_Yaw", getYaw());
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    // Only restores when no position was set since construction.
    if (!positionSet && savedInstanceState.containsKey("ProjectionCamera:state_Pitch")
        && savedInstanceState.containsKey("ProjectionCamera:state_Yaw")) {
      rotateTo(savedInstanceState.getDouble("ProjectionCamera:state_Pitch"),
          savedInstanceState.getDouble("ProjectionCamera:state_Yaw"));
      // Cleared so a later onResume does not replay the older pause angles over the restored ones.
      savedPitch = null;
      savedYaw = null;
    }
  }

  @Deprecated
  public double angleDelta(double angle, double minAngle) {
    // degree is the current roll shifted by minAngle.
    double degree = getRoll() + minAngle;
    double delta = angle - degree;

    // Wraps across 0/360: angle 350 with degree 5 gives delta 345 - 360 = -15.
    if (angle > 360 - 15 && degree < 15) {
      delta -= 360;
    }

    if (degree > 360 - 15 && angle < 15) {
      delta += 360;
    }

    // Only values above 360 are reduced; negative deltas are returned unchanged.
    return delta > 360 ? delta % 360 : delta;
  }

  public ProjectionInput createProjectionInput(int width, int height) {
    // A height of zero gives an infinite or NaN aspect ratio.
    return new CameraProjectionInput(this, (float) width / height);
  }

  public float getPitchLimit() {
    return pitchLimit;
  }

  public double getMinAngle() {
    return minAngle;
  }

  public double getMaxAngle() {
    return maxAngle;
  }

  public void setAngleLimits(double min, double max) {
    this.minAngle = min;
    this.maxAngle = max;
  }

  public void setPitchLimit(float pitchLimit) {
    this.pitchLimit = pitchLimit;
  }

  /**
   * Returns the live list; changes made through it affect dispatch.
   */
  public List<OrientationListener> getListeners() {
    return listeners;
  }

  public void addAnimatorListener(Animator.AnimatorListener listener) {
    // The extra listener gets the same animator events as this camera.
    animator.addListener(listener);
  }
}
