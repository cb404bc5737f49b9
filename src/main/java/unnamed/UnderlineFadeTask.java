/*
 * Fades the indicator's underline: while fading is enabled, each run lowers the paint alpha by the
 * fade step, floored at 0, redraws, and reposts itself after 30 ms until alpha reaches 0; alpha
 * 255 with step 51 takes five runs.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.indicator.UnderlinePageIndicator;

public final class UnderlineFadeTask implements Runnable
{
  private UnderlinePageIndicator indicator;

  public UnderlineFadeTask(UnderlinePageIndicator indicator)
  {
    this.indicator = indicator;
  }

  @Override
  public final void run()
  {
    if (UnderlinePageIndicator.isFadeEnabled(this.indicator))
    {
      int alpha = Math.max(UnderlinePageIndicator.getPaint(this.indicator).getAlpha() - UnderlinePageIndicator.getFadeStep(this.indicator), 0);
      UnderlinePageIndicator.getPaint(this.indicator).setAlpha(alpha);
      this.indicator.invalidate();
      if (alpha > 0)
        this.indicator.postDelayed(this, 30L);
    }
  }
}
