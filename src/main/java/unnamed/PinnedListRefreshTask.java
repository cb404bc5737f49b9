/*
 * Runnable that refreshes a PinnedSectionListView's pinned header when it runs.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.PinnedSectionListView;

public final class PinnedListRefreshTask implements Runnable {
	private PinnedSectionListView listView;
	public PinnedListRefreshTask(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		this.listView.refreshHeader();
	}
}
