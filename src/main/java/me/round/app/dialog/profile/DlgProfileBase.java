/*
 * A base DialogFragment for multi-step profile dialogs. It inflates a shared layout with a title
 * area, a body container and back, next and close buttons, then lets a subclass build its content
 * in onCreate(View), usually by adding a non-swipeable pager of ProfilePage objects through
 * addViewPager. Button clicks are forwarded to the current page, and pages call back into
 * setTitle, setStyle, selectPage and setState. setState runs a four-state machine that animates
 * the buttons and parks requests that arrive while an animation is still running. While the dialog
 * is shown the host's orientation is locked, then restored on dismiss from a value that also
 * survives recreation through saved state.
 */
package me.round.app.dialog.profile;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import me.round.app.R;
import me.round.app.adapter.BaseViewPagerAdapter;
import me.round.app.utils.ImageUtils;
import me.round.app.view.ExtImageView;
import me.round.app.view.ProgressBarExt;
import me.round.app.view.ViewPagerExt;

public abstract class DlgProfileBase extends DialogFragment implements ViewPager.OnPageChangeListener, View.OnFocusChangeListener {

    /**
     * Bundle key for the cached original orientation, so a recreated dialog restores the host's
     * first orientation and not the one it locked.
     */
    private static final String STATE_SCREEN_ORIENTATION = "state:screenOrientation";

    @InjectView(R.id.layout_title_text) ViewGroup layoutTitleText;
    @InjectView(R.id.tv_input_hint) TextView tvInputHint;
    @InjectView(R.id.layout_title_input) LinearLayout layoutTitleInput;
    @InjectView(R.id.layout_title) ViewGroup layoutTitle;
    @InjectView(R.id.layout_navigation) ViewGroup layoutNavigation;
    @InjectView(R.id.layout_container) ViewGroup layoutContainer;
    @InjectView(R.id.layout_body) ViewGroup layoutBody;
    @InjectView(R.id.progressbar_back) ProgressBarExt progressBarBack;
    @InjectView(R.id.progressbar_next) ProgressBarExt progressBarNext;
    @InjectView(R.id.layout_progressbar) View layoutProgressBar;
    @InjectView(R.id.progressbar_close) ProgressBarExt progressBarClose;
    @InjectView(R.id.pw_input) ProgressWheel pwInput;

