/*
 * Scrolls vertically between pages supplied by a PageAdapter. The current page and, during a drag,
 * one neighbour above or below are kept as children, stacked downward from contentOffset. The
 * pager intercepts touches only after a child's touch listener has called
 * setParentCanScrollFromTop or setParentCanScrollFromBottom; onTouch then turns drags into scrollY
 * changes and, on release, starts a PageScroller transition. Every scroll is applied in onLayout,
 * which clamps scrollY to the neighbour-height bounds, adds or recycles pages and lays out the
 * children again. When the scroller reports completion, the page listener gets child 0 and the
 * scroll state is reset.
 */
package com.jalsania.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.NoOpScrollTarget;
import unnamed.PageAdapter;
import unnamed.PageScroller;
import unnamed.PagerDataObserver;
import unnamed.PagerLayoutRunnable;
import unnamed.ParentScrollController;
import unnamed.ParentScrollTouchListener;
import unnamed.EdgeChecker;
import unnamed.EdgeScrollTouchListener;
import unnamed.SwipeDirection2;
import unnamed.TouchListenerProvider;
import unnamed.ViewAction;
import unnamed.ScrollViewEdgeChecker;
import unnamed.ScrollTarget;
import unnamed.WebViewEdgeChecker;

public class SimpleViewPager extends AdapterView implements View.OnTouchListener, ParentScrollController {

    /**
     * Maps exact view classes to the EdgeChecker class used for a page's target view. Lookups
     * match the class exactly, so a subclass of ScrollView or WebView finds no entry.
     */
    private static Map<Class<? extends View>, Class<? extends EdgeChecker>> viewHandlers = new HashMap<Class<? extends View>, Class<? extends EdgeChecker>>();
    static {
        viewHandlers.put(ScrollView.class, ScrollViewEdgeChecker.class);
        viewHandlers.put(WebView.class, WebViewEdgeChecker.class);
    }

    private PageAdapter adapter;
    private ViewAction pageListener; // notified when the page on screen changes

    /**
     * Drives release transitions; onLayout reads its current Y while it runs and stops it when the
     * bounds are hit.
     */
    private PageScroller scroller;
    private DataSetObserver dataSetObserver;

    // Scroll state, reset when the adapter changes
    private boolean resetPending = false;
    /**
     * Top coordinate of child 0. offsetChildren adds each scroll change to it and lays the
     * children end to end from it; adding or removing a top page shifts it by that page's height
     * so the other page keeps its place.
     */
    private int contentOffset = 0;
    /**
     * scrollY as of the last layout pass; onLayout moves the pages by scrollY - previousScroll.
     */
    private int previousScroll = 0;
    private int scrollY = 0;
    /**
     * maxScroll is the height of the adapter's next view, shown above, and minScroll is minus the
     * height of its previous view, shown below. Either is 0 when the adapter has no such view,
     * which blocks scrolling that way.
     */
    private int minScroll = Integer.MIN_VALUE;
    private int maxScroll = 0;

    /**
     * Y of the last handled move; each ACTION_MOVE applies only the movement since this value.
     */
    private int touchStartY = 0;
    /**
     * Y where the gesture started, or -1 after a release; ACTION_UP measures the whole drag from
     * it.
     */
    private int lastTouchY = -1;

    /**
     * Set through ParentScrollController and cleared only when a scroll completes in onLayout.
     * While either is true, the pager intercepts and handles touches.
     */
    private boolean canScrollFromTop = false;
    private boolean canScrollFromBottom = false;

    private boolean pagesAdded = false; // if the initial pager view has been added

    /**
     * Per-instance EdgeChecker objects keyed by view class, created at most once each by
     * getHandler.
     */
    private Map<Class<? extends View>, EdgeChecker> handlerCache = new HashMap<Class<? extends View>, EdgeChecker>();
    /**
     * Shared tag for pages that carry no ScrollTarget tag.
     */
    private ScrollTarget defaultTag = new NoOpScrollTarget();

