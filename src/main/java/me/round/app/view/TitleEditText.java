/*
 * Text input with a floating title. A hint sits over the empty field; on focus the title fades in
 * while the hint slides down and fades out. Losing focus with an empty field reverses this. After
 * the first layout pass the title is pushed up by its own height and made transparent, and the
 * listener is removed so this happens once. A title from XML attributes fills both the hint and
 * the title.
 */
package me.round.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.round.app.R;

@Deprecated
public class TitleEditText extends RelativeLayout implements View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    private TextView tvHint;
    private TextView tvTitle;
    private EditText etInput;
    private View layoutInput;
    private ImageButton btnAction;

    public TitleEditText(Context context) {
        super(context);
        init();
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Only the constructors that receive attributes apply a title.
        applyAttrs(attrs);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyAttrs(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.edittext_title, this, true);

        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etInput = (EditText) findViewById(R.id.et_input);
        layoutInput = findViewById(R.id.layout_input);
        btnAction = (ImageButton) findViewById(R.id.btn_action);

        etInput.setOnFocusChangeListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        moveTitle(hasFocus, true);
    }

    /**
     * The condition groups as (no focus and non-empty) or not animating. So a field that still
     * holds text keeps its title in place when focus leaves.
     */
    private void moveTitle(boolean hasFocus, boolean animate) {
        // Without focus the title only moves back when the input is empty
        if (!hasFocus && !TextUtils.isEmpty(etInput.getText()) || !animate)
            return;
        if (hasFocus) {
            tvTitle.animate()
                    .setDuration(150)
                    .translationY(0)
                    .alpha(1f).start();
            // The hint moves to the vertical middle of the input, counted from the input's Y. For
            // example, an input at Y 40 with height 60 gives 70.
            tvHint.animate().setDuration(150).translationY(etInput.getY()+etInput.getHeight()/2).alpha(0f).start();
        } else {
            // Moves the title up by its own height, matching the start state set in
            // onGlobalLayout.
            tvTitle.animate().setDuration(150).translationY(-tvTitle.getHeight()).alpha(0f).start();
            tvHint.animate().setDuration(150).translationY(etInput.getY()-tvHint.getHeight()/2).alpha(1f).start();
        }
    }

    private void applyAttrs(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.TitleEditText);
        // Index 0 is the first attribute of the TitleEditText styleable, and an attribute that is
        // not set yields null.
        String title = arr.getString(0);
        setTitle(title);
        // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
        arr.recycle();
    }

    private void setTitle(String title) {
        tvHint.setText(title);
        tvTitle.setText(title);
    }

    private void setTitle(@StringRes int resId) {
        tvHint.setText(resId);
        tvTitle.setText(resId);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the reset below happens only after the first layout,
        // when heights are known.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        /*
        * Setting view unready to animate
        */
        tvTitle.setY(-tvTitle.getHeight());
        tvTitle.setAlpha(0f);
    }

    public EditText getEditText() {
        return etInput;
    }

    public ImageButton getActionButton() {
        return btnAction;
    }


    public Editable getText() {
        return etInput.getText();
    }
}
