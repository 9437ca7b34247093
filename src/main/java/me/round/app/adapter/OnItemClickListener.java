/*
 * Callback for a click on a list row, receiving the item bound to that row.
 */
package me.round.app.adapter;

public interface OnItemClickListener<T> {

    void onItemClick(T item);
}
