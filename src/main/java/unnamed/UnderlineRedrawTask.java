/*
 * When fading is enabled, posts the indicator's fade runnable onto the view's message queue; with
 * fading disabled it does nothing.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.indicator.UnderlinePageIndicator;

public final class UnderlineRedrawTask implements Runnable
{
  private UnderlinePageIndicator indicator;

  public UnderlineRedrawTask(UnderlinePageIndicator indicator)
  {
    this.indicator = indicator;
  }

  @Override
  public final void run()
  {
    if (UnderlinePageIndicator.isFadeEnabled(this.indicator))
      this.indicator.post(UnderlinePageIndicator.getFadeRunnable(this.indicator));
  }
}
