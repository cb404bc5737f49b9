/*
 * A RelativeLayout that ignores relative rules and places children left to right in rows. It
 * starts a new row whenever the next child would pass the available width. onMeasure computes a
 * Rect for each child and stores it in childRects; onLayout only applies those rects, so it relies
 * on onMeasure having run for the same children.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;

/**
 * 流式布局，子View超出宽度时自动换行
 *
 */
public class DSLayout extends RelativeLayout {

    /**
     * Rebuilt on every onMeasure and keyed by child view. A child with no entry is logged instead
     * of laid out.
     */
    private Map<View, Rect> childRects;

    public DSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        childRects = new HashMap<View, Rect>();
        int col = 0;
        int line = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // col is the right edge of the current row so far, line is the height of its tallest
        // child, and top is the row's y offset. Example at width 100: children 60, 30 and 50 wide
        // and 20, 30 and 25 tall give (0,0,60,20) and (60,0,90,30). Since 90+50 exceeds 100, the
        // third starts a new row at top 30 as (0,30,50,55), for a total height of 55.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Width is capped at the layout width, and is exact for MATCH_PARENT. The height spec
            // 0 means UNSPECIFIED, so children take their natural height.
            child.measure(lp.width == LayoutParams.MATCH_PARENT ?
                            View.MeasureSpec.makeMeasureSpec(suggestedWidth, View.MeasureSpec.EXACTLY) :
                            View.MeasureSpec.makeMeasureSpec(suggestedWidth, View.MeasureSpec.AT_MOST),
                    0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            col += width;
            // A child wider than the whole layout still gets a row of its own and overflows it,
            // because col becomes its width when the row wraps.
            if (col <= suggestedWidth) {
                if (height > line) {
                    line = height;
                }
            } else {
                top += line;
                col = width;
                line = height;
            }
            left = col - width;
            right = col;
            bottom = top + height;
            Rect childRect = new Rect(left, top, right, bottom);
            childRects.put(child, childRect);
        }
        // The width is always the spec size, whatever the spec mode. The height is the last row's
        // top plus its tallest child.
        setMeasuredDimension(suggestedWidth, top + line);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Rect childRect = childRects.get(child);
            if (childRect != null) {
                child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
            } else {
                Logger.d("Layout出错！Layout：" + this + "Child:" + child);
            }
        }
    }
}
