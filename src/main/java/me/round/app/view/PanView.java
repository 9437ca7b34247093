/*
 * A panorama view whose only addition is the network interceptor the base view asks for, taken
 * from StethoExt; the constructors pass straight through to the base.
 */
package me.round.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.okhttp.Interceptor;

import me.round.app.utils.StethoExt;
import me.round.panview.AbstractPanoramaView;

@SuppressWarnings("unused")
public class PanView extends AbstractPanoramaView {

    //region Constructors
    public PanView(Context context) {
        super(context);
    }

    public PanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    //region Protected methods
    @Override
    protected Interceptor getNetworkInterceptor() {
        // Each call returns whatever interceptor StethoExt currently supplies.
        return StethoExt.getNetworkInterceptor();
    }
    //endregion
}
