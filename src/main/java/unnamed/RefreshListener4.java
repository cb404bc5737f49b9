/*
 * Listener with onRefresh and onLoadMore callbacks, each given the DSRefreshListView involved.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.DSRefreshListView;

public abstract interface RefreshListener4
{
  public abstract void onLoadMore(DSRefreshListView paramDSRefreshListView);

  public abstract void onRefresh(DSRefreshListView paramDSRefreshListView);
}
