/*
 * Generic RecyclerView adapter for preview cards, where the LayoutConfig picks the row layout and
 * whether each row is resized to fit the display. Holders report checks and clicks back to this
 * adapter, which forwards them to the listener when it is set. The item size is computed from the
 * display and the column count on first use and then cached in the adapter.
 */
package me.round.app.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

import me.round.app.R;
import me.round.app.model.PreviewCard;

public class AdtCardList<T extends PreviewCard> extends RecyclerView.Adapter<VhPreviewItem<T>> implements ItemCheckListener<T> {

    private final LayoutConfig config;
    private ItemCheckListener<T> listener;
    public final List<T> cardList;
    private Object picassoTag;
    private final int columnCount;

    /**
     * Filled lazily by getItemSize(Context) and null until the first holder is created; later
     * holders reuse it.
     */
    private Point itemSize;

    public AdtCardList(final int columnCount, final List<T> cardList, final LayoutConfig config,
                       final Object picassoTag, final ItemCheckListener<T> listener) {
        this.cardList = cardList;
        this.columnCount = columnCount;
        this.picassoTag = picassoTag;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public VhPreviewItem<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        final Point itemSize = getItemSize(parent.getContext());
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(config.resId, parent, false);

        final VhPreviewItem vh = new VhPreviewItem<>(view, picassoTag, this);
        // Only layouts with fitToDisplay set are resized; SIMPLE rows keep the size their layout
        // gives them.
        if (config.fitToDisplay) {
            vh.fitToDimens(itemSize.x, itemSize.y);
        }
        return vh;
    }

    public Point getItemSize(final Context context) {
        if (itemSize == null) {
            itemSize = getItemSize(context, columnCount);
        }

        return itemSize;
    }

    /**
     * Divides the default display's size by the column count, with x taken from the display width
     * and y from its height: a 1080x1920 display with 2 columns gives (540, 960). A column count
     * of 1, 0 or below skips the division and returns the full display size, which also avoids
     * dividing by zero.
     */
    public static Point getItemSize(final Context context, final int columnCount) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        int height = size.x;
        int width = size.y;

        if (columnCount > 1) {
            height = size.x / columnCount;
            width = size.y / columnCount;
        }

        return new Point(height, width);
    }

    @Override
    public void onBindViewHolder(VhPreviewItem<T> holder, int position) {
        holder.bind(cardList.get(position));
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public void onItemChecked(T card, boolean isChecked) {
        if (listener != null) {
            listener.onItemChecked(card, isChecked);
        }
    }

    @Override
    public void onItemClick(T card) {
        if (listener != null) {
            listener.onItemClick(card);
        }
    }

    /**
     * Each constant pairs a row layout with whether rows get resized to the computed item size.
     */
    public enum LayoutConfig {
        SIMPLE(R.layout.li_preview_simple, false),
        HYBRID(R.layout.li_preview_hybrid, true),
        USER_TOUR(R.layout.li_user_tour, true),
        COLLECTION(R.layout.li_card_collection, true);

        final int resId;
        final boolean fitToDisplay;

        LayoutConfig(final int resId, final boolean fitToDisplay) {
            this.resId = resId;
            this.fitToDisplay = fitToDisplay;
        }
    }
}
