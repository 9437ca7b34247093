/*
 * ListView adapter for preview cards that keeps a VhPreviewItem in each row view's tag, so a
 * recycled row rebinds without building a new holder. Holder clicks come back to this adapter and
 * go to the optional listener, while check events are ignored.
 */
package me.round.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.round.app.model.Panorama;
import me.round.app.model.PreviewCard;

public class AdtLvCardList extends BaseAdapter implements ItemCheckListener<Panorama> {

    public final List<? extends PreviewCard> cardList;
    private OnItemClickListener<Panorama> listener;

    /**
     * The card list is kept by reference, so callers must call notifyDataSetChanged after changing
     * it.
     */
    public AdtLvCardList(final List<? extends PreviewCard> cardList, OnItemClickListener<Panorama> listener) {
        this.cardList = cardList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public PreviewCard getItem(int i) {
        return cardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // A fresh row gets its holder at once, built with a null tag argument and stored
            // through setTag.
            convertView = inflater.inflate(2130968622, viewGroup, false);

            VhPreviewItem vh = new VhPreviewItem<>(convertView, null, this);
            convertView.setTag(vh);
        }

        VhPreviewItem vh = null;
        // A recycled view whose tag is not a VhPreviewItem is returned unbound instead of being
        // rebuilt.
        if (convertView.getTag() instanceof VhPreviewItem) {
            vh = (VhPreviewItem) convertView.getTag();
        }

        if (vh != null) {
            vh.bind(cardList.get(i));
        }

        return convertView;
    }

    @Override
    public void onItemChecked(Panorama item, boolean isChecked) {
        // do nothing
    }

    @Override
    public void onItemClick(Panorama item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
