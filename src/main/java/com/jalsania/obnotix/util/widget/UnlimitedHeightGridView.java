/*
 * A GridView that measures to the full height of all its rows instead of the height its parent
 * offers.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnlimitedHeightGridView extends GridView {

    public UnlimitedHeightGridView(Context context) {
        super(context);
    }

    public UnlimitedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlimitedHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is Integer.MAX_VALUE >> 2, so this AT_MOST bound is effectively unlimited; the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
