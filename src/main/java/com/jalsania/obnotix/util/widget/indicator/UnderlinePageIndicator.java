package com.jalsania.obnotix.util.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ccxz.dadsa.R;

import unnamed.PagerIndicator;
import unnamed.UnderlineFadeTask;
import unnamed.UnderlineRedrawTask;

/**
 * Underline under the current page of a {@link ViewPager}, one page's width wide, that follows
 * the pager as it scrolls. While the pager rests the underline fades out; any scroll brings it
 * back.
 */
public class UnderlinePageIndicator extends View implements PagerIndicator {

    /** Time the underline stays fully shown once the pager rests, in milliseconds. */
    private static final int FADE_DELAY = 300;
    /** Time the fade takes, in milliseconds; the fade steps every 30 ms. */
    private static final int FADE_LENGTH = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable fadeRunnable = new UnderlineFadeTask(this);
    private boolean fades = true;
    private int fadeStep;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int scrollState;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context) {
        super(context);
        init();
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.indicator_selected));
        fadeStep = 0xFF / (FADE_LENGTH / 30);
    }

    public static boolean isFadeEnabled(UnderlinePageIndicator indicator) {
        return indicator.fades;
    }

    public static Paint getPaint(UnderlinePageIndicator indicator) {
        return indicator.paint;
    }

    public static int getFadeStep(UnderlinePageIndicator indicator) {
        return indicator.fadeStep;
    }

    public static Runnable getFadeRunnable(UnderlinePageIndicator indicator) {
        return indicator.fadeRunnable;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
        post(new UnderlineRedrawTask(this));
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fades) {
            if (positionOffsetPixels > 0) {
                // Scrolling shows the underline fully again.
                removeCallbacks(fadeRunnable);
                paint.setAlpha(0xFF);
            } else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fadeRunnable, FADE_DELAY);
            }
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            post(new UnderlineRedrawTask(this));
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        int paddingLeft = getPaddingLeft();
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        float left = paddingLeft + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }
}
