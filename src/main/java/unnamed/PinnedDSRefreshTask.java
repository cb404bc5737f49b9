/*
 * Runnable form of PinnedSectionDSListView.refreshHeader, for code that schedules work as a
 * Runnable.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.PinnedSectionDSListView;

public final class PinnedDSRefreshTask implements Runnable {
	
	private PinnedSectionDSListView listView;

    public PinnedDSRefreshTask(PinnedSectionDSListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.refreshHeader();
    }
}
