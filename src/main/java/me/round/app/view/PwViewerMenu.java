/*
 * Popup menu with map, cardboard, gyroscope and close buttons, kept as one static instance and
 * shown under the activity's vr_controls view as soon as it is built. newInstance builds and shows
 * a menu only when no instance exists. dismiss closes the window and clears the instance, so the
 * next newInstance builds a fresh one. Each click goes to the optional listener and then dismisses
 * the menu. The setters return the instance so calls can be chained.
 */
package me.round.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import me.round.app.R;
import me.round.app.activity.BaseActivity;
import me.round.app.utils.ViewUtils;

public class PwViewerMenu implements View.OnClickListener {

    /**
     * This is null until newInstance runs and null again after dismiss, so getInstance can return
     * null.
     */
    private static PwViewerMenu instance;
    private final View anchor;
    private PopupWindow popupWindow;
    private Button btnMap;
    private Button btnCardBoard;
    private Button btnGyroscope;

    private android.view.View.OnClickListener clickListener;

    private PwViewerMenu(Activity activity) {
        // The anchor is looked up before init because init shows the popup below it.
        anchor = activity.findViewById(R.id.vr_controls);
        init(activity);
    }

    public static PwViewerMenu getInstance() {
        return instance;
    }

    public static PwViewerMenu newInstance(Activity activity) {
        if (instance == null) {
            instance = new PwViewerMenu(activity);
        }
        return instance;
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated without a parent because the PopupWindow becomes its container.
        View view = layoutInflater.inflate(R.layout.pw_viewer_menu_settings, null);

        btnMap = (Button) view.findViewById(R.id.btnMap);
        btnMap.setOnClickListener(this);
        btnCardBoard = (Button) view.findViewById(R.id.btnCardBoard);
        btnCardBoard.setOnClickListener(this);
        btnGyroscope = (Button) view.findViewById(R.id.btnGyroscope);
        btnGyroscope.setOnClickListener(this);

        View btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), ""));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    @SuppressLint("NewApi")
    public void dismiss(@Nullable BaseActivity activity) {
        // On KitKat and newer, the window is dismissed only if its content is still attached to a
        // window. Earlier versions instead require a live activity. In every case the static
        // instance is cleared, even when nothing was dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (popupWindow.getContentView().isAttachedToWindow())
                    popupWindow.dismiss();
            } else if (activity != null && activity.isAlive()) {
                popupWindow.dismiss();
            }
        }
        instance = null;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onClick(v);

        Context context = v.getContext();
        // Every click, close included, dismisses the menu after the listener runs. The activity is
        // passed only when the view's context is a BaseActivity.
        dismiss(context instanceof BaseActivity ? (BaseActivity) context : null);
    }

    public void setOnClickListener(android.view.View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * When enabled, the text and left icon reflect whether the map is visible. When disabled, the
     * button is hidden, and nothing here makes it visible again.
     */
    public PwViewerMenu setMapEnabled(boolean enabled, boolean mapVisible) {
        if (enabled) {
            btnMap.setText(mapVisible ? R.string.turn_off_map : R.string.turn_on_map);
            btnMap.setCompoundDrawablesWithIntrinsicBounds(mapVisible ? R.drawable.ic_map_on : R.drawable.ic_map_off, 0, 0, 0);
        } else {
            btnMap.setVisibility(View.GONE);
        }
        return this;
    }

    public PwViewerMenu setCardboardEnabled(boolean enabled) {
        ViewUtils.setGone(btnCardBoard, !enabled);
        return this;
    }

    /**
     * on picks the label and enabled picks visibility. The label is set even when the button is
     * hidden.
     */
    public PwViewerMenu setGyroscopeEnabled(boolean on, boolean enabled) {
        ViewUtils.setGone(btnGyroscope, !enabled);
        btnGyroscope.setText(on ? R.string.menu_tilt_off : R.string.menu_tilt_on);
        return this;
    }

}
