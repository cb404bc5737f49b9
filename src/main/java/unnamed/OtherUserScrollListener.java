/*
 * Extends the load-more scroll listener for OtherUserView. It remembers the scroll position for
 * later restoring and, from the second row's position, switches between two indicators and reports
 * a scroll progress between 0 and 1.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.jalsania.obnotix.user.other.page.OtherUserView;

public final class OtherUserScrollListener extends LoadMoreScrollListener
{
	private OtherUserView userView;

	public OtherUserScrollListener(OtherUserView userView)
	{
		this.userView = userView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		super.onScrollStateChanged(view, scrollState);

		// The first visible position is saved only when scrolling stops, while the top child's
		// pixel offset is saved on every state change.
		if (scrollState == SCROLL_STATE_IDLE)
		{
			OtherUserView.setSavedPosition(this.userView, OtherUserView.getListView(this.userView).getFirstVisiblePosition());
		}
		View topChild = OtherUserView.getListView(this.userView).getChildAt(0);
		// The offset is 0 when no child is laid out.
		OtherUserView.setSavedOffset(this.userView, topChild != null ? topChild.getTop() : 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		float sheight;
		// Tracking runs only while item 1 is first visible; once a later item is first, the second
		// indicator and full progress 1 apply.
		if (firstVisibleItem == 1)
		{
			if (view.getChildCount() > 1)
			{
				// Child 1 is the second visible row, and its Y is compared with the top of the
				// second indicator.
				float middleViewY = ViewAlphaHelper.getViewY(view.getChildAt(1));
				sheight = OtherUserView.getSecondIndicator(userView).getTop();
				if (middleViewY <= OtherUserView.getSecondIndicator(userView).getTop())
				{
					OtherUserView.showSecondIndicator(userView);
				}
				else
				{
					OtherUserView.showFirstIndicator(userView);
				}
				if (middleViewY > sheight && middleViewY < sheight * 2)
				{
					// Progress falls from 1 to 0 as the row moves from sheight to 2 * sheight. For
					// example, sheight 100 and Y 150 give value 0.5 and progress 0.5; at or above
					// sheight no progress is sent here.
					float value = (middleViewY - sheight) / sheight;
					OtherUserView.notifyScroll(userView, 1 - value);
				}
				else if (middleViewY > sheight * 2)
				{
					OtherUserView.notifyScroll(userView, 0.0f);
				}
			}
		}
		else if (firstVisibleItem > 1)
		{
			OtherUserView.showSecondIndicator(userView);
			OtherUserView.notifyScroll(userView, 1.0f);
		}
	}
}
