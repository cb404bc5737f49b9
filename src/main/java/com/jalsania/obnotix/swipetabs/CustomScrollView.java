/*
 * A HorizontalScrollView whose user scrolling can be switched off with setScrollable, while
 * scrolling from code keeps working.
 */
package com.jalsania.obnotix.swipetabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 主要是为了禁止scrollView滚动
 *
 */
public class CustomScrollView extends HorizontalScrollView {
    /**
     * Starts enabled, so the view acts as a plain HorizontalScrollView until this is set false.
     */
    private boolean scrollEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollable(boolean scrollable) {
        scrollEnabled = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {    //当不允许滚动时 返回false 永不拦截
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN refuses the gesture, so the later moves of that
                // touch are not delivered here; other actions still reach the superclass.
                flag = scrollEnabled ? super.onTouchEvent(ev) : false;
                break;
            default:
                flag = super.onTouchEvent(ev);
        }
        return flag;
    }
}
