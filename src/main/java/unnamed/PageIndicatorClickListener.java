/*
 * Click listener that hands the clicked view's id, as is, to DSPageIndicator.selectPage; the id is
 * the only value passed.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.util.widget.DSPageIndicator;

public final class PageIndicatorClickListener
  implements View.OnClickListener
{
  private DSPageIndicator indicator;

  public PageIndicatorClickListener(DSPageIndicator paramDSPageIndicator)
  {
    this.indicator = paramDSPageIndicator;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.indicator.selectPage(paramView.getId());
  }
}
