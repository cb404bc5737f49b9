/*
 * Pager adapter over a list of views, where each page's view is also its key. The list starts
 * empty, and both constructors lead to the same state.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter
{
    private List<View> views;

    private ViewListPagerAdapter()
    {
        this.views = new ArrayList<>();
    }

    public ViewListPagerAdapter(byte dummy)
    {
        this();
    }

    @Override
    public final int getCount()
    {
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(views.get(position));
    }

    @Override
    public final int getItemPosition(Object object)
    {
        // indexOf gives -1 for an unknown view, which PagerAdapter reads as POSITION_UNCHANGED.
        return views.indexOf(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View view = views.get(position);
        // The view is added at index 0 of the container and returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(view, 0);
        return view;
    }
}
