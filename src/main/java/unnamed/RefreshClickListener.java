/*
 * Click listener that calls loadMore on its DSRefreshListView, the same call
 * LoadMoreScrollListener makes at the end of the list.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class RefreshClickListener
  implements View.OnClickListener
{
  private DSRefreshListView listView;

  public RefreshClickListener(DSRefreshListView paramDSRefreshListView)
  {
    this.listView = paramDSRefreshListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.listView.loadMore();
  }
}
