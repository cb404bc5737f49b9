/*
 * GridView that reports the height of all its rows instead of a scrollable window, for use inside
 * a scrolling parent.
 */
package com.jalsania.obnotix.util.question.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FillGridView extends GridView {
    public FillGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FillGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its mode bits,
        // and AT_MOST with it lets the grid measure every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
