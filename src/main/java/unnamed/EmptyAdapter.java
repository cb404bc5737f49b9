/*
 * Supplies a list with no rows: the count is always zero, and the item, id and view lookups return
 * null or zero for any position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class EmptyAdapter extends BaseAdapter
{
  @Override
  public final int getCount()
  {
    return 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    return null;
  }
}
