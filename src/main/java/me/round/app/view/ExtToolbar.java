/*
 * Extends the support Toolbar with three parts: a custom title view, an overflow button that opens
 * a PopupMenu built from a configurable menu resource, and a back button showing a
 * DrawerArrowDrawable linked to a DrawerLayout. Child views are looked up and wired only in
 * onAttachedToWindow, so the buttons, popup and title view stay null until the toolbar is
 * attached. Popup clicks go first to any listener given to setOnMenuItemClickListener; an
 * unhandled feedback item opens the feedback activity. Drawer slides move the arrow, and back
 * clicks call the caller's listener and then toggle the start drawer.
 */
package me.round.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import me.round.app.AppNavigation;
import me.round.app.R;
import me.round.app.activity.AcFeedback;
import me.round.app.utils.ViewUtils;

public class ExtToolbar extends Toolbar implements DrawerLayout.DrawerListener,
        View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private PopupMenu popupMenu;
    /**
     * Menu resource that is inflated into the popup. The XML constructors replace it from the
     * styled attribute, while the one-argument constructor keeps this default.
     */
    private int menuResId = 2131820544;
    private ImageButton btnMenu;
    private View.OnClickListener onBackClickListener;
    private DrawerArrowDrawable arrowDrawable;
    private DrawerLayout drawerLayout;
    private ImageButton btnBack;
    private TextView tvTitle;

    public ExtToolbar(Context context) {
        super(context);
    }

    public ExtToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public ExtToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtToolbar);
        // Index 0 of the ExtToolbar styleable; when the attribute is absent, the same default as
        // the field initializer is used.
        menuResId = array
                .getResourceId(0, 2131820544);
        array.recycle();
    }

    @Override
    public void setTitle(int resId) {
        // Before attachment tvTitle is still null, so the title goes to the base Toolbar; init
        // later copies a non-empty base title into tvTitle.
        if (tvTitle != null) {
            tvTitle.setText(resId);
        } else {
            super.setTitle(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a detach followed by a reattach repeats the lookups and builds
        // a new PopupMenu.
        init();
    }

    /**
     * Kept so that onMenuItemClick can ask this listener first before it falls back to the
     * feedback item.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener;

    @Override
    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener);
        this.menuItemClickListener = listener;
    }

    private void init() {
        // Runs the injector for this class, which wires onBackClick to the back view when one
        // exists.
        ButterKnife.inject(this);
        tvTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        btnMenu = (ImageButton) findViewById(R.id.btnMenu);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        if (btnMenu != null) {
            btnMenu.setOnClickListener(this);
            // The popup is anchored to the menu button and reports item clicks back to this
            // toolbar.
            popupMenu = new PopupMenu(getContext(), btnMenu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.inflate(menuResId);
        }
        if (tvTitle != null && !TextUtils.isEmpty(getTitle())) {
            tvTitle.setText(getTitle());
        }
        // The drawer listener is registered only once the back button is found. A layout given
        // earlier to setDrawerLayout is stored there and registered here.
        if (btnBack != null) {
            btnBack.setImageDrawable(getArrowDrawable());
            if (drawerLayout != null) {
                drawerLayout.setDrawerListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // If the outside listener handles the item (returns true), the feedback action is skipped.
        // The return value reflects only that listener's answer, so false is returned even after
        // the feedback activity starts.
        boolean result = false;
        if (menuItemClickListener != null) {
            result = menuItemClickListener.onMenuItemClick(item);
        }
        if (!result && item.getItemId() == R.id.mi_send_feedback) {
            String feedbackSource = null;
            // The source prefers the text of the current navigation destination. Otherwise it uses
            // the activity's simple class name and title, in the form ClassName:Title.
            if (AppNavigation.getCurrentDestination() != null) {
                feedbackSource = AppNavigation.getCurrentDestination().toString();
            } else if (getContext() instanceof Activity) {
                feedbackSource = ((Activity) getContext()).getClass().getSimpleName()
                        + ":" + ((Activity) getContext()).getTitle().toString();
            }
            Intent intent = new Intent(getContext(), AcFeedback.class);
            // An empty source is left out of the intent rather than sent as an empty extra.
            if (!TextUtils.isEmpty(feedbackSource)) {
                intent.putExtra("FrFeedBack:feedback_source", feedbackSource);
            }
            getContext().startActivity(intent);
        }
        return result;

    }

    public void setMenuVisible(boolean visible) {
        // Looks the button up by id on each call instead of using the btnMenu field set in init.
        ViewUtils.setInvisible(findViewById(R.id.btnMenu), !visible);
    }

    @SuppressWarnings("unused")
    public DrawerArrowDrawable getArrowDrawable() {
        // Created lazily and shared, so the back button image and onDrawerSlide update the same
        // drawable; the white color is set once, at creation.
        if (arrowDrawable == null) {
            arrowDrawable = new DrawerArrowDrawable(getContext());
            arrowDrawable.setColor(Color.WHITE);
        }
        return arrowDrawable;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        // If the back button has not been found yet, registration waits until init.
        if (btnBack != null) {
            drawerLayout.setDrawerListener(this);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 (closed) to 1 (open) and becomes the arrow's progress, so the
        // icon changes shape as the drawer moves.
        if (btnBack != null) {
            getArrowDrawable().setProgress(slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btnBack)
    void onBackClick() {
        // The caller's listener runs first and receives btnBack as the clicked view. After that, a
        // drawer, if one is set, is toggled on the START edge in either case.
        if (onBackClickListener != null) {
            onBackClickListener.onClick(btnBack);
        }
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @SuppressWarnings("unused")
    protected PopupMenu getPopupMenu() {
        return popupMenu;
    }
}
