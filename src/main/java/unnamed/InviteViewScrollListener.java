/*
 * Shows or hides the InviteView's tips as its list scrolls: if the header index lies before the
 * first or last visible data row, both tips hide; otherwise the above tip shows when any contact
 * is selected and the bottom tip when none is. Positions are shifted by the list's header view
 * count so they compare as data rows.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.jalsania.obnotix.invite.contact.InviteView;

// scroll. show or hide tips.
public final class InviteViewScrollListener implements AbsListView.OnScrollListener
{
	private InviteView view;

	public InviteViewScrollListener(InviteView view)
	{
		this.view = view;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) { }

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// position of label is less than first visible label, hide tips.
		if (InviteView.getHeaderIndex(this.view) < firstVisibleItem - InviteView.getListView(this.view).getHeaderViewsCount() ||
				// position of label is less than last visible position, hide tips
				InviteView.getHeaderIndex(this.view) < InviteView.getListView(this.view).getLastVisiblePosition() - InviteView.getListView(this.view).getHeaderViewsCount())
		{
			// Example: with 1 list header, header index 5 and last visible position 10, 5 < 9
			// holds and both tips hide.
			InviteView.getBottomTipView(this.view).setVisibility(View.GONE);
			InviteView.getAboveTipView(this.view).setVisibility(View.GONE);
		}
		else
		{
			if (!InviteView.isAnySelected(this.view))
			{
				InviteView.getAboveTipView(this.view).setVisibility(View.GONE);
				InviteView.getBottomTipView(this.view).setVisibility(View.VISIBLE);
			}
			else
			{
				InviteView.getAboveTipView(this.view).setVisibility(View.VISIBLE);
				InviteView.getBottomTipView(this.view).setVisibility(View.GONE);
			}
		}
	}
}
