/*
 * Base for lists of preview cards: it adds an AdtCardList adapter over itemList, a two-column grid
 * when the layout resource asks for one, side padding that centers the cards, and image loading
 * tied to the fragment lifecycle. init reads the user id from the arguments before the base init,
 * then sets the padding once the RecyclerView exists. Image requests share picassoTag, so
 * PicassoExt can resume them in onResume and stop them in onStop; getImageViewList gathers the
 * image views of the VhPreviewItem holders found in the list.
 */
package me.round.app.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import me.round.app.adapter.AdtCardList;
import me.round.app.adapter.ItemCheckListener;
import me.round.app.adapter.VhPreviewItem;
import me.round.app.model.PreviewCard;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.PicassoExt;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public abstract class FrCardCollection<T extends PreviewCard, V extends CollectionView<T>>
        extends FrBasicPagedDataCollection<T, V> implements ItemCheckListener<T>, PicassoExt.ImageHolders {

    public static final String EXTRA_USER_ID = "FrCollection.userId";
    private static final int TABLET_COLUMN_COUNT = 2;

    /**
     * Zero when there are no arguments, and Bundle.getInt also returns zero when the key is
     * missing.
     */
    protected int userId;

    /**
     * Typed reference to the adapter built in createAdapter; the base class keeps the same object
     * as a plain RecyclerView.Adapter.
     */
    private AdtCardList<T> adapter;
    private final Object picassoTag = new Object();

    @Override
    protected void init(View rootView) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt(EXTRA_USER_ID);
        }

        // The base init calls createAdapter, so userId is already set when subclasses build their
        // adapter.
        super.init(rootView);

        setSidePadding(rootView.getContext(), getColumnCount(), recyclerView);
    }

    static void setSidePadding(Context context, int columnCount, RecyclerView recyclerView) {
        final int minPadding = context.getResources().getDimensionPixelSize(2131427541);
        int padding = 0;
        if (columnCount > 1) {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final Point windowSize = new Point();
            wm.getDefaultDisplay().getSize(windowSize);

            final Point itemSize = AdtCardList.getItemSize(context, columnCount);
            final Point cardSize = new Point();
            VhPreviewItem.getCardSize(itemSize, cardSize);

            // Centers columnCount cards across the window, e.g. a 1200 px window with 2 cards of
            // 500 px gives (1200 - 1000) / 2 = 100 on each side.
            final int newPadding = (windowSize.x - columnCount * cardSize.x) / 2;
            padding = newPadding * 2 > windowSize.x ? -1 : newPadding;
        }

        // Single-column lists and paddings below the minimum, including -1 and negative values
        // when cards are wider than the window, use minPadding.
        if (columnCount < TABLET_COLUMN_COUNT || padding < minPadding) {
            padding = minPadding;
        }

        recyclerView.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return !getResources().getBoolean(2131558401)
                ? new LinearLayoutManager(recyclerView.getContext())
                : new GridLayoutManager(recyclerView.getContext(), TABLET_COLUMN_COUNT);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = createCardListAdapter();
        return adapter;
    }

    @NonNull
    protected AdtCardList<T> createCardListAdapter() {
        // The adapter gets itemList itself, so additions from the base class appear after
        // notifyDataSetChanged.
        return new AdtCardList<>(getColumnCount(), itemList, AdtCardList.LayoutConfig.HYBRID, picassoTag, this);
    }

    protected int getColumnCount() {
        // Builds a layout manager only to test its type, so the count follows the same resource as
        // getLayoutManager: 2 with the grid, else 1.
        return getLayoutManager() instanceof GridLayoutManager ? TABLET_COLUMN_COUNT : 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        PicassoExt.resume(rootView.getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PicassoExt.stop(rootView.getContext(), this);
    }

    @Override
    public void onItemChecked(T item, boolean checked) {
    }

    @Override
    public Object getPicassoTag() {
        return picassoTag;
    }

    @Override
    public List<ExtImageView> getImageViewList() {
        final List<ExtImageView> list = new ArrayList<>();
        ViewUtils.findViewHolders(recyclerView, VhPreviewItem.class, new ViewUtils.ViewHolderCallback<VhPreviewItem>() {
            @Override
            public void onHolderFound(VhPreviewItem holder) {
                holder.putImageViews(list);
            }
        });
        return list;
    }
}
