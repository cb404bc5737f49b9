/*
 * Draws a crop frame over its whole area: a translucent black mask outside the frame, a border,
 * and a red circle at each corner. The frame's geometry lives in a CropFrame, which onLayout
 * resets to the middle third of the view. Touch points are only recorded here. ACTION_DOWN and
 * ACTION_MOVE store the point and post message 1 or 2 to a Handler supplied through setHandler,
 * and the static accessors let whoever handles those messages read the points and the CropFrame.
 * Each instance starts a PicCutLooperTask thread in its constructor.
 */
package com.jalsania.obnotix.util.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CropFrame;
import unnamed.PicCutLooperTask;

public class PicCutFrameView extends View {
    private CropFrame cropModel;
    private Handler handler;
    /**
     * Radius in pixels of the corner circles, also copied into the CropFrame as its handle radius.
     */
    private int circleRadius;
    private Point downPoint;
    private Paint maskPaint;
    private Paint cornerPaint;
    private Paint borderPaint;
    private Point movePoint;
    private Thread thread;
    private Rect viewRect;

    public PicCutFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.cropModel = new CropFrame();
        this.borderPaint = null;
        this.cornerPaint = null;
        this.maskPaint = null;
        this.handler = null;
        this.thread = null;
        this.viewRect = null;
        this.circleRadius = 50;
        this.cornerPaint = new Paint();
        // -65536 is opaque red (0xFFFF0000) and -16777216 is opaque black; an alpha of 80 out of
        // 255 keeps the mask see-through.
        this.cornerPaint.setColor(-65536);
        this.maskPaint = new Paint();
        this.maskPaint.setColor(-16777216);
        this.maskPaint.setAlpha(80);
        this.borderPaint = new Paint();
        // Colour 0 is fully transparent, so with this paint the border rectangle drawn in onDraw
        // is invisible.
        this.borderPaint.setColor(0);
        // Each view instance starts its own thread as soon as it is constructed.
        this.thread = new Thread(new PicCutLooperTask(this));
        this.thread.start();
    }

    /**
     * This must run before the first down or move touch, because onTouchEvent posts to the handler
     * without a null check.
     */
    public static void setHandler(PicCutFrameView view, Handler handler) {
        view.handler = handler;
        return;
    }

    public PicCutFrameView(Context context) {
        this(context, null, 0);
        return;
    }

    public PicCutFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        return;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        this.viewRect = new Rect(0, 0, width, height);
        this.cropModel.imageWidth = width;
        this.cropModel.imageHeight = height;
        // Example: a 900x600 view gets a frame of (300,200)-(600,400). Every layout pass resets
        // the frame to this, discarding any earlier changes.
        this.cropModel.frameRect = new Rect((width / 3), (height / 3), ((width * 2) / 3), ((height * 2) / 3));
        this.cropModel.handleRadius = this.circleRadius;
        this.cropModel.minHeight = 100;
        this.cropModel.minWidth = 100;
        // Fresh handle rects are allocated before updateHandles is called.
        this.cropModel.topLeftHandle = new Rect();
        this.cropModel.bottomLeftHandle = new Rect();
        this.cropModel.bottomRightHandle = new Rect();
        this.cropModel.topRightHandle = new Rect();
        this.cropModel.updateHandles();
        return;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewRect is set only in onLayout, so drawing relies on a layout pass having run first.
        Rect frame = this.cropModel.frameRect;
        // The top and bottom strips span the full width, while the left and right strips cover
        // only the frame's rows. Together they tile the area outside the frame without overlap, so
        // no part is darkened twice.
        canvas.drawRect(0, 0, this.viewRect.right, frame.top, this.maskPaint);
        canvas.drawRect(0, frame.bottom, this.viewRect.right, this.viewRect.bottom, this.maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, this.maskPaint);
        canvas.drawRect(frame.right, frame.top, this.viewRect.right, frame.bottom, this.maskPaint);
        canvas.drawRect(frame, this.borderPaint);
        // Each circle is centred exactly on a corner point of the frame.
        canvas.drawCircle(frame.left, frame.top, this.circleRadius, this.cornerPaint);
        canvas.drawCircle(frame.left, frame.bottom, this.circleRadius, this.cornerPaint);
        canvas.drawCircle(frame.right, frame.top, this.circleRadius, this.cornerPaint);
        canvas.drawCircle(frame.right, frame.bottom, this.circleRadius, this.cornerPaint);
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        switch (event.getAction()) {
            // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Removing pending
            // messages of the same kind before sending keeps at most one queued, so a burst of
            // moves collapses and the receiver reads the newest point.
            case 0:
                this.downPoint = new Point(((int) event.getX()), ((int) event.getY()));
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessage(1);
                break;
            // ACTION_UP is consumed without posting any message.
            case 1:
                break;
            case 2:
                this.movePoint = new Point(((int) event.getX()), ((int) event.getY()));
                this.handler.removeMessages(2);
                this.handler.sendEmptyMessage(2);
                break;
            default:
                // Other actions, such as cancel, fall through to View's own handling.
                handled = PicCutFrameView.super.onTouchEvent(event);
                break;
        }
        return handled;
    }

    /**
     * Returns the live CropFrame rather than a copy, so changes made through it are what onDraw
     * reads.
     */
    public static CropFrame getCropModel(PicCutFrameView view) {
        return view.cropModel;
    }

    public static Point getDownPoint(PicCutFrameView view) {
        return view.downPoint;
    }

    public static Point getMovePoint(PicCutFrameView view) {
        return view.movePoint;
    }
}
