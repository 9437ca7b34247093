/*
 * A toggle built from an inflated layout. Its title TextView holds the state: checked means the
 * view is activated, so drawables can style it through the activated state. Clicking the title
 * flips the state and notifies the listener. The XML constructors pick one of two layouts from a
 * boolean attribute before inflating, and may set the title from a string resource.
 */
package me.round.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.R;

public class LayoutCheckBox extends RelativeLayout {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Default layout, used by the one-argument constructor. initWithAttrs replaces it when outline
     * is false or absent, and this must happen before init inflates.
     */
    private int layoutId = 2130968734;

    private LayoutCheckBox.OnCheckedChangeListener listener;

    public LayoutCheckBox(Context context) {
        super(context);
        init();
    }

    public LayoutCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(attrs, 0);
    }

    public LayoutCheckBox(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttrs(attrs, defStyleAttr);
    }

    private void init() {
        final LayoutInflater li = LayoutInflater.from(getContext());
        final View view = li.inflate(layoutId, this, true);
        ButterKnife.inject(this, view);
    }

    private void initWithAttrs(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.LayoutCheckBox, defStyleAttr, 0);
        boolean outline = a.getBoolean(
                1, false);
        if (!outline) {
            layoutId = 2130968735;
        }
        init();
        // A missing attribute gives -1 and is skipped. This step must come after init, because
        // tvTitle is bound only then.
        int titleId = a.getResourceId(0, -1);
        if (titleId > 0) {
            tvTitle.setText(titleId);
        }
        a.recycle();
    }

    @OnClick(R.id.tvTitle)
    void onClick() {
        this.setChecked(!this.isChecked());
    }

    public boolean isChecked() {
        return tvTitle.isActivated();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvTitle.setEnabled(enabled);
    }

    /**
     * The listener receives the state read back from tvTitle and is called even when the value did
     * not change; the argument is returned unchanged.
     */
    public boolean setChecked(boolean checked) {
        tvTitle.setActivated(checked);
        if (listener != null) {
            listener.onCheckedChanged(this, this.isChecked());
        }
        return checked;
    }

    public void setOnCheckedChangeListener(LayoutCheckBox.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(LayoutCheckBox layoutCheckBox, boolean isChecked);
    }
}
