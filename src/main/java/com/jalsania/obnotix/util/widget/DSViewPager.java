/*
 * A ViewPager whose internal scroller is replaced through reflection at construction with a
 * DurationScroller, so the duration and the interpolator of page changes can be set. Page moves
 * requested by code are posted to a Handler rather than applied at once. Touch handling stops
 * parents from taking horizontal swipes but hands clearly vertical drags back to them.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import unnamed.AppUtils;
import unnamed.CardPageTransformer;
import unnamed.DurationScroller;
import unnamed.EaseOutQuartInterpolator;
import unnamed.NextPageRunnable;
import unnamed.PageTransformer;
import unnamed.PreviousPageRunnable;
import unnamed.SetPageRunnable;

public class DSViewPager extends ViewPager
{
    public DSViewPager(Context context)
    {
        super(context);
        initScroller();
    }

    public DSViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScroller();
    }

    float touchBeginX;
    float touchBeginY;

    //设置页面切换动画
    public void setBTPageTransFormer()
    {
        PageTransformer.install(this, true, new CardPageTransformer(this));
    }

    //设置页面切换速度
    public static final int RATE = 1;
    private DurationScroller mBtScroller;
    private Field mFieldScroller;
    /**
     * Requires that initScroller got as far as creating mBtScroller; otherwise the field is null
     * here.
     */
    public void setPageTransSpeed(int speed)
    {
        //动画切换页面时的时间长度
        mBtScroller.setDuration(speed);
    }

    /**
     * Created on the constructing thread, so the page runnables run on that thread's looper after
     * the current work ends.
     */
    private Handler handler = new Handler();

    public void nextItem()
    {
        handler.post(new NextPageRunnable(this));
    }

    public void setItem(int position)
    {
        handler.post(new SetPageRunnable(this, position));
    }

    public void preItem()
    {
        handler.post(new PreviousPageRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // On down the pager asks its parents not to intercept. On a move whose vertical travel
        // exceeds AppUtils.dpToPx(5) and is larger than the horizontal travel, it lets them
        // intercept again; for example, dx 8 and dy 20 give a ratio of 0.4. Up or cancel always
        // releases.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchBeginY = ev.getY();
                touchBeginX = ev.getX();
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                /*认定是左右滑动的临界值*/
                float Ybuffer = 5;
                if (Math.abs(ev.getY() - touchBeginY) > AppUtils.dpToPx((int)Ybuffer)
                        && Math.abs(ev.getX() - touchBeginX) / Math.abs(ev.getY() - touchBeginY) < 1.0f) {
                    requestDisallowInterceptTouchEvent(false);
                }
        }
        return super.onTouchEvent(ev);
    }

    private boolean initScroller()
    {
        // Swaps ViewPager's private mScroller field for a DurationScroller; both constructors
        // ignore the returned flag.
        try
        {
            mFieldScroller = ViewPager.class.getDeclaredField("mScroller");
            //设置允许访问私有变量
            mFieldScroller.setAccessible(true);
            mBtScroller = new DurationScroller(this, getContext(), new EaseOutQuartInterpolator(this));
            mFieldScroller.set(this, mBtScroller);
        }
        catch(NoSuchFieldException e)
        {
            e.printStackTrace();
            return false;
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
            return false;
        }
        catch(IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return true;
    }
}
