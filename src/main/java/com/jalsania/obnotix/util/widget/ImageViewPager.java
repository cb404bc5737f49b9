/*
 * A RelativeLayout that shows ads as a looping image banner. onFinishInflate wires the child
 * DSViewPager and DSPageIndicator, setAdView builds the page images and points the pager at them,
 * and an AutoScrollTask is reposted whenever the timer is rescheduled. The adapter, page-change,
 * touch and auto-scroll helpers all receive this layout, whose public fields are open to them. The
 * timer is scheduled on inflate and on attach, and removed on detach.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.network.entity.Ad;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollTask;
import unnamed.DisplayImageOptionsBuilder;
import unnamed.DisplayOptions;
import unnamed.ImagePageChangeListener;
import unnamed.ImagePagerAdapter;
import unnamed.ImageLoader;
import unnamed.ImageTouchListener;

public class ImageViewPager extends RelativeLayout
{
    public DSViewPager viewPager;
    public DSPageIndicator pageIndicator;

    /**
     * Shared by all instances: images are cached in memory and on disk, and the loading drawable
     * is shown while loading or for an empty URL.
     */
    private static DisplayOptions displayOptions;

    static
    {
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.imageResForEmptyUri = R.drawable.image_store_banner_loading;
        builder.imageResOnLoading = R.drawable.image_store_banner_loading;
        displayOptions = builder.build();
    }

    public ImageViewPager(Context context)
    {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ImageViewPager(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public List<ImageView> imageViews = new ArrayList<>();
    public List<Ad> ads;
    public boolean dragging = false;
    public float touchStartX = 0;
    public float touchStartY = 0;
    public int realCount;
    public Runnable autoScrollTask;
    private int startPosition;
    private ViewPager.OnPageChangeListener pageChangeListener = new ImagePageChangeListener(this);
    private PagerAdapter pagerAdapter = new ImagePagerAdapter(this);
    public boolean autoScrollPaused = false;

    @Override
    protected void onFinishInflate()
    {
        viewPager = (DSViewPager)findViewById(R.id.viewPager_wendou_store_ad);
        pageIndicator = (DSPageIndicator)findViewById(R.id.pageIndicator_wendou_store_ad);
        viewPager.setOnPageChangeListener(pageChangeListener);
        autoScrollTask = new AutoScrollTask(this);
        viewPager.setOnTouchListener(new ImageTouchListener(this));
        scheduleAutoScroll();
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow()
    {
        scheduleAutoScroll();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    //---------------------------数据填充-------------------------------
    public void setAdView(List<Ad> ads){
        this.ads = ads;
        for(int i = 0; i < imageViews.size(); i ++)
        {
            removeView(imageViews.get(i));
        }
        imageViews.clear();

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //如果没有 只加载一张默认图片
        if(this.ads == null || this.ads.size() == 0)
        {
            realCount = 1;
            ImageView imageView  = createImageView(lp);
            imageView.setImageResource(R.drawable.image_default_store_banner);
            imageViews.add(imageView);
        }
        else
        {
            realCount = ads.size();
            //加载图片
            for(int i = 0; i < ads.size() * 2; i ++)
            {
                ImageView imageView = createImageView(lp);
                imageView.setImageResource(R.drawable.image_store_banner_loading);
                // The loading drawable stays until ImageLoader shows the ad's picture with the
                // shared options.
                ImageLoader.getInstance().displayImage(ads.get(i % realCount).picUrl, imageView, displayOptions);
                imageViews.add(imageView);
            }
        }

        // A single page needs no indicator.
        if(realCount <= 1){
            pageIndicator.setVisibility(View.GONE);
        }else{
            pageIndicator.setVisibility(View.VISIBLE);
        }
        pagerAdapter.notifyDataSetChanged();

        //开始默认的显示位置
        startPosition = 500000 / realCount * realCount;
        //设置指示器
        pageIndicator.setPageCount(realCount);
        // startPosition, computed above, is the largest multiple of realCount not above 500000,
        // for example 499998 for three ads or 500000 for one. realCount is at least 1 here, so the
        // division never divides by zero.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Jumps to startPosition without animation.
        viewPager.setCurrentItem(startPosition, false);
    }

    private ImageView createImageView(LayoutParams lp)
    {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    //-----------------自动滚动-----------------
    public static void restartAutoScroll(ImageViewPager pager)
    {
        pager.scheduleAutoScroll();
    }

    private void scheduleAutoScroll()
    {
        // Removing any pending copy first keeps a single autoScrollTask queued, which runs 3000 ms
        // later on this view's message queue.
        long scrollDelayMills = 3000;
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, scrollDelayMills);
    }
}