    @InjectView(R.id.iv_avatar) ExtImageView ivAvatar;

    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.tv_subtitle) TextView tvSubtitle;
    @InjectView(R.id.et_input) EditText etInput;

    /**
     * pagerAdapter and viewPager stay null until addViewPager runs. onBack and onNext check
     * viewPager before calling getCurrentPage, which needs both.
     */
    BaseViewPagerAdapter<? extends ProfilePage> pagerAdapter;
    ViewPagerExt viewPager;

    private View rootView;
    /**
     * The host activity's requested orientation from before the dialog locked it. Null means it is
     * not cached yet, which is why this is an Integer and not an int.
     */
    private Integer screenOrientation;
    /**
     * Set to true by setBackVisible and false by setCloseVisible. It decides whether the close
     * button steps back or dismisses the dialog.
     */
    private boolean backOnClose;
    /**
     * False while a state animation runs. setState then parks only the latest request in
     * pendingState, so a later request overwrites an earlier one.
     */
    private boolean canAnimateState = true;
    private NavigationState pendingState;

    /**
     * A shared end listener for completion and return animations. It reopens state changes, which
     * also replays any parked state.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {}

        @Override
        public void onAnimationEnd(Animator animator) {
            setCanAnimateState(true);
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}
    };

    /**
     * Turning animation back on replays the parked state, unless it equals the current one.
     * pendingState is cleared before the replay, so a state parked during the replay is kept.
     */
    public void setCanAnimateState(boolean value) {
        canAnimateState = value;
        if (value && pendingState != null) {
            NavigationState next = pendingState;
            pendingState = null;
            if (next != state) {
                setState(next);
            }
        }
    }

    public enum Style {
        NORMAL, SUCCESS, ERROR
    }

    public NavigationState getState() {
        return state;
    }

    /**
     * The pairs of states that setState can animate between are listed in its branches. Any other
     * change to a different state throws.
     */
    public enum NavigationState {
        FAIL, NORMAL, LOADING, SUCCESS
    }

    public abstract String getCommonTitle();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        restoreScreenOrientation();
    }

    /**
     * Restores the orientation only when one was cached and the fragment is still attached to an
     * activity.
     */
    private void restoreScreenOrientation() {
        FragmentActivity activity = getActivity();
        if (screenOrientation != null && activity != null) {
            activity.setRequestedOrientation(screenOrientation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The orientation is cached once only, so later resumes, which happen after the lock
        // below, do not overwrite the original with the locked value.
        if (screenOrientation == null) {
            //cache original screen orientation
            screenOrientation = getActivity().getRequestedOrientation();
        }

        // Locks to the sensor variant of the current orientation, so the screen may flip by 180
        // degrees but not turn between portrait and landscape. Other configuration values leave
        // the request unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_profile_base, container, false);
        init(rootView);

        // Runs after init and overrides whatever value is cached. A restored value keeps onResume
        // from caching the recreated activity's orientation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_SCREEN_ORIENTATION)) {
                screenOrientation = savedInstanceState.getInt(STATE_SCREEN_ORIENTATION);
            }
        }
        return rootView;
    }

    /**
     * Injection must come first, because the button setup and the subclass's onCreate both use the
     * bound fields.
     */
    private void init(View rootView) {
        ButterKnife.inject(this, rootView);

        progressBarBack.animateComplete(false, null);
        progressBarNext.animateComplete(false, null);
        progressBarNext.setImageResource(R.mipmap.ic_navigation_arrow_forward);

        onCreate(rootView);
    }

    protected abstract void onCreate(View view);

    /**
     * When a field gains focus, the container moves up so the field sits one field-height from the
     * top. For example, a field at y=300 with a height of 50 puts the container at y=-250 and the
     * navigation at 100px plus 20dp. Losing focus resets the container only when nothing inside it
     * still has focus, so moving between fields does not make it jump.
     */
    @Override
    public void onFocusChange(View view, boolean isFocused) {

        if (isFocused) {
            layoutContainer.setY(-view.getY() + view.getHeight());
            layoutNavigation.setY(view.getHeight() * 2 + ImageUtils.dpToPx(getResources(), 20));
        } else if (layoutContainer.findFocus() == null) {
            layoutContainer.setY(0);
        }

    }

    /**
     * Shows the dialog only if no DlgProfileBase is already registered under the tag, so repeated
     * calls do not stack copies. A fragment of another type under that tag does not block it.
     */
    public static void newInstance(FragmentManager fragmentManager, DlgProfileBase dialog, String tag) {
        Fragment dlgProfileBase = fragmentManager.findFragmentByTag(tag);
        if (!(dlgProfileBase instanceof DlgProfileBase)) {
            dialog.show(fragmentManager, tag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null && screenOrientation != null) {
            outState.putInt(STATE_SCREEN_ORIENTATION, screenOrientation);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content view. The
        // transparent window background lets the layout's own background shape show.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    /**
     * The current navigation state. It starts as NORMAL and only setState changes it.
     */
    NavigationState state = NavigationState.NORMAL;

    @SuppressWarnings("unchecked")
    @OnClick(R.id.progressbar_back)
    public void onBack() {
        // Back is ignored while the back bar is spinning or shows a completed result, that is,
        // during a load and right after it.
        if (progressBarBack.isCompleted() || progressBarBack.isSpinning()) return;

        View v = null;
        if (v != null) {
            int nextFocusId = v.getNextFocusUpId();
            if (nextFocusId != View.NO_ID) {
                View nextFocus = rootView.findViewById(nextFocusId);
                nextFocus.requestFocus();
                return;
            }
        }

        if (viewPager != null) {
            getCurrentPage().onBack();
        }
    }

    /**
     * Maps the pager's current position into the adapter's view list. It throws if called before
     * addViewPager.
     */
    protected ProfilePage getCurrentPage() {
        return pagerAdapter.getViewList().get(viewPager.getCurrentItem());
    }

    @OnClick(R.id.progressbar_next)
    public void onNext() {

        View v = null;
        if (v != null) {
            int nextFocusId = v.getNextFocusDownId();
            if (nextFocusId != View.NO_ID) {
                View nextFocus = rootView.findViewById(nextFocusId);
                nextFocus.requestFocus();
                return;
            }
        }

        if (viewPager != null) {
            getCurrentPage().onNext();
        }
    }

    /**
     * Switches the header to text mode. A null subtitle hides the subtitle view but keeps its old
     * text. The input header is made INVISIBLE rather than GONE, so it keeps its space and the
     * header height stays steady.
     */
    protected void setTitle(String title, String subtitle) {
        tvTitle.setText(title);
        if (subtitle != null) {
            tvSubtitle.setText(subtitle);
        }
        tvSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        layoutTitleText.setVisibility(View.VISIBLE);
        layoutTitleInput.setVisibility(View.INVISIBLE);
    }

    /**
     * NORMAL and any unlisted value share the normal background. A null style throws
     * NullPointerException from the switch.
     */
    protected void setStyle(Style style) {
        int styleId;
        switch (style) {
            case SUCCESS:
                styleId = R.drawable.bgr_profile_title_success;
                break;
            case ERROR:
                styleId = R.drawable.bgr_profile_title_error;
                break;
            default:
            case NORMAL:
                styleId = R.drawable.bgr_profile_title_normal;
                break;
        }
        layoutTitle.setBackgroundResource(styleId);
    }

    protected void setInputTitle(String subtitle) {
        tvInputHint.setText(subtitle);
        layoutTitleText.setVisibility(View.INVISIBLE);
        layoutTitleInput.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.progressbar_close)
    protected void onCloseClick() {
        // In back mode the close button applies the same busy guard as onBack, checking its own
        // bar, before stepping back.
        if (backOnClose) {
            if (progressBarClose.isCompleted() || progressBarClose.isSpinning()) return;
            onBack();
        } else {
            getDialog().dismiss();
        }
    }

    /**
     * Paging by swipe is turned off, so pages change only through setCurrentItem, for example from
     * selectPage. An existing pager is reused, but the adapter and listeners are attached again on
     * each call.
     */
    protected ViewPagerExt addViewPager(final BaseViewPagerAdapter<? extends ProfilePage> pagerAdapter) {
        if (viewPager == null) {
            viewPager = new ViewPagerExt(rootView.getContext());
        }
        viewPager.setPagingEnabled(false);
        viewPager.setFitToHeight(true);

        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        layoutContainer.addView(viewPager);

        viewPager.addOnPageChangeListener(this);
        // A pager does not report its first page to listeners, so this one-shot pre-draw hook
        // calls onPageSelected for the initial item and then removes itself. Returning true lets
        // that frame draw.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Skipped when the adapter is empty or the fragment is no longer attached, since
                // either would make onPageSelected fail.
                if (DlgProfileBase.this.pagerAdapter.getCount() > 0 && isAdded()) {
                    onPageSelected(viewPager.getCurrentItem());
                }
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        return viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Requests layout so the fit-to-height pager resizes to the new page. The style is reset
        // to NORMAL before the page's own callback, which may change it again.
        viewPager.requestLayout();
        setStyle(Style.NORMAL);

        ProfilePage profilePage = pagerAdapter.getViewList().get(position);
        profilePage.onPageSelected(this);
    }

    /**
     * Does nothing before a pager exists, after the fragment is detached, or when the page is not
     * in the adapter, because indexOf then returns -1.
     */
    public void selectPage(ProfilePage page) {
        if (viewPager == null || !isAdded()) return;
        final int position = pagerAdapter.getViewList().indexOf(page);

        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Sets a fixed width from a dimension resource and a height that wraps the content.
            // This runs after super.onStart, which shows the dialog window.
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.profile_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    protected void setNavigationVisible(boolean isNavigationVisible) {
        layoutNavigation.setVisibility(isNavigationVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * setCloseVisible and setBackVisible both drive the same close bar. They differ only in its
     * icon and in backOnClose.
     */
    protected void setCloseVisible(boolean isCloseVisible) {
        progressBarClose.setVisibility(isCloseVisible ? View.VISIBLE : View.INVISIBLE);
        progressBarClose.stopSpin();
        progressBarClose.setImageResource(R.mipmap.ic_action_close);
        backOnClose = false;
    }

    protected void setBackVisible(boolean isCloseVisible) {
        progressBarClose.setVisibility(isCloseVisible ? View.VISIBLE : View.INVISIBLE);
        progressBarClose.setImageResource(R.mipmap.ic_navigation_arrow_back);
        progressBarClose.stopSpin();
        backOnClose = true;
    }

    /**
     * Animates between navigation states. NORMAL to LOADING spins the close bar or slides the next
     * button away. LOADING to SUCCESS or FAIL plays the completion animation. Returning to NORMAL
     * reverses the slide. The remaining valid pairs only store the state. The new state is stored
     * at the end, and the dialog cannot be cancelled while it is LOADING.
     */
    public void setState(NavigationState navigationState) {

        // Parks the request until the running animation ends. The state field is not changed yet.
        if (!canAnimateState) {
            pendingState = navigationState;
            return;
        }

        // Without the close button most transitions animate, so changes are paused here until an
        // end listener reopens them; paths that start no animation reopen them at once.
        if (progressBarClose.getVisibility() != View.VISIBLE) {
            setCanAnimateState(false);
        }

        if (state == NavigationState.NORMAL && navigationState == NavigationState.LOADING) {
            if (progressBarClose.getVisibility() == View.VISIBLE) {
                progressBarClose.spin();
            } else {
                long animTime = 150;
                // For example, a navigation width of 400 and a progress layout width of 80 give
                // 160. The progress layout moves right by 160 while the next button moves left by
                // 160 and fades out, both over 150 ms.
                int xTranslation = layoutNavigation.getWidth() / 2 - layoutProgressBar.getWidth() / 2;
                layoutProgressBar.animate().translationX(xTranslation).setDuration(animTime).start();
                progressBarNext.animate().translationX(-xTranslation).alpha(0f).setDuration(animTime).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // start spinning only if we're still in the loading state
                        if (state == NavigationState.LOADING && progressBarNext.getVisibility() == View.VISIBLE) {
                            progressBarNext.setClickable(false);
                            progressBarBack.spin();
                        }
                        // Reopens state changes once the slide has ended, whether or not the spin
                        // started.
                        setCanAnimateState(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                }).start();
            }
        } else if (state == NavigationState.LOADING && navigationState == NavigationState.SUCCESS) {
            if (progressBarClose.getVisibility() == View.VISIBLE) {
                progressBarClose.animateComplete(true, animatorListener);
            } else {
                progressBarBack.animateComplete(true, animatorListener);
            }
        } else if (state == NavigationState.LOADING && navigationState == NavigationState.FAIL) {
            if (progressBarClose.getVisibility() == View.VISIBLE) {
                progressBarClose.animateComplete(false, animatorListener);
            } else {
                progressBarBack.animateComplete(false, animatorListener);
            }
        } else if ((state == NavigationState.FAIL || state == NavigationState.SUCCESS) && navigationState == NavigationState.LOADING && progressBarClose.getVisibility() == View.VISIBLE) {
            progressBarClose.spin();
        } else if ((state == NavigationState.FAIL || state == NavigationState.LOADING || state == NavigationState.SUCCESS) && navigationState == NavigationState.NORMAL) {
            if (progressBarClose.getVisibility() == View.VISIBLE) {
                progressBarClose.animateComplete(false, animatorListener);
            } else {
                // Coming from FAIL, the back bar already played animateComplete(false) when the
                // load failed, so only LOADING and SUCCESS need it reset here.
                if (state == NavigationState.LOADING || state == NavigationState.SUCCESS) {
                    progressBarBack.animateComplete(false, animatorListener);
                }

                long animTime = 150;
                layoutProgressBar.animate().translationX(0).setDuration(animTime).start();

                // Makes the next button focusable and clickable again, undoing the click block set
                // when the load spin started.
                progressBarNext.setFocusable(true);
                progressBarNext.setFocusableInTouchMode(true);
                progressBarNext.setClickable(true);

                // when animation ends call setCanAnimateState(true)
                progressBarNext.animate().translationX(0).alpha(1f).setDuration(animTime).setListener(animatorListener).start();
            }
        } else if ((state == NavigationState.SUCCESS || state == NavigationState.FAIL) && navigationState == NavigationState.LOADING) {
            // just change the state
            setCanAnimateState(true);
        } else if ((state == NavigationState.NORMAL && (navigationState == NavigationState.FAIL || navigationState == NavigationState.SUCCESS))) {
            // just change the state
            setCanAnimateState(true);
        } else if (state != navigationState) {
            // The error is printed and then thrown, so state and cancelability are not updated for
            // this request.
            UnsupportedOperationException exception = new UnsupportedOperationException("unsupported animation transition: " + state + " > " + navigationState);
            exception.printStackTrace();
            throw exception;
        } else {
            // Reached only when the requested state equals the current one. No animation plays, so
            // changes are reopened at once.
            setCanAnimateState(true);
        }

        state = navigationState;
        // While loading, the back key and outside touches cannot dismiss the dialog.
        setCancelable(state != NavigationState.LOADING);
    }

    /**
     * Forward is possible only when both the navigation row and the next button are visible.
     */
    public boolean canGoForward() {
        return layoutNavigation.getVisibility() == View.VISIBLE && progressBarNext.getVisibility() == View.VISIBLE;
    }

    protected String getTitle() {
        return tvTitle.getText().toString();
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Sets the error style, asks for FAIL and shows the message with place as subtitle. If an
     * animation is running, FAIL is parked while the title changes at once.
     */
    public void showError(String message, String place) {
        setStyle(DlgProfileBase.Style.ERROR);
        setState(DlgProfileBase.NavigationState.FAIL);
        setTitle(message, place);
    }

}
