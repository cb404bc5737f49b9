/*
 * A ListView that measures to the full height of all its items instead of the height its parent
 * offers.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class UnlimitedHeightListView extends ListView {

    public UnlimitedHeightListView(Context context) {
        super(context);
    }

    public UnlimitedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlimitedHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded and replaced by AT_MOST Integer.MAX_VALUE >> 2, an
        // effectively unlimited bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
