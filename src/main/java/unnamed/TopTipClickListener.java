/*
 * A click records true under the tip view's preference key, then hides the view with GONE so it
 * also stops taking layout space.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.util.widget.TopTipView;

public final class TopTipClickListener implements View.OnClickListener
{
  private TopTipView tipView;

  public TopTipClickListener(TopTipView tipView)
  {
    this.tipView = tipView;
  }

  @Override
  public final void onClick(View v)
  {
    PreferenceStore.getInstance().putBoolean(TopTipView.getTipKey(this.tipView), true);
    this.tipView.setVisibility(View.GONE);
  }
}
