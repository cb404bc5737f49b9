/*
 * Pager adapter that cycles through a banner pager's views by taking each position modulo the view
 * count, so the same view objects are reused on every lap.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.banner.AutoScrollViewPager;
import com.jalsania.obnotix.banner.BannerView;

public final class BannerPagerAdapter extends PagerAdapter {
    private AutoScrollViewPager pager;

    public BannerPagerAdapter(AutoScrollViewPager autoScrollViewPager) {
        pager = autoScrollViewPager;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    // A large count lets several banners scroll on without reaching an end
    @Override
    public int getCount() {
        // A single page does not scroll; otherwise, with 3 views, positions 0, 1, 2, 3, 4 map to
        // views 0, 1, 2, 0, 1.
        return pager.pageCount == 1 ? 1 : 1000000;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int n) {
        // The views list must not be empty, because a modulo by zero throws; the view is refreshed
        // each time it comes back into range.
        View view = pager.views.get(n % pager.views.size());
        ((BannerView) view).refresh();
        ((ViewPager) viewGroup).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        View view = pager.views.get(position % pager.views.size());
        ((ViewPager) viewGroup).removeView(view);
    }
}
