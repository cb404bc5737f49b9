/*
 * Wraps a ListAdapter and can put a single footer view in place of its rows when the wrapped
 * adapter is empty; everything else is forwarded. getCount switches to the footer only after
 * showFooter, while the item, id, type and view methods check only for an empty wrapped adapter
 * with a footer view set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.security.InvalidParameterException;

public final class FooterAdapter extends BaseAdapter
{
  private View footerView;
  private boolean footerShown = false;
  private Object footerTag = null;
  private ListAdapter wrappedAdapter;

  public FooterAdapter(ListAdapter paramListAdapter)
  {
    // Every method reads the wrapped adapter, so null is refused here.
    if (paramListAdapter == null)
      throw new InvalidParameterException("The wrapped adapter must NOT be null!");
    this.wrappedAdapter = paramListAdapter;
  }

  // True when the wrapped adapter is empty and a replacement view has been set
  private boolean isFooterShown()
  {
    return (this.wrappedAdapter.getCount() == 0) && (this.footerView != null);
  }

  @Override
  public final int getCount()
  {
    // With an empty wrapped adapter, a footer view set and showFooter called, the count is 1;
    // without showFooter it is 0.
    return this.footerShown ? (isFooterShown() ? 1 : this.wrappedAdapter.getCount()) : this.wrappedAdapter.getCount();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return isFooterShown() ? null : this.wrappedAdapter.getItem(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return isFooterShown() ? -1L : this.wrappedAdapter.getItemId(paramInt);
  }

  @Override
  public final int getItemViewType(int paramInt)
  {
    // The footer gets type n, one past the wrapped types 0..n-1, which is why getViewTypeCount
    // adds one type.
    return isFooterShown() ? this.wrappedAdapter.getViewTypeCount() : this.wrappedAdapter.getItemViewType(paramInt);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The footer view is returned as is, whatever convertView is passed.
    return isFooterShown() ? this.footerView : this.wrappedAdapter.getView(paramInt, paramView, paramViewGroup);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1 + this.wrappedAdapter.getViewTypeCount();
  }

  public final ListAdapter getWrappedAdapter()
  {
    return this.wrappedAdapter;
  }

  public final void setFooterView(View paramView)
  {
    this.footerView = paramView;
  }

  public final void showFooter(boolean paramBoolean)
  {
    this.footerShown = true;
  }
}
