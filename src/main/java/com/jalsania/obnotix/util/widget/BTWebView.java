/*
 * A WebView that tells a registered OcrPageController to retry OCR each time the view is
 * invalidated after its content has a nonzero height.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.OcrPageController;

public class BTWebView extends WebView {
    /**
     * Optional; while it is null, invalidate does nothing beyond the normal redraw.
     */
    private OcrPageController contentUpdateListener;

    public BTWebView(Context context) {
        super(context);
    }

    public BTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BTWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnWebViewContentUpdateListener(OcrPageController contentUpdateListener) {
        this.contentUpdateListener = contentUpdateListener;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // getContentHeight stays 0 until page content is laid out, so redraws of an empty view
        // skip retryOcr. Once content exists, every invalidate triggers another call.
        if (getContentHeight() > 0 && contentUpdateListener != null) {
            contentUpdateListener.retryOcr();
        }
    }
}
