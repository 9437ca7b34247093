/*
 * Hosts a horizontal RecyclerView of collection items inside a panorama view and highlights the
 * card at that view's centre. It registers itself with the active CollectionProvider, appends
 * loaded items to its adapter and scrolls to the saved position. updateHolders decides focus: the
 * primary carousel, in the engine's first item, focuses a card covering the container centre while
 * pitch is between -5 and 10, and publishes it as the navigator's selected model. Other carousels
 * mirror that selection. The focused card is scaled up and may start its loading countdown.
 */
package me.round.panview.tour;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import me.round.panview.CollectionProvider;
import me.round.panview.ModelCallback;
import me.round.panview.model.CollectionItem;
import me.round.panview.render.PanoramaView;
import me.round.panview.views.CarouselView;

public class PortalCarousel extends Tunnel<CarouselView, CarouselModel>
        implements RecyclerView.OnItemTouchListener, ModelCallback {

    /**
     * Scratch rect reused for each card's visible bounds; setPosition also writes it.
     */
    private Rect visibleRect2 = new Rect();
    /**
     * Measured once, on the first updateHolders call that finds it empty, then reused.
     */
    private Rect containerRect = new Rect();

    private PortalViewHolder focusedHolder;
    private RecyclerView.OnScrollListener scrollListener =
            new CarouselScrollListener(this);

    private boolean isPrimary;

    private PanoramaView host2;
    CollectionProvider provider;
    ItemAdapter adapter;
    final LinearLayoutManager layoutManager;

    private PortalCarousel(PanItem<CarouselView> view, CarouselModel model, PanoramaView panView) {
        super(view, model);
        this.host2 = panView;
        this.getView().addOnItemTouchListener(this);
        final RecyclerView rv = view.getView();
        layoutManager =
                new LinearLayoutManager(panView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(panView, panView.getEngine().getPanoramaNavigator());
        rv.setAdapter(adapter);
        rv.addOnScrollListener(scrollListener);
        // Compared by reference with the engine's first item.
        isPrimary = panView == panView.getEngine().getItems().get(0);
        syncProvider();
    }

    public static PortalCarousel create(PanoramaView panView) {
        final CarouselView view = new CarouselView(panView);
        return new PortalCarousel(view, new CarouselModel(), panView);
    }

    public void updatePan(double x, double y) {
        getModel().setPanX(x);
        getModel().setPanY(y);
    }

    @Override
    protected boolean onTap(View view, CarouselModel model) {
        return false;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected boolean isLoading(View view) {
        return false;
    }

    public void updateHolders() {

        if (host2 != null) {

            if (containerRect.isEmpty())
                host2.getGlobalVisibleRect(containerRect);

            // The container centre is the point a card must cover to take focus.
            final int x = containerRect.left + containerRect.width() / 2;
            final int y = containerRect.top + containerRect.height() / 2;

            PortalViewHolder sHolder = null;

            // Open interval: pitch exactly -5 or 10 leaves no card focused.
            final boolean bActive = host2.getEngine().getProjectionCamera().getPitch() > -5
                    && host2.getEngine().getProjectionCamera().getPitch() < 10;

            // Positions without a bound holder give null here and fail the instanceof check, so
            // only on-screen cards are visited.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                final RecyclerView.ViewHolder holder = getView().findViewHolderForAdapterPosition(i);

                if (holder instanceof PortalViewHolder) {
                    final PortalViewHolder currentHolder = (PortalViewHolder) holder;
                    boolean active;

                    if (isPrimary) {
                        currentHolder.getRootView().getGlobalVisibleRect(visibleRect2);

                        // sHolder == null lets only the first card covering the centre win.
                        active = bActive && sHolder == null && visibleRect2.contains(x, y);
                        final CollectionItem item = currentHolder.getItem();

                        // Clears the selection when its card is no longer centred, so nothing
                        // stays selected between cards.
                        if (!active && item == host2.getEngine().getPanoramaNavigator().getSelectedModel())
                            host2.getEngine().getPanoramaNavigator().setSelectedModel(null);

                        if (active)
                            host2.getEngine().getPanoramaNavigator().setSelectedModel(item);
                    } else {
                        final CollectionItem item = host2.getEngine().getPanoramaNavigator().getSelectedModel();
                        active = PortalViewHolder.sameItem(item, currentHolder.getItem());
                    }

                    if (active) {
                        // Turns off the previously focused card when a different one takes focus.
                        if (focusedHolder != null && currentHolder != focusedHolder)
                            setHolderActive(false, focusedHolder);

                        sHolder = currentHolder;
                    }

                    setHolderActive(active, currentHolder);

                    if (active) {
                        focusedHolder = currentHolder;

                        CollectionItem firstItem = null;
                        CollectionItem lastItem = null;

                        if (adapter.items.size() > 0) {
                            firstItem = adapter.items.get(0);
                            lastItem = adapter.items.get(adapter.items.size() - 1);
                        }

                        // A card whose item is loading keeps loading on. Otherwise the countdown
                        // starts only when nothing is loading and auto-scroll has stopped or the
                        // card holds the first or last item. While auto-scroll passes middle
                        // cards, none start counting.
                        if (PortalViewHolder.sameItem(host2.getEngine().getPanoramaNavigator().getCurrentModel(), currentHolder.getItem()))
                            currentHolder.setLoading(true);
                        else
                            currentHolder.setLoading(host2.getEngine().getPanoramaNavigator().getCurrentModel() == null
                                    && (!host2.getEngine().getPanoramaNavigator().isAutoScrolling() ||
                                    currentHolder.getItem() == firstItem || currentHolder.getItem() == lastItem));
                    }

                    // Forces every visited card visible.
                    if (currentHolder.getRootView().getVisibility() != View.VISIBLE)
                        currentHolder.getRootView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean containsPoint(float x, float y) {
        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(float x, float y) {
        final View view = getView();
        // Centres the view on (x, y) and refreshes visibleRect2 for the new position.
        view.setX(x - view.getWidth() / 2);
        view.setY(y - view.getHeight() / 2);
        view.getGlobalVisibleRect(visibleRect2);
    }

    /**
     * Animates scale only when the state changes, but always calls setSelected so the holder
     * re-checks its loading rule.
     */
    private void setHolderActive(boolean active, PortalViewHolder holder) {
        final boolean isActive = holder.isSelected();

        if (isActive != active) {
            holder.setScaled(active);
        }

        holder.setSelected(active);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true with an empty onTouchEvent swallows every touch on the list.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading)
    {
        // Acts only on a change; the last adapter position's holder is cleared, showing its wheel
        // while loading.
        if (adapter.loading != isLoading) {
            adapter.loading = isLoading;
            final RecyclerView.ViewHolder holder = getView().findViewHolderForAdapterPosition(adapter.getItemCount() -1);

            if (holder instanceof PortalViewHolder)
                ((PortalViewHolder) holder).clear(isLoading);
        }
    }

    @Override
    public void onItemsLoaded(List<? extends CollectionItem> items) {
        // Appends rather than replaces; onCleared empties the list first.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCleared() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception ex) {
    }

    public void syncProvider() {
        // With no active provider the current binding is kept; otherwise the old provider is
        // unbound before the new one is bound.
        final CollectionProvider activeProvider = host2.getEngine().getPanoramaNavigator().getSpaceNavigator().getActiveProvider();
        if (activeProvider != null) {
            if (provider != null)
                provider.unbindDestCollectionView(this);

            provider = activeProvider;
            provider.bindDestCollectionView(this);
            // Restores the position that PanoramaNavigator saved when navigation ended.
            getView().scrollToPosition(provider.getScrollPos());
        }
    }

    /**
     * Unbinds the current provider, so a hidden carousel receives no more callbacks; the next
     * syncProvider binds again.
     */
    public void dismiss() {
        if (provider != null) {
            provider.unbindDestCollectionView(this);
            provider = null;
        }
    }

    /**
     * Read by PanoramaNavigator to save the scroll position on exit.
     */
    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}
