/*
 * Abstract overlay ViewGroup that sits on a subclass-supplied rendering view and places Android
 * views over the panorama: hotspot buttons, portal, favorite and explore tunnels, the VR carousel
 * and back control, and a loading wheel. The engine's projection camera calls
 * onOrientationChanged, which stamps lastFrameTime and wakes the TunnelUpdater frame loop. That
 * loop reads the package-private fields here to project overlays and pick tunnels each frame.
 * Controller work is wrapped in small Runnables passed to runOnUi, and loadingPanoramaId with
 * loadingTunnel drives the loading wheel through setPortalSelection and refreshLoadingWheel.
 */
package me.round.panview.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.ColorResources;
import me.round.panview.DimenResources;
import me.round.panview.Drawables;
import me.round.panview.Ids;
import me.round.panview.Lifecycle;
import me.round.panview.OrientationListener;
import me.round.panview.PanoramaEngine;
import me.round.panview.PanoramaListener;
import me.round.panview.cache.ProgressListener;
import me.round.panview.cache.ResourceManager;
import me.round.panview.geometry.AngleUtils;
import me.round.panview.geometry.Camera;
import me.round.panview.model.Hotspot;
import me.round.panview.model.PanoramaModel;
import me.round.panview.model.PointOfInterest;
import me.round.panview.model.PortalModel;
import me.round.panview.tour.ExploreData;
import me.round.panview.tour.ExploreTunnelManager;
import me.round.panview.tour.PortalCarousel;
import me.round.panview.tour.PortalItemFactory;
import me.round.panview.tour.Tunnel;
import me.round.panview.tour.TunnelManager;
import me.round.panview.util.ScreenProjector;
import me.round.panview.views.AdaptiveWheel;
import me.round.panview.views.ExploreView;
import me.round.panview.views.FavoriteView;
import me.round.panview.views.PortalView;

