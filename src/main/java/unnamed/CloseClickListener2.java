/*
 * Dismisses the owning SimpleInfoDialog2 on any click of the view it is attached to, whatever that
 * view's id.
 */
package unnamed;

import android.view.View;

/**
 * SimpleInfoDialog2关闭按钮监听器
 */
final class CloseClickListener2 implements View.OnClickListener
{
  private SimpleInfoDialog2 owner;

  CloseClickListener2(SimpleInfoDialog2 owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.dismiss();
  }
}
