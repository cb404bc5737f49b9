/*
 * Handles the numbered messages that the header threads post, doing the view work on the thread
 * that created it. Messages 0 and 1 apply header padding, and 1 also sets state 3. Messages 2 and
 * 3 set state 0, 4 and 5 turn the arrow toward 0 or 180 degrees, and 6 updates the footer text and
 * hides its progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class RefreshHandler extends Handler
{
  private DSRefreshListView listView;

  public RefreshHandler(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    float f1 = 0.0F;
    switch (paramMessage.what)
    {
    case 0:
      // The float offset is truncated to whole pixels.
      DSRefreshListView.applyHeaderPadding(this.listView, (int)DSRefreshListView.getHeaderOffset(this.listView));
      break;
    case 1:
      this.listView.setState(3);
      int i = DSRefreshListView.getRefreshOffset(this.listView);
      DSRefreshListView.applyHeaderPadding(this.listView, i);
      break;
    case 2:
      this.listView.setState(0);
      break;
    case 3:
      this.listView.setState(0);
      break;
    case 4:
      long l2 = this.listView.elapsedSinceRefresh();
      // Turns back 0.6 degrees per elapsed ms, floored at 0: 180 with 100 ms elapsed gives 120.
      float f3 = this.listView.arrowRotation - (float)l2 * 0.6F;
      if (f3 < 0.0F)
        f3 = f1;
      this.listView.rotateArrow(f3);
      break;
    case 5:
      long l1 = this.listView.elapsedSinceRefresh();
      float f2 = this.listView.arrowRotation + (float)l1 * 0.6F;
      // Mirror of case 4, clamped at 180.
      if (f2 > 180.0F)
        f2 = 180.0F;
      this.listView.rotateArrow(f2);
      break;
    case 6:
      // hasMore takes priority; otherwise a custom no-more string is used if one is set, and the
      // default one if not.
      if (DSRefreshListView.hasMore(this.listView))
        DSRefreshListView.getFooterText(this.listView).setText(com.ccxz.dadsa.R.string.text_list_footer_more);
      else if (DSRefreshListView.isNoMoreTextSet(this.listView))
        DSRefreshListView.getFooterText(this.listView).setText(DSRefreshListView.getNoMoreTextResId(this.listView));
      else
        DSRefreshListView.getFooterText(this.listView).setText(com.ccxz.dadsa.R.string.text_list_footer_no_more);
      DSRefreshListView.getFooterProgress(this.listView).setVisibility(View.GONE);
      DSRefreshListView.resetLoadingMore(this.listView, false);
      break;
    default:
      break;
    }
  }
}
