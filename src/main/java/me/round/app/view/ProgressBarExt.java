/*
 * Composite widget that shows a spinning progress wheel beside a button, and replaces the spinner
 * with a scaled-in icon when work ends. The constructors inflate the layout and bind its views.
 * spin hides and shrinks the icon and starts the wheel. animateComplete and stopSpin stop the
 * wheel and show either a tick or the stored icon at full size. The completed flag records the
 * last outcome, and clicks set on the widget go to the inner button.
 */
package me.round.app.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import me.round.app.R;

public class ProgressBarExt extends FrameLayout {

    @InjectView(R.id.btn_apply)
    ImageButton btnApply;
    @InjectView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @InjectView(R.id.iv_icon)
    ImageView ivIcon;

    private int spinCycleTime;
    private boolean completed;
    /**
     * This is the icon shown when the widget is not completed. setImageResource replaces it only
     * with a positive id, and stopSpin loads it only when it is positive.
     */
    int icon = R.drawable.ic_mask;

    public ProgressBarExt(Context context) {
        super(context);
        init();
    }

    public ProgressBarExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBarExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The listener is forwarded to the inner button instead of the frame, so it fires on taps of
     * btnApply.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        btnApply.setOnClickListener(l);
    }

    private void init(){
        spinCycleTime = getResources().getInteger(R.integer.animation_duration);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wheel, this, true);
        ButterKnife.inject(this, view);
        // The icon starts at a tenth of its size, so the scale-up in animateComplete grows it from
        // almost nothing.
        ivIcon.setScaleY(0.1f);
        ivIcon.setScaleX(0.1f);
    }

    public void animateComplete(final boolean completed, final Animator.AnimatorListener listener){
        progressWheel.setProgress(completed ? 1f : 0f);
        progressWheel.stopSpinning();

        // A view's handler is null while it is not attached to a window. When attached, the icon
        // is loaded and scaled up to 1 after 150 ms. Otherwise it is shown at full size at once.
        if (ivIcon.getHandler() != null) {
            ivIcon.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadIcon(completed ? R.drawable.ic_tick : icon);
                    ivIcon.setVisibility(VISIBLE);

                    ViewPropertyAnimator animator = ivIcon.animate().scaleY(1f).scaleX(1f);
                    if (listener != null)
                        animator.setListener(listener);

                    animator.start();
                }
            }, 150);
        } else {
            loadIcon(completed ? R.drawable.ic_tick : icon);
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setScaleY(1f);
            ivIcon.setScaleX(1f);
        }

        // This is set immediately, before the delayed animation runs, so isCompleted reflects the
        // new state at once.
        this.completed = completed;
    }

    final void loadIcon(@DrawableRes int resId){
        Picasso.with(getContext()).load(resId).into(ivIcon);
    }

    public boolean isCompleted(){
        return completed;
    }

    /**
     * Puts the icon back into the hidden, shrunken state that animateComplete starts from, and
     * clears completed.
     */
    public void spin(){
        ivIcon.setVisibility(INVISIBLE);
        ivIcon.setScaleY(0.1f);
        ivIcon.setScaleX(0.1f);
        progressWheel.spin();
        completed = false;
    }

    public void stopSpin(){
        progressWheel.setProgress(0f);
        progressWheel.stopSpinning();

        if (icon > 0) {
            loadIcon(icon);
        }


        ivIcon.setVisibility(VISIBLE);
        ivIcon.setScaleY(1f);
        ivIcon.setScaleX(1f);
    }

    public boolean isSpinning(){
        return progressWheel.isSpinning();
    }

    public void setImageResource(@DrawableRes int imageResource){
        if (imageResource > 0) {
            this.icon = imageResource;
            loadIcon(imageResource);
        }
    }
}
