/*
 * Shows a vertical list of HTML messages inside a ScrollView and steps through them on a timer.
 * setScrollData fills the container with one ShopMsgItemView per string, and startAutoScroll
 * schedules a ShopScrollTimerTask that receives this view and its Timer. The listener, timer task
 * and runnables read and update the shared scrollData, itemIndex, lastIndex and child views
 * through the static accessors. View work is handed to the Activity's UI thread through
 * scrollStepOnUiThread and hideOnUiThread.
 */
package com.jalsania.obnotix.main.shopmsg;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Timer;

import unnamed.AppUtils;
import unnamed.ConsumeTouchListener;
import unnamed.ShopScrollClickListener;
import unnamed.ShopScrollTimerTask;
import unnamed.ShopScrollStepRunnable;
import unnamed.ShopScrollHideRunnable;

public class ShopScrollView extends FrameLayout {

    public ShopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run right after super(), before this body, so itemIndex and lastIndex
        // are already 0 here and the views looked up below are not reset afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_scroll, this);
        scrollView = (ScrollView) findViewById(R.id.scrollView_shop_scroll);
        msgContainer = (LinearLayout) findViewById(R.id.layout_item_shop_msg_container);

        // Both listeners keep a reference to this view, so they reach its state through the static
        // accessors.
        scrollView.setOnTouchListener(new ConsumeTouchListener(this));
        msgContainer.setOnClickListener(new ShopScrollClickListener(this));
    }

    public ShopScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopScrollView(Context context) {
        this(context, null);
    }

    /**
     * The list is held by reference, not copied, so later changes to the caller's list do not
     * change the child views built from it.
     */
    private List<String> scrollData;
    private int itemIndex = 0;
    private ScrollView scrollView;
    private LinearLayout msgContainer;
    private int lastIndex = 0;

    // Accessors used by the listener, timer task and runnables of this view
    public static List getScrollData(ShopScrollView view) {
        return view.scrollData;
    }

    public static int getItemIndex(ShopScrollView view) {
        return view.itemIndex;
    }

    public static void setItemIndex(ShopScrollView view, int itemIndex) {
        view.itemIndex = itemIndex;
    }

    public static ScrollView getScrollView(ShopScrollView view) {
        return view.scrollView;
    }

    public static LinearLayout getMsgContainer(ShopScrollView view) {
        return view.msgContainer;
    }

    public static void setLastIndex(ShopScrollView view, int lastIndex) {
        view.lastIndex = lastIndex;
    }

    public static int getLastIndex(ShopScrollView view) {
        return view.lastIndex;
    }

    public void setScrollData(List<String> datas){
        scrollData = datas;
        // A null list leaves the current children in place, while an empty list removes all of
        // them and adds none.
        if(scrollData != null){
            msgContainer.removeAllViews();
            for(String data : scrollData) {
                ShopMsgItemView shopMsgItemView = new ShopMsgItemView(getContext(), data);
                msgContainer.addView(shopMsgItemView);
            }
        }
    }

    public final void startAutoScroll(){
        // Each call starts its own Timer with its own task.
        Timer timer = new Timer();
        // durationPerMsg is treated as seconds: a value of 3 gives 3000 ms before the first run
        // and 3000 ms between later runs.
        int duration = 1000 * AppUtils.getShopScrollConfig().durationPerMsg;
        timer.schedule(new ShopScrollTimerTask(this, timer), duration, duration);
    }

    public static void scrollStepOnUiThread(ShopScrollView view) {
        // The view must have been built with an Activity context. Timer tasks run off the UI
        // thread, so view changes are posted to that thread here.
        Activity activity = (Activity) view.getContext();
        if (activity != null) {
            activity.runOnUiThread(new ShopScrollStepRunnable(view));
        }
    }

    public static void hideOnUiThread(ShopScrollView view) {
        Activity activity = (Activity) view.getContext();
        if (activity != null) {
            activity.runOnUiThread(new ShopScrollHideRunnable(view));
        }
    }
}
