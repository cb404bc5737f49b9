/*
 * Scroller whose five-argument startScroll swaps the passed duration for its own field, which is
 * 500 ms until setDuration changes it; the four-argument form keeps Scroller's default duration.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jalsania.obnotix.util.widget.DSViewPager;

public final class DurationScroller extends Scroller
{
  private int duration = 500;

  public DurationScroller(DSViewPager paramDSViewPager, Context paramContext, Interpolator paramInterpolator)
  {
    super(paramContext, paramInterpolator);
  }

  public final void setDuration(int paramInt)
  {
    this.duration = paramInt;
  }

  @Override
  public final void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  @Override
  public final void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // The fifth argument is replaced, so a caller cannot choose the duration per call and must set
    // it through setDuration.
    super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, this.duration);
  }
}
