/*
 * Static helpers for Android views that keep no state between calls: they shift padding, toggle
 * visibility on views that may be null, show or hide text, build snackbars, walk a RecyclerView's
 * laid-out holders or a view tree for ExtImageView instances, and flip a switch without firing its
 * listener.
 */
package me.round.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.view.ExtImageView;

public class ViewUtils {

    /**
     * Adds delta to the current top padding and keeps the other sides, so repeated calls add up:
     * two calls with 24 move the top by 48, and a negative delta removes padding.
     */
    public static void insetTopPadding(ViewGroup view, int delta) {
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + delta,
                view.getPaddingRight(),
                view.getPaddingBottom());
    }

    /**
     * When hiding, the text is left as it was and only visibility changes to GONE, so the view
     * takes no layout space.
     */
    public static void setText(TextView tv, boolean show, String text) {
        if (show) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view for null and for empty text; any non-empty string, even one made only of
     * spaces, is shown.
     */
    public static void setTextOrHide(TextView tv, String text) {
        setText(tv, !TextUtils.isEmpty(text), text);
    }

    /**
     * A null view is skipped but the flag is still returned, so a caller can test the result in
     * the same expression whether or not a view was there.
     */
    public static boolean setInvisible(@Nullable View view, boolean invisible) {
        if (view != null) {
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
        return invisible;
    }

    public static boolean setGone(@Nullable View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return gone;
    }

    public static String getTextOrEmpty(@Nullable EditText editText) {
        return editText != null
                && !TextUtils.isEmpty(editText.getText()) ? editText.getText().toString() : "";

    }

    /**
     * Long snackbar with the error text, whose bar view is painted with the error_color resource;
     * it is already showing when returned.
     */
    public static Snackbar showSnackbar(View view, ErrorMessage errorMessage) {
        final Snackbar snackbar = Snackbar.make(view, errorMessage.getMessage(), Snackbar.LENGTH_LONG);
        snackbar.setDuration(Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE)
                .getView()
                .setBackgroundColor(view.getResources().getColor(R.color.error_color));
        snackbar.show();
        return snackbar;
    }

    /**
     * Adds a dismiss action whose click closes this same snackbar, which is why the local is final
     * and captured by the listener.
     */
    public static Snackbar showSnackbar(View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        }).setDuration(Snackbar.LENGTH_LONG)
                .show();
        return snackbar;
    }

    public static boolean isVisible(@Nullable View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Walks positions 0 to itemCount - 1; findViewHolderForLayoutPosition gives null for positions
     * not currently laid out, so the callback only reaches on-screen holders that match clazz.
     */
    public static <T extends RecyclerView.ViewHolder> void findViewHolders(RecyclerView recyclerView, Class<T> clazz, ViewHolderCallback<T> holderClass) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                // The check passes when the holder's class is clazz or a subclass of it.
                if (holder != null && clazz.isAssignableFrom(holder.getClass())) {
                    try {
                        holderClass.onHolderFound((T) holder);
                    } catch (ClassCastException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Depth-first search in child order that appends every ExtImageView in the tree to list; the
     * list is not cleared first.
     */
    public static void findImageViews(ViewGroup viewGroup, List<ExtImageView> list) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ExtImageView) {
                list.add((ExtImageView) childAt);
            } else if (childAt instanceof ViewGroup) {
                findImageViews((ViewGroup) childAt, list);
            }
        }
    }

    /**
     * Removing the listener before setChecked keeps the change from reaching it; afterwards the
     * passed listener is installed, replacing whatever was set before.
     */
    public static void setCheckedSilently(boolean checked, SwitchCompat interceptSwitch, CompoundButton.OnCheckedChangeListener listener) {
        interceptSwitch.setOnCheckedChangeListener(null);
        interceptSwitch.setChecked(checked);
        interceptSwitch.setOnCheckedChangeListener(listener);
    }

    /**
     * ViewHolder callback.
     *
     * @param <T> Explicit type of ViewHolder.
     */
    public interface ViewHolderCallback<T> {

        void onHolderFound(T holder);
    }
}
