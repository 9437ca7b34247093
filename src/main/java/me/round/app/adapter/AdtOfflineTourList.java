/*
 * RecyclerView adapter for tours saved offline, sized like the display-fitted cards of AdtCardList
 * and with one extra empty slot after the last tour. Holder clicks and checks come back to this
 * adapter and go on to the listener when it is set.
 */
package me.round.app.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;

public class AdtOfflineTourList extends RecyclerView.Adapter<VhOfflineTour> implements ItemCheckListener<OfflineEntity<Tour>> {

    private List<OfflineEntity<Tour>> itemList;
    private ItemCheckListener<OfflineEntity<Tour>> listener;
    private Object picassoTag;
    private final int columnCount;

    /**
     * Computed when the first holder is created and reused for every later holder.
     */
    private Point itemSize;

    public AdtOfflineTourList(final Object picassoTag, final List<OfflineEntity<Tour>> itemList,
                              final ItemCheckListener<OfflineEntity<Tour>> listener, final int columnCount) {
        this.picassoTag = picassoTag;
        this.itemList = itemList;
        this.listener = listener;
        this.columnCount = columnCount;
    }

    @Override
    public VhOfflineTour onCreateViewHolder(ViewGroup viewGroup, int i) {
        final Point itemSize = getItemSize(viewGroup.getContext());

        final VhOfflineTour vh = VhOfflineTour.create(viewGroup, picassoTag, this);
        // Every holder is resized here, unlike AdtCardList, where only some layouts are.
        vh.fitToDisplay(itemSize.x, itemSize.y);
        return vh;
    }

    private Point getItemSize(final Context context) {
        if (itemSize == null) {
            itemSize = AdtCardList.getItemSize(context, columnCount);
        }

        return itemSize;
    }

    @Override
    public void onBindViewHolder(VhOfflineTour holder, int position) {
        if (position < itemList.size()) {
            holder.bind(itemList.get(position));
        } else {
            // trailing extra position shows the empty placeholder
            holder.bindEmpty();
        }
    }

    @Override
    public int getItemCount() {
        // A non-empty list reports one more position than it holds: 3 tours give 4 items, with
        // position 3 bound empty. An empty list gives 0, so no placeholder appears.
        int itemCount = itemList.size();
        return itemCount > 0 ? itemCount + 1 : itemCount;
    }

    @Override
    public void onItemClick(final OfflineEntity<Tour> item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void onItemChecked(final OfflineEntity<Tour> item, final boolean isChecked) {
        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }
}
