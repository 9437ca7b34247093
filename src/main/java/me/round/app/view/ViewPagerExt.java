package me.round.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.round.app.adapter.BaseViewPagerAdapter;

/**
 * ViewPager whose swiping can be turned off and whose height can follow the page on screen.
 */
public class ViewPagerExt extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean fitToHeight;

    public ViewPagerExt(Context context) {
        super(context);
    }

    public ViewPagerExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With paging off, touches are left to the pages and pages change only through code.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void setFitToHeight(boolean fitToHeight) {
        this.fitToHeight = fitToHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch, swipes included, to the pages.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager consumes nothing while paging is off.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitToHeight) {
            View page = getCurrentPageView();
            if (page != null) {
                // An UNSPECIFIED height lets the page report its natural height at the pager's
                // width.
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Only the current page counts, and the height changes only on the next measure
                // pass. Without a page view, the given spec is used.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The view of the selected page, when the adapter keeps page views and that view is attached.
     */
    private View getCurrentPageView() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof BaseViewPagerAdapter) {
            BaseViewPagerAdapter<?> pages = (BaseViewPagerAdapter<?>) adapter;
            int position = getCurrentItem();
            // Guards against a current item outside the adapter's count, e.g. while the adapter is
            // empty.
            if (position >= 0 && position < pages.getCount()) {
                View view = pages.getViewList().get(position).getView();
                // A kept view that is not attached to this pager is ignored.
                if (view != null && view.getParent() == this) {
                    return view;
                }
            }
        }
        return null;
    }
}
