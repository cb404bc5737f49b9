package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.PageCallback;

/**
 * Layout that reports each change of its height, such as the soft keyboard showing or hiding
 * under an adjustResize window: the listener gets the new height and the old one (0 on the first
 * layout).
 */
public class ResizeLayout extends RelativeLayout {

    private PageCallback onResizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnResizeListener(PageCallback listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener != null) {
            onResizeListener.onPageChanged(h, oldh);
        }
    }
}
