package unnamed;

import android.view.View;

/**
 * Stand-in for the support library's ViewPager.PageTransformer (support-v4 r11 and later; the
 * r7 jar on the class path has none): called on each attached page as the pager scrolls.
 */
public interface PageTransformer {

    /**
     * @param page the page view
     * @param position the page's place relative to the centred one: 0 centred, -1 one page to the
     *            left, 1 one page to the right
     */
    void transformPage(View page, float position);
}
