/*
 * A click listener that is also told when an item's checked state changes, along with the new
 * state.
 */
package me.round.app.adapter;

public interface ItemCheckListener<T> extends OnItemClickListener<T>{

    void onItemChecked(T item, boolean isChecked);
}
