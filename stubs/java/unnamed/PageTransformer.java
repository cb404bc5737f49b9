/*
 * Transforms after any scroll in the pager's window, where ViewPager reacts only to its own
 * scrolling.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for the support library's ViewPager.PageTransformer and ViewPager.setPageTransformer
 * (support-v4 r11 and later; the r7 jar on the class path has neither): called on each attached
 * page as the pager scrolls.
 */
public interface PageTransformer {

    /**
     * @param page the page view
     * @param position the page's place relative to the centred one: 0 centred, -1 one page to the
     *            left, 1 one page to the right
     */
    void transformPage(View page, float position);

    /**
     * Stands in for {@code ViewPager.setPageTransformer(reverseDrawingOrder, transformer)}: runs the
     * transformer on every page whenever the pager scrolls. The drawing order is left as r7 has it.
     */
    static void install(final ViewPager pager, boolean reverseDrawingOrder, final PageTransformer transformer) {
        pager.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                if (width <= 0) {
                    return;
                }
                // Decor views are transformed too; ViewPager skips them.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    transformer.transformPage(page, (float) (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / width);
                }
            }
        });
    }
}
