/*
 * A ViewPager adapter over a list of PageView objects, each of which builds its own view.
 * instantiateItem adds the built view to the container and returns that same view as the page key.
 * This lets isViewFromObject compare the view with the key directly, and lets destroyItem remove
 * it again.
 */
package me.round.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BaseViewPagerAdapter<T extends BaseViewPagerAdapter.PageView> extends PagerAdapter {

    /**
     * instantiateView builds the page for the container. getView must then return that same view,
     * because it becomes the pager's key.
     */
    public interface PageView {

        View instantiateView(ViewGroup container);

        View getView();

    }

    private final List<T> viewList;

    public BaseViewPagerAdapter(List<T> viewList) {
        this.viewList = viewList;
    }

    public List<T> getViewList() {
        return viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageView view = viewList.get(position);
        container.addView(view.instantiateView(container));
        return view.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ViewGroup) {
            container.removeView((ViewGroup) object);
        } else {
            // Page keys must be ViewGroups; any other key, such as a plain View, makes destroyItem
            // throw.
            throw new UnsupportedOperationException("object is not ViewGroup instance");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


}
