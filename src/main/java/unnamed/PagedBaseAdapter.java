/*
 * Base list adapter that builds up items page by page. Subclasses turn a network response into
 * items; refreshData replaces the items and loadMoreData appends to them. Each page is expected to
 * carry one item beyond pageSize, whose presence sets hasMore. A row click logs the subclass's
 * stat code and then opens the item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	private boolean pagingEnabled;
	private List<T> items;
	private boolean hasMore;
	private int pageSize;
	private int nextPage;

	public PagedBaseAdapter(Context context, List<T> list, int pageSize,
			boolean enabled) {
		this.context = context;
		this.pageSize = pageSize;
		this.nextPage = pageSize + 1;
		this.pagingEnabled = enabled;
		updateItems(list, true);
	}

	public final void refreshData(NetResponse data) {
		List<T> list = parseItems(data);
		updateItems(list, true);
	}

	public final void loadMoreData(NetResponse data) {
		List<T> list = parseItems(data);
		updateItems(list, false);
	}

	/**
	 * A null or empty list leaves the items and hasMore unchanged and only notifies. When there is
	 * data, this method updates the items and then notifies.
	 */
	private void updateItems(List<T> list, boolean clear) {
		if (list == null || list.isEmpty()) {
			notifyDataSetChanged();
			return;
		}
		if (items == null) {
			items = new ArrayList();
		}
		if (clear) {
			items.clear();
		}
		// an item beyond pageSize only marks that more pages exist
		if (list.size() > pageSize) {
			// The extra item is removed from the caller's list itself. For example, with pageSize
			// 10 an 11-item page keeps 10 items and sets hasMore, while a 10-item page clears it.
			list.remove(list.size() - 1);
			hasMore = true;
		} else {
			hasMore = false;
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	protected abstract List<T> parseItems(NetResponse netResponse);

	public int getCount() {
		int i = 0;
		if (items != null) {
			i = items.size();
		}
		return i;
	}

	public T getItem(int i) {
		// When the list is empty this returns null instead of throwing; a non-empty list still
		// throws for an index out of range.
		if (getCount() == 0) {
			return null;
		}
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int i, long l) {
		String code = getStatCode();
		Analytics.onEvent(context, code, "");
		openItem(i);
	}

	protected abstract String getStatCode();

	protected abstract void openItem(int i);

	public final int getDataSize() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public final int getNextPage() {
		return nextPage;
	}

	public final boolean hasMore() {
		// hasMore is reported only if paging was enabled in the constructor.
		return pagingEnabled ? hasMore : false;
	}
}