    /**
     * Pages removed in onLayout are queued here and handed back to the adapter as the view to
     * reuse; poll returns null when the queue is empty.
     */
    private Queue<View> recycledViews = new LinkedList<View>(); // reused views

    @Override
    public Adapter getAdapter() {
        return null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only a PageAdapter can be set; any other Adapter throws ClassCastException at this cast.
        setAdapter((PageAdapter) adapter);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    public SimpleViewPager(Context context) {
        this(context, null, 0);
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dataSetObserver = new PagerDataObserver(this);
        this.scroller = new PageScroller(getContext());
        // The pager listens to its own touches, so onTouch sees events before onTouchEvent.
        setOnTouchListener(this);
    }

    /**
     * Moves the data observer from the old adapter to the new one, which must not be null. It then
     * drops all pages, so the next layout pass adds the adapter's first view afresh.
     */
    public void setAdapter(PageAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        resetState();
        removeAllViewsInLayout();
        pagesAdded = false;
        requestLayout();
    }

    /**
     * Stops any transition, zeroes the scroll counters and offset, and re-reads the scroll bounds;
     * it needs an adapter to be set.
     */
    private void resetState() {
        scroller.forceFinished(true);
        previousScroll = 0;
        scrollY = 0;
        contentOffset = 0;
        fillEdges();
    }

    /**
     * Sets the bounds from the adapter's neighbour views without adding them, measuring a view
     * only when it has no measured height yet. For a next view 800 px tall and a previous view 600
     * px tall, scrollY may range from -600 to 800.
     */
    private void fillEdges() {
        // Measure the next view and set the scroll constraint
        View view = adapter.getView(recycledViews.poll(), this);
        if (view == null) {
            maxScroll = 0;
        } else {
            if (view.getMeasuredHeight() > 0) {
                maxScroll = view.getMeasuredHeight();
            } else {
                measurePage(view);
                maxScroll = view.getMeasuredHeight();
            }
        }

        // Measure the previous view and set the scroll constraint
        view = adapter.getPreviousView(recycledViews.poll(), this);
        if (view == null) {
            minScroll = 0;
        } else {
            if (view.getMeasuredHeight() > 0) {
                minScroll = -view.getMeasuredHeight();
            } else {
                measurePage(view);
                minScroll = -view.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (adapter == null) {
            return;
        }

        // ===== Add the initial view
        if (resetPending) {
            removeAllViewsInLayout();
            resetState();
            pagesAdded = false;
            resetPending = false;
        }

        // The first pass after an adapter change or reset adds the first view at offset 0, reports
        // it to the page listener and re-reads the bounds.
        if (!pagesAdded) {

            recycledViews.poll();
            final View child = adapter.getFirstView(this);
            addPageView(child, 0);

            offsetChildren(0);
            pagesAdded = true;

            if (pageListener != null) {
                pageListener.perform(getChildAt(0));
            }

            fillEdges();
        }

        // ===== Get the user scroll
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                scrollY = scroller.getCurrY();
            }
        }

        // ===== Constrain the scroll
        if (scrollY > maxScroll) {
            scrollY = maxScroll;
            scroller.forceFinished(true);
        }
        if (scrollY < minScroll) {
            scrollY = minScroll;
            scroller.forceFinished(true);
        }

        // ===== Get the user scroll
        final int change = scrollY - previousScroll;

        if (change != 0) {

            // When scrolling up
            if (change > 0) {
                if (getChildCount() == 0 || getChildCount() == 1) {
                    // do nothing

                } else {
                    int parentHeight = getMeasuredHeight();

                    // Remove the bottom page once it has moved off the screen
                    View firstChild = this.getChildAt(getChildCount() - 1);
                    if (firstChild != null && firstChild.getTop() + change >= parentHeight) {
                        recycledViews.offer(firstChild);
                        removeViewInLayout(firstChild);
                    }
                }
            } else {
                if (getChildCount() == 0 || getChildCount() == 1) {
                    // do nothing

                } else {
                    // Remove the top page once it has moved off the screen
                    View topChild = getChildAt(0);
                    // Removing the top page adds its height to contentOffset, so the remaining
                    // page is laid out where it already was.
                    if (topChild != null && topChild.getBottom() + change <= 0) {
                        recycledViews.offer(topChild);
                        removeViewInLayout(topChild);
                        this.contentOffset += topChild.getMeasuredHeight();
                    }
                }
            }

            if (change > 0) {
                if (getChildCount() == 2) {
                    // do nothing
                } else {
                    // Add the next view above if it's needed
                    int topViewOffset = 0;
                    if (getChildCount() > 0) {
                        topViewOffset = getChildAt(0).getTop();
                        if (topViewOffset >= 0) {
                            topViewOffset = 0;
                        }
                    }
                    if (topViewOffset + change > 0) {
                        View view = adapter.getView(recycledViews.poll(), this);
                        // With no next view, maxScroll becomes 0, so the next pass clamps scrollY
                        // to at most 0.
                        if (view == null) {
                            maxScroll = 0;
                        } else {
                            addPageView(view, 0);

                            this.contentOffset -= view.getMeasuredHeight();
                            maxScroll = view.getMeasuredHeight();
                        }
                    }
                }
            } else {
                if (getChildCount() == 2) {
                    // do nothing
                } else {
                    // Add the previous view below if it's needed
                    int parentHeight = getMeasuredHeight();
                    int bottomViewOffset = 0;
                    if (getChildCount() > 0) {
                        bottomViewOffset = getChildAt(getChildCount() - 1).getBottom();
                        if (bottomViewOffset <= 0) {
                            bottomViewOffset = 0;
                        }
                    }
                    // A sum below the pager height means a gap would open at the bottom. For
                    // example, with height 1000, bottom 1000 and change -30, the sum is 970, so
                    // the previous view is appended (index -1).
                    if (bottomViewOffset + change < parentHeight) {
                        View view = adapter.getPreviousView(recycledViews.poll(), this);
                        if (view == null) {
                            minScroll = 0;
                        } else {
                            addPageView(view, -1);
                            minScroll = -view.getMeasuredHeight();
                        }
                    }
                }
            }

            // Moves every child by the change after pages were added or removed, using
            // contentOffset as adjusted above.
            offsetChildren(change);
        }

        // ===== Handle the new scroll
        previousScroll = scrollY;

        // Posted on every pass while the scroller has not finished.
        if (!scroller.isFinished()) {
            post(new PagerLayoutRunnable(this));
        }

        // At the end of a transition the can-scroll flags are cleared, so the pager stops
        // intercepting until a child sets one again, and the listener receives the page now at
        // index 0.
        if (scroller.isScrollComplete()) {
            canScrollFromTop = false;
            canScrollFromBottom = false;

            if (pageListener != null) {
                scroller.getTransition();
                pageListener.perform(getChildAt(0));
            }
            resetState();
        }
    }

    /**
     * Gives the page a ScrollTarget tag if it lacks one, sizes and measures it, and adds it
     * without requesting another layout. A transitioning page gets exactly the pager's size;
     * others keep their own layout params or get MATCH_PARENT width and WRAP_CONTENT height (-1,
     * -2). The touch listener goes on the tag's target view, or on the page itself when there is
     * no target.
     */
    private void addPageView(View view, int index) {
        if (view.getTag() == null || !(view.getTag() instanceof ScrollTarget)) {
            view.setTag(defaultTag);
        }
        ScrollTarget tag = (ScrollTarget) view.getTag();
        boolean isTransitioning = tag.isTransitioning();

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams;
        if (isTransitioning) {
            // set the width and height to the current so that the page stretches to fill the screen
            layoutParams = new ViewGroup.LayoutParams(w, h);
        } else {
            layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-1, -2);
            }
        }

