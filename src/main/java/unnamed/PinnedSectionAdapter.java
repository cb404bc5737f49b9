package unnamed;

import android.widget.ListAdapter;

/**
 * 扩展Adapter
 */
public interface PinnedSectionAdapter extends ListAdapter {

    /**
     * 该类型的view是否吸顶
     *
     */
	public boolean isItemViewTypePinned(int viewType);
}
