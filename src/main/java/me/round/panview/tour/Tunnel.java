/*
 * Base for an on-screen target tied to a located model that activates by dwell. While active,
 * progress grows over 2000 ms through a self-reposting Runnable; once it is full, onTap runs and,
 * if it returns true, the host is completed. A click jumps straight to full progress and taps.
 * Activation also scales the host view to 1.4 when both tunnel and host allow animation, and
 * visibleRect caches the view's global bounds for hit tests.
 */
package me.round.panview.tour;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import java.util.Calendar;

import me.round.panview.model.Located;

public abstract class Tunnel<V extends View, T extends Located> implements Animator.AnimatorListener, View.OnClickListener, Runnable {
	private final PanItem<V> host;
	private final T model;
	private long startTime;
	private boolean settled = true;
	private float progress = 0;
	private final Rect visibleRect = new Rect();

	public Tunnel(PanItem<V> host, T model) {
		this.host = host;
		this.model = model;
		// Only the first tunnel built on a view becomes its click listener.
		if (!this.host.getView().hasOnClickListeners()) {
			this.host.getView().setOnClickListener(this);
		}
	}

	public void setProgress(float value) {
		if (!getView().isEnabled()) {
			value = 0;
		}
		if (value > 1) {
			value = 1;
		}
		// Changes under 0.01 are stored without being pushed to the host, which limits host
		// updates.
		if (Math.abs(progress - value) > 0.01f) {
			progress = value;
			applyProgress();
		} else {
			progress = value;
		}
	}

	public void setActive(boolean active) {
		// A non-zero startTime marks the tunnel as active.
		if ((startTime > 0) != active) {
			startTime = active ? Calendar.getInstance().getTimeInMillis() : 0;
			if (active && progress < 1) {
				run();
			} else {
				// On deactivation, or on activation at full progress, progress snaps to 1 for a
				// loading view and to 0 otherwise.
				progress = isLoading(host.getView()) ? 1 : 0;
				applyProgress();
			}
			float absoluteScale = active ? 1.4f : 1f;
			if (canAnimate() && host.canAnimate()) {
				host.getView().animate().scaleX(absoluteScale).scaleY(absoluteScale).setListener(this).start();
			}
		} else if (progress > 0 && !active) {
			setProgress(0);
		}
	}

	protected boolean canAnimate() {
		return settled;
	}

	public void applyProgress() {
		this.host.setProgress(progress);
	}


	public boolean isActive() {
		return startTime > 0;
	}

	@Override
	public void run() {
		if (isActive()) {
			// For example, progress is 0.5 at 1000 ms after activation; reposting every 50 ms
			// stops if the view has no handler.
			setProgress((float) (Calendar.getInstance().getTimeInMillis() - startTime) / 2000);
			if (progress < 1) {
				Handler handler = host.getView().getHandler();
				if (handler != null) {
					handler.postDelayed(this, 50);
				}
			} else {
				if (onTap(host.getView(), model)) {
					host.complete();
				}
			}
		}
	}

	public T getModel() {
		return model;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		settled = true;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		settled = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	public boolean containsPoint(float x, float y) {
		// Fetched lazily while empty; otherwise setPosition keeps it current.
		if (visibleRect.width() == 0 || visibleRect.height() == 0) {
			host.getView().getGlobalVisibleRect(visibleRect);
		}
		return visibleRect.contains((int) x, (int) y);
	}

	public void setPosition(float x, float y) {
		V view = host.getView();
		view.setX(x);
		view.setY(y);
		view.getGlobalVisibleRect(visibleRect);
	}

	protected Rect getVisibleRect() {
		return visibleRect;
	}

	public V getView() {
		return host.getView();
	}

	public void onPointerHit(View view, int x, int y){

	}

	public void show() {
		getView().setVisibility(View.VISIBLE);

	}

	public void hide() {
		getView().setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		setProgress(1);
		onTap(view, model);
	}

	public float getProgress() {
		return progress;
	}

	@Deprecated
	protected abstract boolean isLoading(View view);
	protected abstract boolean onTap(View view, T model);
}
