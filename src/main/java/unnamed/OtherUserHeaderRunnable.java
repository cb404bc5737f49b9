/*
 * Sizes the footer of an OtherUserView list. When items lie beyond the visible rows the footer
 * collapses to zero; otherwise it grows to fill the list below its own top.
 */
package unnamed;

import com.jalsania.obnotix.user.other.page.OtherUserView;

public final class OtherUserHeaderRunnable implements Runnable
{
	private OtherUserView userView;

	public OtherUserHeaderRunnable(OtherUserView userView)
	{
		this.userView = userView;
	}

	@Override
	public void run()
	{
		// The footer's current top is read before resizing. For example, a list 1200 high with the
		// footer top at 800 gives a footer height of 400.
		int y = OtherUserView.getFooterView(this.userView).getTop();
		// A last visible position + 1 below the count means some items are off screen, so no
		// filler is needed.
		if (OtherUserView.getListView(this.userView).getLastVisiblePosition() + 1 < OtherUserView.getListView(this.userView).getCount())
		{
			OtherUserView.getFooterView(this.userView).setHeight(0);
		}
		else
		{
			// 列表内容不足一屏时，用底部视图填满剩余高度
			OtherUserView.getFooterView(this.userView).setHeight(OtherUserView.getListView(this.userView).getHeight() - y);
		}
	}
}
