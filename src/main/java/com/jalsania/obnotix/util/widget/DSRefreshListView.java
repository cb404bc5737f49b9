/*
 * Extends ListView with a pull-down refresh header and a footer that carries its own click
 * listener. initViews runs from the two-argument constructor outside edit mode. It inflates both
 * views, measures their heights and hides the header with a negative top padding, and every later
 * method relies on those views and heights. onInterceptTouchEvent records where a touch starts and
 * the header's current padding, and onTouchEvent then drags that padding and moves the state
 * through setState: 0 normal, 1 pull to refresh, 2 release to refresh, 3 refreshing. Refresh and
 * load-more requests go to a RefreshListener4 when one is set, and otherwise to a helper thread or
 * the handler.
 */
package com.jalsania.obnotix.util.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.ActionCallback;
import unnamed.AppUtils;
import unnamed.PullBackThread;
import unnamed.HideHeaderThread;
import unnamed.RefreshClickListener;
import unnamed.RefreshHandler;
import unnamed.RefreshListener4;
import unnamed.RotateBackThread;
import unnamed.RotateForwardThread;
import unnamed.SmoothScrollRunnable;

@SuppressLint("HandlerLeak")
public class DSRefreshListView extends ListView
{
    public DSRefreshListView(Context context)
    {
        this(context, null);
    }

