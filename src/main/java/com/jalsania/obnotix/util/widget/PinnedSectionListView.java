package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.PinnedListDataObserver;
import unnamed.PinnedListRefreshTask;
import unnamed.PinnedListScrollListener;
import unnamed.PinnedSectionAdapter;

/**
 * List whose section rows (the view types a {@link PinnedSectionAdapter} marks as pinned) stay at
 * the top while their section scrolls; the next section's row pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {

    /** The scroll listener set from outside; the list's own listener passes every event on. */
    public AbsListView.OnScrollListener scrollListener;

    private final AbsListView.OnScrollListener pinScrollListener = new PinnedListScrollListener(this);
    private final PinnedSectionHeader header = new PinnedSectionHeader(this, new PinnedListDataObserver(this));

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnScrollListener(pinScrollListener);
    }

    /**
     * Whether a thin shadow is drawn under the pinned row.
     */
    public void setShadowVisible(boolean visible) {
        header.setShadowVisible(visible);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (listener == pinScrollListener) {
            super.setOnScrollListener(listener);
        } else {
            scrollListener = listener;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        header.setAdapter(adapter);
        super.setAdapter(adapter);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The rows are laid out again first, so the header is rebuilt afterwards.
        post(new PinnedListRefreshTask(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new PinnedListRefreshTask(this));
    }

    /**
     * Whether rows of the view type stay pinned; adapters that are no {@link PinnedSectionAdapter}
     * pin nothing. A list's wrapping adapter for header and footer views is looked through.
     */
    public static boolean isItemViewPinned(ListAdapter adapter, int viewType) {
        return PinnedSectionHeader.isItemViewPinned(adapter, viewType);
    }

    /**
     * Drops the pinned row and pins again the section of the first visible row.
     */
    public void refreshHeader() {
        header.refresh();
    }

    /**
     * Removes the pinned row.
     */
    public void clearHeader() {
        header.clear();
    }

    /**
     * Position of the section row the given row belongs to: the nearest pinned row at or above
     * it, or -1 when there is none.
     */
    public int findSectionPosition(int position) {
        return header.findSectionPosition(position);
    }

    /**
     * Pins the section row at sectionPosition, and moves it up where the next visible section
     * row reaches it.
     */
    public void configureHeader(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        header.configure(sectionPosition, firstVisibleItem, visibleItemCount);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        header.draw(canvas);
    }
}
