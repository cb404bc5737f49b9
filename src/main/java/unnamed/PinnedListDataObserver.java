/*
 * Data observer that refreshes a PinnedSectionListView's pinned header whenever the adapter's data
 * changes or is invalidated.
 */
package unnamed;

import android.database.DataSetObserver;

import com.jalsania.obnotix.util.widget.PinnedSectionListView;

public final class PinnedListDataObserver extends DataSetObserver {
	
	private PinnedSectionListView listView;
	
	public PinnedListDataObserver(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		this.listView.refreshHeader();
	}

	@Override
	public void onInvalidated() {
		this.listView.refreshHeader();
	}
}