    public DSRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // In the layout editor preview initViews is skipped, so the header and footer fields stay
        // null there.
        if(!isInEditMode())
        {
            initViews();
        }
    }

    //状态：0 正常，1 下拉刷新，2 松手刷新，3 刷新中
    private int state = 0;

    /**
     * Subclasses override this to swap the header layout. It is called from initViews while the
     * superclass constructor runs, so an override must not read subclass fields, whose
     * initializers have not run yet. The layout must still hold the text, arrow, progress,
     * background and pull ids that are looked up later.
     */
    protected int getHeaderLayout()
    {
        return R.layout.refresh_list_header;
    }

    /**
     * The header is added before the lookups below because ListView's findViewById also searches
     * added header views. Heights are measured only after both header and footer exist.
     */
    void initViews()
    {
        //加载头部
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(getHeaderLayout(), null);
        addHeaderView(headerView);
        headerText = (TextView)findViewById(R.id.refresh_list_header_text);
        headerArrow = (ImageView)findViewById(R.id.refresh_list_header_pull_down);
        headerProgress = (ProgressBar)findViewById(R.id.refresh_list_header_progressbar);

        Matrix arrowMatrix = headerArrow.getImageMatrix();
        Drawable arrowDrawable = headerArrow.getDrawable();

        //设定箭头显示大小
        final int arrowWidth = AppUtils.dpToPx(25, getContext());
        int spec = View.MeasureSpec.makeMeasureSpec(arrowWidth, View.MeasureSpec.EXACTLY);
        headerArrow.measure(spec, spec);
        float measuredWidth = headerArrow.getMeasuredWidth();
        float measuredHeight = headerArrow.getMeasuredHeight();

        int bitmapWidth = arrowDrawable.getIntrinsicWidth();
        int bitmapHeight = arrowDrawable.getIntrinsicHeight();

        // Scales the arrow drawable to fill the measured arrowWidth square; for example, a 50 by
        // 50 drawable measured into 75 by 75 pixels gets a scale of 1.5 on both axes.
        RectF drawableRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        RectF viewRect = new RectF(0, 0, measuredWidth, measuredHeight);
        arrowMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        headerArrow.setImageMatrix(arrowMatrix);

        //加载尾部
        footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_list_footer, null);
        addFooterView(footerView);
        footerProgress = (ProgressBar)findViewById(R.id.refresh_list_footer_progressbar);
        footerText = (TextView)footerView.findViewById(R.id.refresh_list_footer_text);
        footerView.setOnClickListener(new RefreshClickListener(this));

        // Heights are measured here rather than at layout time because hideHeader needs
        // headerHeight at once, and hideFooter later uses footerHeight.
        measureHeaderSizes();
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();

        hideHeader();
        // Position 1 is the first row after the header, so the list starts scrolled past it.
        setSelection(1);
    }

    /**
     * headerHeight comes from the background layout, and refreshOffset is how much taller the pull
     * layout is. For example, a 200 px background and a 260 px pull layout give refreshOffset 60:
     * the header is hidden at top padding -200 and a drag switches to release-to-refresh once the
     * padding passes 60.
     */
    private void measureHeaderSizes()
    {
        //获取控件高度
        RelativeLayout bgLayout = (RelativeLayout) headerView.findViewById(R.id.background_layout);
        measureView(bgLayout);
        headerHeight = bgLayout.getMeasuredHeight();

        //获取可拉动开关的高度
        View pullView = headerView.findViewById(R.id.pull_layout);
        measureView(pullView);
        refreshOffset = pullView.getMeasuredHeight() - headerHeight;
    }

    /**
     * Measures a view that may not be laid out yet, assuming MATCH_PARENT by WRAP_CONTENT when it
     * has no params. The width is measured against an unspecified parent of size 0, so only an
     * exact width in the params bounds it. A positive height is enforced exactly, while
     * WRAP_CONTENT, MATCH_PARENT or 0 measure unbounded and give the content's own height.
     */
    private static void measureView(View view)
    {
        //测算子组件尺寸
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(params == null)
        {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, params.width);
        int childHeightSpec;
        int lpHeight = params.height;
        if (lpHeight > 0)
        {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * A top padding of minus headerHeight moves the whole header above the list's top edge.
     */
    private void hideHeader()
    {
        headerView.setPadding(headerView.getPaddingLeft(), - headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    private void setHeaderPadding(int padding)
    {
        headerView.setPadding(headerView.getPaddingLeft(), padding, headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    /**
     * Clearing hasMore makes loadMore do nothing unless forcePerformMore is set.
     */
    public final void hideFooter()
    {
        hasMore = false;
        footerView.setPadding(footerView.getPaddingLeft(), - footerHeight, footerView.getPaddingRight(), footerView.getPaddingBottom());
    }

    public final void showFooter()
    {
        hasMore = true;
        footerView.setPadding(footerView.getPaddingLeft(), 0, footerView.getPaddingRight(), footerView.getPaddingBottom());
    }

    /**
     * The value is stored before the switch, so listeners called from here and the static getState
     * already see it. Values other than 0 to 3 are stored with no UI change. States 1 and 2
     * restart the clock read by elapsedSinceRefresh and start an arrow thread, and state 2 also
     * notifies statusChangeListener.
     */
    public final void setState(int state)
    {
        this.state = state;
        switch(state)
        {
            case 0:
                Log.i("DS_REFRESH_LISTVIEW", "进入正常状态");
                enterNormalState();
                break;
            case 1:
                Log.i("DS_REFRESH_LISTVIEW", "进入下拉刷新状态");
                headerText.setText(getContext().getText(R.string.text_list_header_refresh_down));
                lastRefreshTime = System.currentTimeMillis();
                new RotateBackThread(this).start();
                break;
            case 2:
                Log.i("DS_REFRESH_LISTVIEW", "进入松手刷新状态");
                headerText.setText(getContext().getText(R.string.text_list_header_refresh_up));
                lastRefreshTime = System.currentTimeMillis();
                new RotateForwardThread(this).start();
                if(statusChangeListener != null) {
                    statusChangeListener.onComplete();
                }
                break;
            case 3:
                Log.i("DS_REFRESH_LISTVIEW", "进入刷新状态");
                headerProgress.setVisibility(View.VISIBLE);
                headerArrow.setVisibility(View.GONE);
                headerText.setText(R.string.text_list_header_refreshing);
                // With no RefreshListener4 set, runDefaultRefresh starts a HideHeaderThread
                // instead.
                if(refreshListener != null)
                {
                    refreshListener.onRefresh(this);
                }
                else
                {
                    runDefaultRefresh();
                }
                break;
        }
    }
    private ActionCallback statusChangeListener;
    public void setDsReFreshStatusChangerListener(ActionCallback listener) {
        statusChangeListener = listener;
    }

    /**
     * Protected so a subclass can add to the reset. It runs on every setState(0), including the
     * one from setAdapter, turns the arrow back to 0 degrees and hides the header.
     */
    protected void enterNormalState()
    {
        headerText.setText(getContext().getText(R.string.text_list_header_refresh_down));
        headerProgress.setVisibility(View.INVISIBLE);
        headerArrow.setVisibility(View.VISIBLE);
        rotateArrow(0);
        headerReady = true;
        hideHeader();
    }

    //成员变量
    public LinearLayout headerView = null;
    private LinearLayout footerView = null;
    private TextView headerText = null;                                 //头部文字
    private ImageView headerArrow = null;                               //头部箭头显示
    private ProgressBar headerProgress = null;                          //头部刷新进度条
    private TextView footerText = null;                                 //底部文字
    private ProgressBar footerProgress = null;                          //底部刷新进度条

    /**
     * The drag code compares the header's top padding with -headerHeight (fully hidden) and
     * refreshOffset (ready to release).
     */
    private int headerHeight, refreshOffset;                                //头部高度，松开刷新最大偏移
    private int footerHeight;                                           //底部高度

    private RefreshListener4 refreshListener = null;                    //刷新监听器
    private boolean hasMore = true;                                     //是滑动到最底部是不是有东西可以加载
    public boolean headerReady;

    /**
     * When false, onTouchEvent passes every event straight to ListView, so no pull can start.
     */
    private boolean dragable = true;
    public void setDragable(boolean flag) {
        dragable = flag;
    }

    private boolean forcePerformMore = false;
    /**
     * Set by loadMore after it sends a request. In the shown code only resetLoadingMore clears it,
     * so until then further loadMore calls return at once.
     */
    private boolean loadingMore = false;
    private boolean noMoreTextSet = false;
    private int noMoreTextResId;

    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and cleared on ACTION_UP or ACTION_CANCEL in
     * onTouchEvent while dragging is enabled.
     */
    private boolean touching;
    private float touchDownY;

    private float lastTouchY;
    /**
     * A float running copy of the header's top padding, so the fractions from the one-third
     * resistance in state 2 add up; each setHeaderPadding call truncates it to int.
     */
    private float headerOffset;

    /**
     * Reset for every event; true means the drag code used the event and ListView's own handling
     * is skipped.
     */
    private boolean dragHandled;

    private Handler handler = new RefreshHandler(this);

    private boolean smoothScrolling = false;

    //供辅助类访问的静态方法
    public static int getState(DSRefreshListView view)
    {
        return view.state;
    }

    public static TextView getFooterText(DSRefreshListView view)
    {
        return view.footerText;
    }

    public static ProgressBar getFooterProgress(DSRefreshListView view)
    {
        return view.footerProgress;
    }

    public static boolean hasMore(DSRefreshListView view)
    {
        return view.hasMore;
    }

    /**
     * Clears loadingMore so the next loadMore call can send a new request.
     */
    public static void resetLoadingMore(DSRefreshListView view, boolean loading)
    {
        view.loadingMore = false;
    }

    public static boolean isNoMoreTextSet(DSRefreshListView view)
    {
        return view.noMoreTextSet;
    }

    public static boolean isTouching(DSRefreshListView view)
    {
        return view.touching;
    }

    public static float getHeaderOffset(DSRefreshListView view)
    {
        return view.headerOffset;
    }

    public static void setHeaderOffset(DSRefreshListView view, float offset)
    {
        view.headerOffset = offset;
    }

    public static int getRefreshOffset(DSRefreshListView view)
    {
        return view.refreshOffset;
    }

    public static int getHeaderHeight(DSRefreshListView view)
    {
        return view.headerHeight;
    }

    public static int getNoMoreTextResId(DSRefreshListView view)
    {
        return view.noMoreTextResId;
    }

    public static void applyHeaderPadding(DSRefreshListView view, int padding)
    {
        view.setHeaderPadding(padding);
    }

    /**
     * Only records values; the intercept decision is ListView's own. On ACTION_DOWN the start y,
     * the last y and the header's current top padding are captured, so a drag resumes from
     * wherever the header is. If getY fails, y stays 0.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        //当点下时赋初值
        float downY = 0.0f;
        try
        {
            downY = ev.getY();
        }
        catch(Exception e){}
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.touchDownY = downY;
            this.lastTouchY = downY;
            headerOffset = headerView.getPaddingTop();
            touching = true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True when the latest move ended lower on screen than the previous one; reset on up or
     * cancel.
     */
    private boolean movingDown;
    /**
     * State changes happen only on ACTION_MOVE. On up or cancel, states 1 and 2 start a
     * PullBackThread and interception is handed back to the parents. Events the drag code uses are
     * consumed and the parents are asked not to intercept. Other events go to ListView, and an
     * exception from it is swallowed, reporting the event as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean originalEventHandled = false;
        if(!dragable)                       //不可以拖
        {
            originalEventHandled = super.onTouchEvent(event);
        }
        else                                //可以拖
        {
            dragHandled = false;
            //当手指触点改变后赋值为当前触点
            float yPosition = 0.0f;
            try
            {
                yPosition = event.getY();
            }
            catch(Exception e){}
            switch(event.getAction())
            {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch(state)
                    {
                        case 2:
                        case 1:
                            new PullBackThread(this).start();
                            break;
                    }
                    requestDisallowInterceptTouchEvent(false);
                    movingDown = false;
                    touching = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    movingDown = (yPosition > lastTouchY);
                    switch(state)
                    {
                        case 0:
                            // A pull starts only when the first row is visible, the finger is
                            // moving down, its travel since the down point exceeds the touch slop
                            // and there is no scroll offset. ListView then gets a cancel copy of
                            // the event to stop its own scrolling, and the method returns before
                            // lastTouchY is updated.
                            if(getFirstVisiblePosition() == 0 && movingDown &&                    //过上边界
                               (yPosition - touchDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) &&        //滑动距离超过系统允许值
                               getScrollY() <= 0)
                            {
                                setState(1);
                                dragHandled = true;
                                MotionEvent temp = MotionEvent.obtain(event);
                                temp.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(temp);
                                temp.recycle();
                                return true;
                            }
                            break;
                        case 1:                //下拉刷新时候的滑动状态
                            // The header follows the finger one to one. For example, with
                            // refreshOffset 60 and headerOffset -200, a 270 px downward move sets
                            // the padding to 70 and switches to state 2.
                            headerOffset += yPosition - lastTouchY;
                            setHeaderPadding((int) headerOffset);
                            if(headerView.getPaddingTop() > refreshOffset)                //滑倒可以放手刷新的时候改变状态
                            {
                                setState(2);
                            }
                            else if (headerView.getPaddingTop() < -headerHeight)
                            {
                                setState(0);
                            }
                            dragHandled = true;
                            break;
                        case 2:                //可以放手刷新时候滑动状态
                            // Moving down past the release point adds a third of the finger
                            // travel, so 30 px gives 10 px; moving up is one to one.
                            if (movingDown)
                            {
                                headerOffset += (yPosition - lastTouchY) / 3;
                                setHeaderPadding((int) headerOffset);
                            }
                            else
                            {
                                headerOffset += yPosition - lastTouchY;
                                setHeaderPadding((int) headerOffset);
                            }
                            // Going below -headerHeight returns to normal, and going below
                            // refreshOffset returns to state 1, which resets the text and arrow.
                            if (headerView.getPaddingTop() < -headerHeight)
                            {
                                setState(0);
                            }
                            else if (headerView.getPaddingTop() < refreshOffset)
                            {
                                setState(1);
                            }
                            dragHandled = true;
                            break;
                    }
                    // Updating lastTouchY here makes each delta relative to the previous move.
                    lastTouchY = yPosition;
                    break;
            }
            if(dragHandled)
            {
                requestDisallowInterceptTouchEvent(true);
                originalEventHandled = true;
            }
            else
            {
                try
                {
                    originalEventHandled = super.onTouchEvent(event);
                }
                catch(Exception e){}
            }
        }
        return originalEventHandled;
    }

    private long lastMarkTime = 0;
    public final void markLastTime()
    {
        lastMarkTime = System.currentTimeMillis();
    }

    /**
     * Each call returns the milliseconds since the previous mark or call and moves the mark to
     * now. For example, a mark at 1000 and calls at 1016 and 1040 return 16 and 24. Before any
     * mark, the first call returns the whole current time.
     */
    public final long elapsedSinceMark()
    {
        long current = System.currentTimeMillis();
        long elapsed = current - lastMarkTime;
        lastMarkTime = current;
        return elapsed;
    }

    private long lastRefreshTime = 0;
    /**
     * Uses the same pattern on lastRefreshTime, which setState restarts on entering states 1 and
     * 2.
     */
    public final long elapsedSinceRefresh()
    {
        long current = System.currentTimeMillis();
        long elapsed = current - lastRefreshTime;
        lastRefreshTime = current;
        return elapsed;
    }

    /**
     * Besides keeping the adapter for getSavedAdapter, this re-hides the header, selects row 1 and
     * resets to state 0.
     */
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        savedAdapter = adapter;
        hideHeader();
        setSelection(1);
        setState(0);
    }

    private ListAdapter savedAdapter;
    public final ListAdapter getSavedAdapter()
    {
        return savedAdapter;
    }

    public static Handler getHandler(DSRefreshListView l)
    {
        return l.handler;
    }

    public final boolean isInNormalState()
    {
        return state == 0;
    }

    /**
     * Opens the header to the release point without a drag, then enters state 3, which calls the
     * listener or the default refresh.
     */
    public final void showRefreshing()
    {
        setHeaderPadding(refreshOffset);
        setState(3);
    }

    /**
     * The header padding is read before the list scroll starts and is passed to the
     * SmoothScrollRunnable posted on the handler.
     */
    public final void smoothScrollToTop()
    {
        int scrollDis = headerView.getPaddingTop();
        if (!smoothScrolling)
        {
            smoothScrolling = true;

            smoothScrollToPosition(0);
            handler.post(new SmoothScrollRunnable(this, scrollDis));
            smoothScrolling = false;
        }
    }

    public void setRefreshListener(RefreshListener4 listener)
    {
        this.refreshListener = listener;
    }

    /**
     * Passing false without a custom text hides the footer. With a text set through setNoMoreText,
     * the footer keeps its current padding and shows that text instead.
     */
    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
        if(hasMore)
        {
            showFooter();
            footerText.setText(R.string.text_list_footer_more);
        }
        else
        {
            if(!noMoreTextSet)
            {
                hideFooter();
                footerText.setText(R.string.text_list_footer_no_more);
            }
            else
            {
                footerText.setText(noMoreTextResId);
            }
        }
    }

    public void setForcePerformMore(boolean forcePerformMore)
    {
        this.forcePerformMore = forcePerformMore;
    }

    /**
     * Runs only when no load is in progress and either more data exists or forcePerformMore is
     * set. The request goes to onLoadMore, or without a listener to the handler as a message with
     * what 6. loadingMore then blocks repeats until resetLoadingMore.
     */
    public final void loadMore()
    {
        if(!loadingMore && (hasMore || forcePerformMore))
        {
            footerText.setText(R.string.text_list_footer_loading);
            footerProgress.setVisibility(View.VISIBLE);
            if(refreshListener != null)
            {
                refreshListener.onLoadMore(this);
            }
            else
            {
                sendLoadingMessage();
            }
            loadingMore = true;
        }
    }

    /**
     * Takes effect on the next setHasMore(false), which then keeps the footer visible with this
     * text.
     */
    public void setNoMoreText(int resId)
    {
        noMoreTextSet = true;
        noMoreTextResId = resId;
    }

    public void setFooterTextColor(int color)
    {
        footerText.setTextColor(color);
    }

    public void setFooterTextSize(float size)
    {
        footerText.setTextSize(size);
    }

    public final void runDefaultRefresh()
    {
        new HideHeaderThread(this).start();
    }

    public final void sendLoadingMessage()
    {
        Message msg = handler.obtainMessage();
        msg.what = 6;
        handler.sendMessage(msg);
    }

    public float arrowRotation = 0;
    /**
     * Post-rotates the arrow matrix about the view centre by the change from arrowRotation. For
     * example, from 0 a call with 180 adds 180 degrees, and a later call with 0 adds -180.
     */
    public final void rotateArrow(float deg)
    {
        Matrix matrix = headerArrow.getImageMatrix();
        matrix.postRotate(deg - arrowRotation, headerArrow.getWidth() / 2.0f, headerArrow.getHeight() / 2.0f);
        headerArrow.invalidate();
        arrowRotation = deg;
    }

    /**
     * A new background can change the background layout's height, so headerHeight and
     * refreshOffset are measured again.
     */
    public void setHeaderBackground(int drawableId)
    {
        headerView.findViewById(R.id.background_layout).setBackgroundResource(drawableId);
        measureHeaderSizes();
    }
}