        measureView(view, isTransitioning);
        addViewInLayout(view, index, layoutParams, true);

        View targetView = tag.getTargetView();
        if (targetView == null) {
            view.setOnTouchListener(new ParentScrollTouchListener(this));

        } else {
            // getHandler returns null for a class without a registered checker, and that null is
            // passed on.
            EdgeChecker handler = getHandler(targetView.getClass());
            View.OnTouchListener focusListener = null;
            if (tag instanceof TouchListenerProvider) {
                focusListener = ((TouchListenerProvider) tag).getTouchListener();
            }
            targetView.setOnTouchListener(new EdgeScrollTouchListener(focusListener, this, targetView, handler));
        }
    }

    /**
     * Page views are measured to exactly the pager's width and height. Other views get the exact
     * width and an UNSPECIFIED height, so they report their natural height, and are measured only
     * while their measured height is 0.
     */
    private void measureView(View child, boolean isPageView) {
        Log.e("", "measureView child: " + child + ", isPageView: " + isPageView);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        // Measure the child
        int childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        if (isPageView) {
            child.measure(childWidth, childHeight);
        } else {
            if (child.getMeasuredHeight() == 0) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    /**
     * A view without a ScrollTarget tag counts as not transitioning.
     */
    private void measurePage(View view) {
        boolean isPageView = false;
        if (view.getTag() instanceof ScrollTarget) {
            isPageView = ((ScrollTarget) view.getTag()).isTransitioning();
        }
        measureView(view, isPageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Lays the children end to end from contentOffset using their measured sizes; offset -770 with
     * two 800 px pages places them at -770..30 and 30..830.
     */
    private void offsetChildren(int delta) {
        if (getChildCount() > 0) {
            contentOffset += delta;
            int localTop = contentOffset;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int height = child.getMeasuredHeight();
                child.layout(0, localTop, child.getMeasuredWidth(), localTop + height);
                localTop += height;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events for any pointer other than index 0 are not intercepted.
        if ((ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) != 0) {
            // Ignore action_pointer, we only respond to the main touch for simplicity
            return false;
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recording the start here gives onTouch a base for the drag it takes over after
            // intercepting.
            touchStartY = lastTouchY = (int) ev.getY(0);
        }

        // Intercepts only after a child has reported through ParentScrollController that the pager
        // may scroll.
        return canScrollFromTop || canScrollFromBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Only the main touch is handled; pointer actions are ignored
        if ((canScrollFromTop || canScrollFromBottom) && (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) == 0) {
            int yPos = (int) ev.getY(0);
            // Only events for a SimpleViewPager are acted on, but every event is reported as
            // consumed.
            if (view instanceof SimpleViewPager) {
                switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = yPos;
                    lastTouchY = yPos;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // touchStartY moves to the current Y after each applied move, so deltaY is the
                    // movement since the last event and scrollY adds up the drag; moves from 500
                    // to 530 to 560 add 30 twice.
                    int deltaY = yPos - touchStartY;

                    // check if a vertical scroll won't get resolved
                    if ((getChildCount() == 1) && (deltaY > 0 && !canScrollFromTop) || (getChildCount() == 1) && (deltaY < 0 && !canScrollFromBottom)) {
                        break;
                    }
                    if (lastTouchY == -1) {
                        lastTouchY = yPos;
                    }

                    touchStartY = yPos;
                    scrollY += deltaY;
                    requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    // One page at release means no neighbour was brought in, so the transition
                    // amount is forced to 0.
                    boolean scrollBack = false;
                    if (getChildCount() == 1) {
                        scrollBack = true;
                    }
                    // lastTouchY still holds the gesture's start, so deltaY is the whole drag;
                    // down at 500 and up at 560 gives 60.
                    deltaY = yPos - lastTouchY;
                    lastTouchY = -1;
                    Log.e("", "onUp scrollBack: " + scrollBack + ", childCount: " + getChildCount());
                    if (deltaY > 0) {
                        View topChild = getChildAt(0);
                        if (topChild.getTag() instanceof ScrollTarget) {
                            final ScrollTarget tag = (ScrollTarget) topChild.getTag();
                            if (!scrollBack && tag.canSwipe(SwipeDirection2.BOTTOM, this)) {
                                // moving to the previous page
                                int childMaxScrollAmount = this.getMeasuredHeight() - deltaY;
                                if (childMaxScrollAmount < 0) {
                                    childMaxScrollAmount = 0;
                                }

                                int maxScroll = this.getMeasuredHeight() - getChildAt(getChildCount() - 1).getTop();
                                if (childMaxScrollAmount < maxScroll) {
                                    childMaxScrollAmount = maxScroll;
                                }
                                scroller.startTransition(0, previousScroll, 0, childMaxScrollAmount, SwipeDirection2.Pre);
                            } else {
                                // scrolling back to the current page
                                int childMaxScrollAmount = deltaY;
                                if (topChild.getMeasuredHeight() - deltaY < 0) {
                                    childMaxScrollAmount = topChild.getMeasuredHeight();
                                }
                                if (childMaxScrollAmount > topChild.getBottom()) {
                                    childMaxScrollAmount = topChild.getBottom();
                                }
                                if (scrollBack) {
                                    childMaxScrollAmount = 0;
                                }
                                scroller.startTransition(0, previousScroll, 0, -childMaxScrollAmount, SwipeDirection2.Now);
                            }
                        }
                    } else if (deltaY < 0) {
                        View child = getChildAt(getChildCount() - 1);
                        if (child.getTag() instanceof ScrollTarget) {
                            final ScrollTarget tag = (ScrollTarget) child.getTag();
                            if (!scrollBack && tag.canSwipe(SwipeDirection2.TOP, this)) {
                                // moving to the next page
                                int childMaxScrollAmount = -this.getMeasuredHeight() - deltaY;
                                if (childMaxScrollAmount > 0) {
                                    childMaxScrollAmount = 0;
                                }

                                int offset = getChildAt(0).getBottom();
                                if (offset + childMaxScrollAmount > 0) {
                                    childMaxScrollAmount = -offset;
                                }

                                scroller.startTransition(0, previousScroll, 0, childMaxScrollAmount, SwipeDirection2.NEXT);
                            } else {
                                // scrolling back to the current page
                                int childMaxScrollAmount = deltaY;
                                if (child.getMeasuredHeight() + deltaY < 0) {
                                    childMaxScrollAmount = -child.getMeasuredHeight();
                                }

                                // keep the scroll from going past the top of the bottom page
                                int maxScroll = this.getMeasuredHeight() - getChildAt(getChildCount() - 1).getTop();
                                if (childMaxScrollAmount + maxScroll < 0) {
                                    childMaxScrollAmount = -maxScroll;
                                }

                                if (scrollBack) {
                                    childMaxScrollAmount = 0;
                                }
                                scroller.startTransition(0, previousScroll, 0, -childMaxScrollAmount, SwipeDirection2.Now);
                            }
                        }
                    }

                    // The layout pass this requests starts reading the transition from the
                    // scroller.
                    requestLayout();
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Marks the pager so that the next onLayout removes all pages and rebuilds from the adapter's
     * first view; this method does not request that layout itself.
     */
    public static void requestReset(SimpleViewPager simpleViewPager, boolean data) {
        simpleViewPager.resetPending = true;
    }

    /**
     * Lets code outside the class run the private reset.
     */
    public static void resetStateOf(SimpleViewPager simpleViewPager) {
        simpleViewPager.resetState();
    }

    public void setPageListener(ViewAction pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Returns the cached checker for the exact class, or else creates one from viewHandlers
     * through its no-argument constructor and caches it. An unregistered class or a failed
     * creation returns null; because nothing is cached on failure, creation is tried again on the
     * next call.
     */
    private EdgeChecker getHandler(Class<? extends View> viewClass) {
        if (handlerCache.containsKey(viewClass)) {
            return handlerCache.get(viewClass);
        }
        if (viewHandlers.containsKey(viewClass)) {
            Class<? extends EdgeChecker> checkerClass = viewHandlers.get(viewClass);
            try {
                EdgeChecker checker = checkerClass.newInstance();
                handlerCache.put(viewClass, checker);
                return checker;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setParentCanScrollFromTop() {
        canScrollFromTop = true;
    }

    @Override
    public void setParentCanScrollFromBottom() {
        canScrollFromBottom = true;
    }
}
