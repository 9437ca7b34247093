/*
 * Binds one TourCategory into a toggleable item whose title view appears only in some layouts. A
 * click flips the category's checked flag, mirrors it as the root view's activated state and then
 * passes the clicked view to the outer listener. Because the flag lives on the model, the state
 * survives recycling and bind restores it.
 */
package me.round.app.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.round.app.R;
import me.round.app.model.TourCategory;
import me.round.app.utils.ImageUtils;

class VhTourCategory extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.tv_category_title)
    @Nullable @Optional
    TextView tvTitle;

    @InjectView(R.id.btn_icon)
    ImageButton btnIcon;

    private final View rootView;
    private TourCategory category;
    private final View.OnClickListener listener;

    /**
     * Click handlers are attached only when a listener is given, so items without one cannot be
     * toggled.
     */
    private VhTourCategory(View itemView, View.OnClickListener listener) {
        super(itemView);

        this.rootView = itemView;
        this.listener = listener;
        ButterKnife.inject(this, itemView);

        if (listener != null) {
            itemView.setOnClickListener(this);
            btnIcon.setOnClickListener(this);

            if (tvTitle != null)
                tvTitle.setOnClickListener(this);
        }
    }

    public void bind(TourCategory category) {
        this.category = category;

        if (tvTitle != null) {
            tvTitle.setText(category.getName());
        }

        rootView.setActivated(category.isChecked());

        // The category name is set as the icon's content description, which also covers layouts
        // that have no title view.
        btnIcon.setContentDescription(category.getName());
        final int tourCategoryImageResId = ImageUtils.getTourCategoryImageResId(category);
        // A non-positive id means no image, so the drawable is cleared and a recycled holder does
        // not keep the previous icon.
        if (tourCategoryImageResId > 0)
            btnIcon.setImageResource(tourCategoryImageResId);
        else
            btnIcon.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // The model is toggled before the outer listener runs, so the listener sees the new
        // checked state.
        category.setChecked(!category.isChecked());
        rootView.setActivated(category.isChecked());

        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * The layout id is chosen by the caller, and it decides whether the title view exists.
     */
    public static VhTourCategory create(ViewGroup parent, int layoutId, View.OnClickListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                layoutId, parent, false);
        return new VhTourCategory(view, listener);
    }

}
