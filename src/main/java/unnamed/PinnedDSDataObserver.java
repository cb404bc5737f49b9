/*
 * Data observer that refreshes a PinnedSectionDSListView's pinned header whenever the adapter's
 * data changes or is invalidated, so the header follows the new data.
 */
package unnamed;

import android.database.DataSetObserver;

import com.jalsania.obnotix.util.widget.PinnedSectionDSListView;

public final class PinnedDSDataObserver extends DataSetObserver {
	
	private PinnedSectionDSListView listView;

    public PinnedDSDataObserver(PinnedSectionDSListView listView) {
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
