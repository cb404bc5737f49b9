/*
 * Draws one dashed horizontal line across the view's width, with the color and the dash size read
 * from XML attributes.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.ccxz.dadsa.R;

import java.util.Arrays;

/**
 * 绘制虚线
 */
public class DottedLineView extends View {

    private Paint paint;
    private Path path;
    private PathEffect dashEffect;

    public DottedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /*初始化样式*/
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DottedLineView);
        // Attribute index 0 is the color, defaulting to black, and index 1 is the dash size in
        // pixels, defaulting to 0.
        int color = attributes.getColor(
                0,
                Color.rgb(0, 0, 0));
        int dashWidth = attributes.getDimensionPixelSize(1, 0);
        attributes.recycle();

        /*初始化画笔*/
        paint = new Paint();
        path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(dashWidth);

        // The dash size sets the stroke width, every dash, every gap and a phase of half a dash.
        // For example, 6 gives 6 px dashes and gaps, with the pattern starting 3 px in.
        float[] intervals = new float[4];
        Arrays.fill(intervals, (float) dashWidth);
        dashEffect = new DashPathEffect(intervals, (float)dashWidth / 2);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context) {
        this(context, null, 0);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The path is reset first, so each draw holds a single segment.
        path.reset();
        // The line runs along y = 0, from the left edge to the measured width.
        path.moveTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
    }
}
