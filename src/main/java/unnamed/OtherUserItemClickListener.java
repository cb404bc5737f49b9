/*
 * Routes row clicks in an OtherUserView list to the adapter of the current tab, turning the list
 * position into an adapter position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.user.other.page.OtherUserView;

public final class OtherUserItemClickListener implements AdapterView.OnItemClickListener
{
	private OtherUserView mUserView;

	public OtherUserItemClickListener(OtherUserView userView)
	{
		this.mUserView = userView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Subtracts the header views; for example, position 3 with 2 headers becomes item 1.
		int realPosition = position - OtherUserView.getListView(this.mUserView).getHeaderViewsCount();
		PagedBaseAdapter adapter = OtherUserView.getAdapters(this.mUserView)[OtherUserView.getCurrentTab(this.mUserView)];
		// Clicks on headers (negative result) or on rows past the adapter count are dropped.
		if ((realPosition >= 0) && realPosition < adapter.getCount())
			adapter.onItemClick(parent, view, realPosition, id);
	}
}
