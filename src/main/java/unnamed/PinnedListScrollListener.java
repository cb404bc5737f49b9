/*
 * Scroll listener for PinnedSectionListView. It forwards every event to the list's own
 * scrollListener, then recomputes the floating section header.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.jalsania.obnotix.util.widget.PinnedSectionListView;

public final class PinnedListScrollListener implements AbsListView.OnScrollListener {
	private PinnedSectionListView listView;

	public PinnedListScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (null != this.listView.scrollListener) {
			this.listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (null != this.listView.scrollListener) {
			this.listView.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
		// There is nothing to pin without an adapter or visible rows, and this check also
		// guarantees that getChildAt(0) below exists.
		ListAdapter adapter = this.listView.getAdapter();
		// 没有Adapter或没有可见项时不更新
		if (null == adapter || visibleItemCount == 0) {
			return;
		}
		// 第一个项目被覆盖?尝试将其转移
		int type = adapter.getItemViewType(firstVisibleItem);
		// A pinned-type first row that is flush with the top padding serves as its own header, so
		// the floating copy is cleared. Once the row is partly scrolled off, it becomes the
		// floating header.
		if (PinnedSectionListView.isItemViewPinned(adapter, type)) {
			// 查看第一个节点是否在内容视图中?
			if (this.listView.getChildAt(0).getTop() == this.listView
					.getPaddingTop()) {
				this.listView.clearHeader();
			} else {
				this.listView.configureHeader(firstVisibleItem, firstVisibleItem,
						visibleItemCount);
			}
		} else {
			// 查找第一个可见节点
			int section = this.listView.findSectionPosition(firstVisibleItem);
			// 未找到隐藏Header
			if (section < 0) {
				// No section before the first visible row means no header. Otherwise, for example
				// first visible row 8 under section 4, the call is configureHeader(4, 8,
				// visibleItemCount).
				this.listView.clearHeader();
			} else {
				this.listView.configureHeader(section, firstVisibleItem, visibleItemCount);
			}
		}
	}
}
