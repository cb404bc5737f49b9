/*
 * Scroll listener that calls loadMore on a DSRefreshListView when scrolling stops with the last
 * row visible; other list types are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    if ((paramAbsListView instanceof DSRefreshListView))
    {
      DSRefreshListView localDSRefreshListView = (DSRefreshListView)paramAbsListView;
      // State 0 is SCROLL_STATE_IDLE; with 20 rows, a last visible position of 19 triggers it.
      if ((paramInt == 0) && (paramAbsListView.getLastVisiblePosition() == -1 + paramAbsListView.getCount()))
        localDSRefreshListView.loadMore();
    }
  }
}
