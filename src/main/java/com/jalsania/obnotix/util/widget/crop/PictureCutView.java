/*
 * Hosts an image with a crop frame over it by inflating view_piccut into itself once XML inflation
 * finishes, and shows a placeholder logo until setBitmap replaces it. setBitmap also logs the
 * drawable's bounds and then the image view's drawing rect.
 */
package com.jalsania.obnotix.util.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ccxz.dadsa.R;

public class PictureCutView extends RelativeLayout {
    private Context context;
    /**
     * Stays null until onFinishInflate runs, which happens only when this view is inflated from
     * XML; setBitmap depends on it.
     */
    private ImageView pictureView;


    public PictureCutView(Context context) {
        this(context, null, 0);
    }

    public PictureCutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureCutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = null;
        this.pictureView = null;
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Because this runs in onFinishInflate, the layout's children are appended after any
        // children already declared in XML.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_piccut, this);
        this.pictureView = ((ImageView) view.findViewById(R.id.mImageView));
        view.findViewById(R.id.mPicCutFrameView);
        this.pictureView.setImageResource(R.drawable.image_account_logo);
        return;
    }


    public void setBitmap(Bitmap bitmap) {
        this.pictureView.setImageBitmap(bitmap);
        // The Rect copy constructor keeps the drawable's own bounds unchanged when getDrawingRect
        // later writes into this Rect.
        Rect bounds = new Rect(this.pictureView.getDrawable().getBounds());
        Log.i("PictureCutView", "PictureCutView.setBitmap() rect=" + bounds);
        // getDrawingRect overwrites a copy of the drawable's bounds, so the second log shows the
        // view's visible area written into that same Rect.
        this.pictureView.getDrawingRect(bounds);
        Log.i("PictureCutView", "PictureCutView.setBitmap() rect1=" + bounds);
        return;
    }
}
