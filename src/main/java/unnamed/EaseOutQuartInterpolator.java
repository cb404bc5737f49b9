/*
 * Interpolator returning 1 + (t - 1)^5, which is steep at the start and flattens into 1.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.jalsania.obnotix.util.widget.DSViewPager;

public final class EaseOutQuartInterpolator
  implements Interpolator
{
  public EaseOutQuartInterpolator(DSViewPager paramDSViewPager)
  {
  }

  @Override
  public final float getInterpolation(float paramFloat)
  {
    float f = paramFloat - 1.0F;
    // For example, t = 0.5 gives 1 - 0.03125 = 0.96875.
    return f * (f * f * f * f) + 1.0F;
  }
}
