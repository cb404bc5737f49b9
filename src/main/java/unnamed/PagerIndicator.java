/*
 * Contract for a ViewPager page indicator that is itself a page-change listener, binds to a pager
 * and accepts its own listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PagerIndicator extends ViewPager.OnPageChangeListener
{
  public abstract void setCurrentItem(int item);

  public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  public abstract void setViewPager(ViewPager viewPager);
}
