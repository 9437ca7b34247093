/*
 * Shows tour categories in a RecyclerView for a search activity, using a vertical or a horizontal
 * item layout. Any item click reruns the activity's search. getSelectedItems reads each category's
 * own checked flag rather than keeping a separate selection.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.round.app.activity.AcBaseSearch;
import me.round.app.model.TourCategory;

public class AdtTourCategoryList extends RecyclerView.Adapter<VhTourCategory>
        implements View.OnClickListener {

    private final AcBaseSearch acSearch;
    /**
     * Held as given, not copied, so the caller and the adapter share the same category objects.
     */
    private List<TourCategory> categoryList = new ArrayList<>();

    private final int layoutResId;

    public AdtTourCategoryList(AcBaseSearch acSearch, List<TourCategory> categoryList, boolean vertical) {
        this.acSearch = acSearch;
        this.categoryList = categoryList;
        // vertical picks the first layout resource; otherwise the second is used.
        layoutResId = vertical ? 2130968631 : 2130968630;
    }

    @Override
    public VhTourCategory onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passes itself in as the click listener, so clicks on the holders reach onClick.
        return VhTourCategory.create(parent, layoutResId, this);
    }

    @Override
    public void onBindViewHolder(final VhTourCategory holder, final int position) {
        holder.bind(categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Returns the checked categories in list order, or an empty list when none is checked.
     */
    public List<TourCategory> getSelectedItems() {
        List<TourCategory> selectedItems = new ArrayList<>();
        for (TourCategory category : categoryList) {
            if (category.isChecked()) {
                selectedItems.add(category);
            }
        }
        return selectedItems;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is ignored: any item click triggers the activity's search.
        acSearch.performSearch();
    }
}