public abstract class PanoramaView extends ViewGroup
		implements View.OnClickListener, ProgressListener, OrientationListener, Lifecycle {

	private final ViewGroup container;
	private ProgressWheel cardItemWheel;
	private float textureProgress;

	private GestureDetector.OnDoubleTapListener tapListener;
	/**
	 * Configuration orientation, read once in initialize.
	 */
	int orientation;
	ProgressWheel loadingWheel;
	/**
	 * Created in initialize; the posted load, clear, reset and mode tasks all act on it.
	 */
	PanoramaController panoramaController;
	ScreenProjector projector;

	PanoramaEngine engine;
	/**
	 * Created on the first setFavoriteVisible(true); TunnelUpdater positions and activates it each
	 * frame.
	 */
	Tunnel<FavoriteView, Hotspot> favoriteTunnel;
	/**
	 * fcTourList and fcBackTunnel are assigned when VrTunnelList builds its tunnels, and that list
	 * positions both each frame.
	 */
	PortalCarousel fcTourList;
	TunnelManager<Tunnel> vrTunnelList;
	@Nullable
	TunnelManager<Tunnel<PortalView, PortalModel>> portalTunnelList;
	ExploreTunnelManager fcTunnel;
	Tunnel<ExploreView, ExploreData> fcBackTunnel;

	private TouchController touchNavigation;
	protected final List<ImageButton> hotspotButtons = new ArrayList<>();
	/**
	 * Millisecond stamp of the last orientation change; TunnelUpdater pauses itself once it is
	 * more than 1000 ms old.
	 */
	long lastFrameTime;
	TunnelUpdater motionRunner;
	/**
	 * -1 means not yet read; getPortalWidthPx fills it once.
	 */
	private int cachedPortalWidth = -1;
	/**
	 * Half the portal width, set when the loading wheel is created and used as the wheel's layout
	 * size.
	 */
	private int portalWidthPx;
	private final ResourceManager resourceLoader;
	/**
	 * Portal tunnel the loading wheel sits on, or null when the wheel is centered or hidden.
	 */
	Tunnel loadingTunnel;
	private View vrContainerForeground;

	/**
	 * Pixel offsets added to the VR carousel and back control positions;
	 * VrTunnelList.onActiveChanged sets them by display rotation.
	 */
	Point fcTourListOffset = new Point();
	Point fcTourListOffsetExtra = new Point();
	@Nullable
	private Camera vrNavigation;
	private View containerView;
	/**
	 * -1 means no selection, 0 a selection with no portal, and a positive value the panorama id of
	 * the chosen portal.
	 */
	private int loadingPanoramaId = -1;
	private PanoramaListener panListener;

	/**
	 * Uses builder.getEngine, so the view can be created before build is called.
	 */
	public PanoramaView(ViewGroup container, PanoramaBuilder builder) {
		this(container, builder.getEngine(), builder.getEngine().getResourceManager());
	}

	public PanoramaView(ViewGroup container, PanoramaEngine engine, ResourceManager manager) {
		super(container.getContext());
		this.engine = engine;
		this.container = container;
		this.resourceLoader = manager;
		initialize(container.getContext());
	}

	/**
	 * The controller must exist before createContainerView receives it. The updater starts paused,
	 * so resume posts its first frame.
	 */
	private void initialize(Context context) {
		orientation = context.getResources().getConfiguration().orientation;
		panoramaController = new PanoramaController(this);
		containerView = createContainerView(panoramaController);
		container.addView(this);
		engine.getProjectionCamera().addListener(this);
		motionRunner = new TunnelUpdater(this, new ScreenProjector(panoramaController));
		motionRunner.resume();
	}

	/**
	 * Returns at once when the engine has no favorite. The favorite tunnel is built, hidden and
	 * registered as a camera listener only when value is true and none exists; false leaves an
	 * existing one in place. Either way the explore tunnels are created on the first call and
	 * re-added on later ones.
	 */
	public synchronized void setFavoriteVisible(boolean value) {
		if(engine.getFavorite() == null) {
			return;
		}
		if (value && favoriteTunnel == null) {
			favoriteTunnel = new FavoriteTunnel(this, new FavoriteView(getContext(), engine.getFavorite()), null);
			engine.getProjectionCamera().addListener(favoriteTunnel.getView());
			favoriteTunnel.getView().setVisibility(View.INVISIBLE);
			addView(favoriteTunnel.getView());
		}
		if (fcTunnel == null) {
			fcTunnel = new ExploreTunnelManager(this);
		} else {
			fcTunnel.addTunnelViews();
		}
	}
	/**
	 * Loading is posted through runOnUi, while hotspot buttons are rebuilt at once from
	 * engine.getPanorama() rather than from the argument.
	 */
	public void setPanorama(PanoramaModel panorama) {
		runOnUi(new LoadPanoramaTask(this, panorama));
		addHotspotButtons();

		if (portalTunnelList == null) {
			portalTunnelList = new PortalItemFactory(this);
		} else {
			portalTunnelList.reload();
		}
		if (favoriteTunnel != null) {
			favoriteTunnel.getView().refresh();
		}
	}

	/**
	 * Old buttons are removed first so repeated calls don't stack them. No buttons are made when
	 * touch is off, no panorama is set, or its hotspot list is null. Each button is tagged with
	 * its hotspot, which onClick and TunnelUpdater read back.
	 */
	void addHotspotButtons() {
		PanoramaModel model = engine.getPanorama();
		for (View button : hotspotButtons) {
			removeView(button);
		}
		hotspotButtons.clear();

		if (!engine.getConfig().isTouchEnabled() || model == null || model.getHotspotList() == null) {
			return;
		}
		for (Hotspot hotspot : model.getHotspotList()) {
			ImageButton hotspotButton = new ImageButton(getContext());
			hotspotButton.setOnClickListener(this);
			Picasso.with(hotspotButton.getContext())
					.load(Drawables.ic_viewer_hotspot)
					.into(hotspotButton);
			hotspotButton.setBackgroundColor(Color.TRANSPARENT);
			hotspotButton.setTag(hotspot);
			addView(hotspotButton);
			hotspotButtons.add(hotspotButton);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		runOnUi(new ClearPanoramaTask(this));
		super.onDetachedFromWindow();
	}

	/**
	 * Stops the frame loop from re-posting itself, then posts the reset.
	 */
	@Override
	public void onPause() {
		motionRunner.pause();
		runOnUi(new ResetPanoramaTask(this));
	}

	/**
	 * The container fills this view. Hotspot buttons and the favorite get their natural size at
	 * the origin, and TunnelUpdater then moves them with setX and setY. The wheel is laid out as a
	 * portalWidthPx square and raised above its siblings.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		containerView.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		containerView.layout(0, 0,
				containerView.getMeasuredWidth(), containerView.getMeasuredHeight());
		if (portalTunnelList != null) {
			portalTunnelList.layoutTunnels(changed, l, t, r, b);
		}
		for (View hotspotButton : hotspotButtons) {
			hotspotButton.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			hotspotButton.layout(0, 0,
					hotspotButton.getMeasuredWidth(), hotspotButton.getMeasuredHeight());
		}
		if (loadingWheel != null) {
			loadingWheel.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
			loadingWheel.layout(0, 0, portalWidthPx, portalWidthPx);
			loadingWheel.bringToFront();
		}
		if (favoriteTunnel != null) {
			View view = favoriteTunnel.getView();
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		if (vrTunnelList != null) {
			vrTunnelList.layoutTunnels(changed, l, t, r, b);
		}
		if (fcTunnel != null) {
			fcTunnel.layoutTunnels(changed, l, t, r, b);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return getTouchNavigation() != null
				? getTouchNavigation().onTouch(event)
				: super.onTouchEvent(event);
	}

	public void setPanoramaListener(PanoramaListener panListener) {
		this.panListener = panListener;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored without a listener; while a portal is loading only that portal
		// responds, and it cancels the load.
		if (panListener != null) {
			if (view instanceof PortalView) {
				PortalView portalView = (PortalView) view;
				if (loadingTunnel != null && portalView == loadingTunnel.getView()) {
					engine.cancelPanoramaLoad();
				} else if (loadingTunnel == null) {
					panListener.onTunnelClicked(portalView.getPortal().getPanoramaId());
				}
			} else if (view.getTag() instanceof PointOfInterest) {
				PointOfInterest hotspot = (PointOfInterest) view.getTag();
				panListener.onHotspotClicked(hotspot.getId());
			}
		}
	}

	@Override
	public void onResume() {
		motionRunner.resume();
		// Reloads only when the engine's panorama differs from the controller's model.
		if (engine.getPanorama() != null && !engine.getPanorama().isEqual(panoramaController.getModel())) {
			setPanorama(engine.getPanorama());
		}
	}

	@Override
	public void onSaveState(Bundle outState) {
	}

	@Override
	public void onRestoreState(Bundle savedState) {

	}

	/**
	 * Runs on each camera change. Stamping lastFrameTime keeps the frame loop from idling, and the
	 * loop restarts unless the engine is paused. Visible hotspot buttons are counter-rotated by
	 * roll.
	 */
	@Override
	public void onOrientationChanged(float pitch, float yaw, float roll) {
		lastFrameTime = System.currentTimeMillis();
		if (!engine.isPaused()) {
			motionRunner.resume();
		}

		for (int i = 0; i < hotspotButtons.size(); i++) {
			View hotspotView = hotspotButtons.get(i);
			if (hotspotView.getVisibility() == View.VISIBLE) {
				hotspotView.setRotation(-roll);
			}
		}

		// The foreground shows only while the panorama navigator is active.
		if (vrContainerForeground != null) {
			vrContainerForeground.setVisibility(engine.getPanoramaNavigator().isActive() ? View.VISIBLE : View.INVISIBLE);
		}
		// VR foreground is fully opaque for pitch in (-1, 5), fades out linearly to 0 at -12 and 17,
		// and is hidden outside; at pitch 11 alpha is 0.5.
		if (engine.getPanoramaNavigator().isActive() && vrContainerForeground != null) {
			float alpha = 0;
			if (pitch > -1 && pitch < 5) {
				alpha = 1;
			} else if (pitch > -12 && pitch < 17) {
				alpha = pitch <= -1 ? AngleUtils.interpolate(pitch, -12, -1) : 1 - AngleUtils.interpolate(pitch, 5, 17);
			}
			vrContainerForeground.setAlpha(alpha);
		}
	}

	public ResourceManager getResourceLoader() {
		return resourceLoader;
	}

	public PanoramaListener getPanListener() {
		return panListener;
	}

	public boolean areTexturesReady() {
		return panoramaController.areTexturesReady();
	}

	/**
	 * Showing builds the VR tunnel list once, syncs the carousel and hides the loading wheel.
	 * Hiding restores the wheel from loadingPanoramaId, drops the card wheel, re-adds explore
	 * tunnels, hides VR tunnels and re-enables the back control. In both cases the controller mode
	 * switch is posted through runOnUi.
	 */
	public void setVrNavigationVisible(boolean visible) {
		vrNavigation = visible ? engine.getPanoramaNavigator().getOrientationTransform() : null;
		if (visible) {
			if (vrTunnelList == null) {
				if (vrContainerForeground == null) {
					vrContainerForeground = container.findViewById(Ids.vr_view_container_foreground);
				}
				// The size is taken only at the first show; later size changes don't rebuild this
				// projector.
				projector = new ScreenProjector(engine.getProjectionCamera().createProjectionInput(getWidth(), getHeight()));
				vrTunnelList = new VrTunnelList(this, this);
			}
			if (fcTourList != null) {
				fcTourList.syncProvider();
			}
			if (loadingWheel != null) {
				loadingWheel.setVisibility(GONE);
			}
		} else {
			refreshLoadingWheel();
			cardItemWheel = null;
			if (fcTunnel != null) {
				fcTunnel.addTunnelViews();
			}
			if (vrTunnelList != null) {
				vrTunnelList.hideAll();
			}
			if (fcBackTunnel != null) {
				fcBackTunnel.getView().setEnabled(true);
				fcBackTunnel.getView().setAlpha(1);
			}
		}
		runOnUi(new VrNavigationToggle(this, visible));
		if (visible && fcTunnel != null) {
			fcTunnel.hideAll();
		}
	}

	/**
	 * With a portal selected (id above 0) the wheel tracks full texture progress, otherwise
	 * thumbnail progress. The latest full progress is kept so a card wheel attached later starts
	 * from it.
	 */
	@Override
	public void onTextureProgressChanged(float progress, float thumbnailProgress) {
		if (loadingWheel != null) {
			if (loadingPanoramaId > 0) {
				loadingWheel.setProgress(progress);
			} else {
				loadingWheel.setProgress(thumbnailProgress);
			}
		}
		textureProgress = progress;
		if (cardItemWheel != null) {
			cardItemWheel.setProgress(progress);
		}
	}

	@Override
	public void onSoundProgressChanged(float percent) {

	}

	/**
	 * Null detaches the card wheel; a non-null wheel is set to the stored progress at once.
	 */
	public void setCardItemWheel(ProgressWheel cardItemWheel) {
		this.cardItemWheel = cardItemWheel;
		if (this.cardItemWheel != null) {
			this.cardItemWheel.setProgress(textureProgress);
		}
	}

	public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {
		this.tapListener = tapListener;
	}

	public TouchController getTouchNavigation() {
		return touchNavigation;
	}

	public void setTouchNavigation(TouchController touchNavigation) {
		this.touchNavigation = touchNavigation;
	}

	public GestureDetector.OnDoubleTapListener getTapListener() {
		return tapListener;
	}

	public PanoramaEngine getEngine() {
		return engine;
	}

	/**
	 * Copies the engine's current camera into out; the renderer calls this every frame.
	 */
	public void fillCamera(Camera out) {
		engine.getProjectionCamera().copyCameraTo(out);
	}

	public Tunnel getLoadingTunnel() {
		return loadingTunnel;
	}

	public PortalCarousel getFcTourList() {
		return fcTourList;
	}

	/**
	 * Called from the base constructor through initialize, so a subclass override runs before the
	 * subclass's own fields are assigned.
	 */
	protected abstract View createContainerView(PanoramaController controller);

	/**
	 * Each controller task Runnable in this class goes through here; subclasses choose where it
	 * runs.
	 */
	protected abstract void runOnUi(Runnable runnable);

	public float getFieldOfViewAngle() {
		return panoramaController.getFieldOfView();
	}

	public void setFieldOfViewAngle(float fov) {
		panoramaController.setFieldOfView(fov);
	}

	public void setPortalSelection(boolean active, int panoramaId) {
		// Inactive maps to -1; active with a negative id maps to 0.
		loadingPanoramaId = !active ? -1 : panoramaId < 0 ? 0 : panoramaId;
		// During VR navigation the wheel is left alone; hiding VR navigation refreshes it later
		// from the stored id.
		if (!engine.getPanoramaNavigator().isActive()) {
			refreshLoadingWheel();
		}
	}

	/**
	 * With a selection (id 0 or above), a positive id finds the portal tunnel with that panorama
	 * id and marks it loading with progress 1, keeping the previous loading tunnel if none
	 * matches. Id 0 deactivates and drops the loading tunnel. The wheel is then created if needed,
	 * reset to progress 0 and shown. With no selection (-1), the wheel is hidden and the loading
	 * tunnel's progress is reset.
	 */
	private void refreshLoadingWheel() {
		if (loadingPanoramaId >= 0) {
			if (loadingPanoramaId > 0 && portalTunnelList != null) {
				for (Tunnel<PortalView, PortalModel> portalTunnel : portalTunnelList.getTunnels()) {
					if (portalTunnel.getModel().getPanoramaId() == loadingPanoramaId) {
						loadingTunnel = portalTunnel;
						loadingTunnel.setProgress(1);
						break;
					}
				}
			} else {
				if (loadingTunnel != null) {
					loadingTunnel.setActive(false);
				}
				loadingTunnel = null;
			}
			if (loadingWheel == null) {
				// Example: a 200 px portal gives a 100 px wheel with radius 50, placed at ((width
				// - 100) / 2, (height - 100) / 2).
				portalWidthPx = getPortalWidthPx() / 2;
				loadingWheel = new AdaptiveWheel(getContext());
				loadingWheel.setCircleRadius(portalWidthPx / 2);
				loadingWheel.setBarColor(Color.WHITE);
				loadingWheel.setBarWidth(getResources().getDimensionPixelSize(DimenResources.panView_pw_bar_width));
				loadingWheel.setRimWidth(getResources().getDimensionPixelSize(DimenResources.panView_pw_bar_width));
				loadingWheel.setX((getWidth() - portalWidthPx) / 2);
				loadingWheel.setY((getHeight() - portalWidthPx) / 2);
				addView(loadingWheel);
			}
			// Without a loading tunnel the wheel is unscaled and unrotated; on a visible portal it
			// is attached to the portal and copies its rotation.
			if (loadingTunnel == null) {
				loadingWheel.setScaleX(1);
				loadingWheel.setScaleY(1);
				loadingWheel.setRotation(0);
			} else if (loadingTunnel.getView().getVisibility() == VISIBLE && loadingTunnel.getView() instanceof PortalView) {
				PortalView portalView = (PortalView) loadingTunnel.getView();
				portalView.attachWheel(loadingWheel);
				loadingWheel.setRotation(loadingTunnel.getView().getRotation());
			}
			loadingWheel.setProgress(0);
			loadingWheel.setVisibility(VISIBLE);
			loadingWheel.setRimColor(0);
		} else {
			if (loadingWheel != null) {
				loadingWheel.setRimColor(getResources().getColor(ColorResources.panView_progressWheel60));
				loadingWheel.setVisibility(GONE);
			}
			if (loadingTunnel != null) {
				loadingTunnel.setProgress(0);
				loadingTunnel = null;
			}
		}
	}

	public abstract void requestRender();

	/**
	 * Read once and cached. More than one engine item selects the VR portal width, otherwise the
	 * plain one; later changes to the item count don't change the result.
	 */
	public int getPortalWidthPx() {
		if (cachedPortalWidth == -1) {
			cachedPortalWidth = container.getResources().getDimensionPixelSize(engine.getItems().size() > 1 ?
					DimenResources.panView_vr_portal_width :
					DimenResources.panView_portal_width);
		}
		return cachedPortalWidth;
	}

	public Tunnel<ExploreView, ExploreData> getFcBack() {
		return fcBackTunnel;
	}

	public Point getFcTourListOffset() {
		return fcTourListOffset;
	}

}
