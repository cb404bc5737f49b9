package com.jalsania.obnotix.util.widget;

import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.PinnedSectionAdapter;

/**
 * The pinned section row of a list: the section row (a view type a {@link PinnedSectionAdapter}
 * marks as pinned) of the first visible row, drawn over the top of the list and pushed up by the
 * next section's row. {@link PinnedSectionListView} and {@link PinnedSectionDSListView} keep one
 * each.
 */
final class PinnedSectionHeader {

    private final ListView list;
    private final DataSetObserver dataObserver;
    private ListAdapter observedAdapter;

    /** View of the pinned section row, drawn over the top of the list, or null. */
    private View headerView;
    private int headerPosition = -1;
    private int headerViewType = -1;
    /** How far the pinned row is pushed up by the next section row, 0 or negative. */
    private int headerOffset;

    private boolean shadowVisible = true;
    private GradientDrawable shadowDrawable;
    private int shadowHeight;

    /**
     * @param dataObserver registered with each adapter the list is given
     */
    PinnedSectionHeader(ListView list, DataSetObserver dataObserver) {
        this.list = list;
        this.dataObserver = dataObserver;
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 0x40000000, 0x00000000 });
        shadowHeight = (int) (8 * list.getResources().getDisplayMetrics().density);
    }

    void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        list.invalidate();
    }

    /**
     * Watches the adapter the list is about to be given instead of the previous one, and drops
     * the pinned row.
     */
    void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clear();
    }

    /**
     * Whether rows of the view type stay pinned; adapters that are no {@link PinnedSectionAdapter}
     * pin nothing. A list's wrapping adapter for header and footer views is looked through.
     */
    static boolean isItemViewPinned(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionAdapter
                && ((PinnedSectionAdapter) adapter).isItemViewTypePinned(viewType);
    }

    /**
     * Drops the pinned row and pins again the section of the first visible row.
     */
    void refresh() {
        clear();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int first = list.getFirstVisiblePosition();
        int section = findSectionPosition(first);
        if (section >= 0) {
            configure(section, first, list.getLastVisiblePosition() - first + 1);
        }
    }

    /**
     * Removes the pinned row.
     */
    void clear() {
        if (headerView != null) {
            headerView = null;
            headerPosition = -1;
            headerOffset = 0;
            list.invalidate();
        }
    }

    /**
     * Position of the section row the given row belongs to: the nearest pinned row at or above
     * it, or -1 when there is none.
     */
    int findSectionPosition(int position) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isItemViewPinned(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pins the section row at sectionPosition, and moves it up where the next visible section
     * row reaches it.
     */
    void configure(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null || sectionPosition < 0 || sectionPosition >= adapter.getCount()) {
            clear();
            return;
        }
        if (headerView == null || headerPosition != sectionPosition) {
            create(adapter, sectionPosition);
        }

        headerOffset = 0;
        int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
        for (int i = firstVisibleItem + 1; i < last; i++) {
            if (isItemViewPinned(adapter, adapter.getItemViewType(i))) {
                View next = list.getChildAt(i - firstVisibleItem);
                if (next != null) {
                    int headerBottom = list.getPaddingTop() + headerView.getHeight();
                    if (next.getTop() < headerBottom) {
                        headerOffset = next.getTop() - headerBottom;
                    }
                }
                break;
            }
        }
        list.invalidate();
    }

    private void create(ListAdapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        // The old view is handed back for reuse only when it is of the same type.
        View convertView = viewType == headerViewType ? headerView : null;
        View view = adapter.getView(position, convertView, list);

        int width = list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int heightSpec;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        headerView = view;
        headerPosition = position;
        headerViewType = viewType;
    }

    /**
     * Draws the pinned row, with its shadow, over the list's rows; called after they are drawn.
     */
    void draw(Canvas canvas) {
        if (headerView == null) {
            return;
        }
        int left = list.getPaddingLeft();
        int top = list.getPaddingTop() + headerOffset;
        canvas.save();
        canvas.clipRect(left, list.getPaddingTop(), left + headerView.getWidth(),
                list.getPaddingTop() + headerView.getHeight() + headerOffset + (shadowVisible ? shadowHeight : 0));
        canvas.translate(left, top);
        headerView.draw(canvas);
        if (shadowVisible) {
            shadowDrawable.setBounds(0, headerView.getHeight(), headerView.getWidth(),
                    headerView.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
