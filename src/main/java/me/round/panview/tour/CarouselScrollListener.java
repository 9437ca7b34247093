/*
 * Asks the carousel's provider for more data when a scroll leaves the second-to-last adapter
 * position as the last visible one.
 */
package me.round.panview.tour;

import android.support.v7.widget.RecyclerView;

class CarouselScrollListener extends RecyclerView.OnScrollListener {

    final PortalCarousel carousel;

    CarouselScrollListener(PortalCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs on every scroll event while that holds.
        if (carousel.provider != null && carousel.layoutManager.findLastVisibleItemPosition() == (carousel.adapter.getItemCount() - 2))
            carousel.provider.loadMoreData();
    }
}
