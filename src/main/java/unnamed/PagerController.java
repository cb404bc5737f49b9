/*
 * Builds the result ViewPager with its adapter, page-change callback, overlapping card layout and
 * page cache; its package-private fields are read through the adapter by the popup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class PagerController implements ResultPageCallback {
    ViewPager viewPager;
    Context context;
    final OcrPageListener callback;
    final View anchorView;
    public PhotoSearchManager manager;
    private PagerAdapter adapter;
    private FragmentManager host;

    public PagerController(ViewPager viewPager, Context context, FragmentManager host,
            OcrPageListener callback, View anchorView) {
        this.viewPager = viewPager;
        this.context = context;
        this.host = host;
        this.callback = callback;
        this.anchorView = anchorView;
    }

    public final void init() {
        adapter = new OcrPagerAdapter(this, host);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new CategoryPageCallback(this));

        if (Build.VERSION.SDK_INT >= 11) {
            // A negative margin of 35 dp pulls neighbouring pages in so they overlap the current
            // one, which is then drawn with the card transformer.
            viewPager.setPageMargin(AppUtils.dpToPx(-35, context));
            PageTransformer.install(viewPager, false, new CardPageTransformer2());
        }
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // on a swipe.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
    }

}
