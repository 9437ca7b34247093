/*
 * Drawer menu adapter that turns each BaseDrawerItem into an li_drawer row whose title, icon,
 * divider and active state come from the item. A click on a row calls that item's own
 * onItemClicked. The item list is kept by reference and is not copied.
 */
package me.round.app.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.BaseDrawerItem;
import me.round.app.R;

public class AdtDrawer extends RecyclerView.Adapter<AdtDrawer.VhDrawerItem> {
    private List<? extends BaseDrawerItem> itemList;

    public AdtDrawer(final List<? extends BaseDrawerItem> items) {
        itemList = items;
    }

    @Override
    public VhDrawerItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhDrawerItem.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(VhDrawerItem holder, int position) {
        holder.bind(itemList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Keeps the item it last bound, so onClick acts on the row's current item even after the
     * holder is recycled.
     */
    public static class VhDrawerItem extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View rootView;

        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.divider)
        View divider;

        @InjectView(R.id.ivIcon)
        AppCompatImageView ivIcon;

        private BaseDrawerItem item;

        /**
         * The constructor is private, so holders are made only here, from li_drawer inflated
         * without attaching it to the parent, as RecyclerView requires.
         */
        public static VhDrawerItem newInstance(final ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.li_drawer, parent, false);

            return new VhDrawerItem(view);
        }

        private VhDrawerItem(final View rootView) {
            super(rootView);

            this.rootView = rootView;
            // Fills tvTitle, divider and ivIcon through the injector; bind relies on all three
            // being non-null.
            ButterKnife.inject(this, rootView);
        }

        public void bind(final BaseDrawerItem item) {
            this.item = item;
            tvTitle.setText(item.getTitle());
            // Active items get a bold title and an activated root, and inactive ones are set back
            // to the defaults, which matters because holders are reused.
            tvTitle.setTypeface(item.isActive() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            rootView.setActivated(item.isActive());
            // The icon is set always, so a null icon clears the one a recycled holder showed.
            ivIcon.setImageDrawable(item.getIcon(rootView.getResources()));

            divider.setVisibility(item.hasDivider() ? View.VISIBLE : View.GONE);
            // Setting the same listener on every bind does no harm and keeps the root clickable.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            item.onItemClicked();
        }

        public TextView getTvTitle() {
            return tvTitle;
        }
    }
}
