/*
 * A horizontal row of dot ImageViews, one per page, where the dot at currentIndex is the selected
 * one. setPageCount rebuilds the dots and must run before the index methods, which do nothing
 * until dots exist. setPageIndex moves the selection from the old dot to the new one.
 * setChildrenClickable toggles whether dots accept taps, and each dot sends its clicks to one
 * shared PageIndicatorClickListener built with this view.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerListItem;
import unnamed.AppUtils;
import unnamed.PageIndicatorClickListener;

/**
 * 简单小点分页控制器
 *
 *
 */
public class DSPageIndicator extends LinearLayout {

    /**
     * Held in pixels. 0 means not yet set, in which case setPageCount fills it from
     * AppUtils.dpToPx(2, ...).
     */
    private int dotsPadding = 0;
    private int currentIndex;
    private List<ImageView> dots;
    /**
     * Applied to each dot as it is created, and to existing dots by setChildrenClickable.
     */
    private boolean clickable = true;

    private AnswerListItem pageSelectedListener;
    /**
     * Created once per view and shared by all dots; each dot's id is its page index.
     */
    private OnClickListener dotClickListener = new PageIndicatorClickListener(this);

    public DSPageIndicator(Context context) {
        super(context);
    }

    public DSPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * clickable is forced to false before the new dots are made, so they start out not clickable
     * until setChildrenClickable(true) is called. removeAllViews drops the old dots. Each new dot
     * gets a 6 dp left margin and its index as its id.
     */
    public final void setPageCount(int count) {
        dots = new ArrayList<ImageView>(count);
        setOrientation(HORIZONTAL);
        setChildrenClickable(false);
        removeAllViews();
        if (dotsPadding == 0) {
            dotsPadding = AppUtils.dpToPx(2, getContext());
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = AppUtils.dpToPx(6, getContext());
            dot.setLayoutParams(layoutParams);
            dot.setImageResource(R.drawable.selector_page_control_dot);
            dot.setId(i);
            dot.setOnClickListener(dotClickListener);
            dot.setClickable(clickable);
            addView(dot);
            dots.add(dot);
        }
        // currentIndex is reset for the new dots and the first dot is marked selected.
        currentIndex = 0;
        if (count > 0) {
            dots.get(0).setSelected(true);
        }
    }

    /**
     * padding is given in dp and converted to pixels. It is applied only to dots that exist now.
     */
    public void setDotsPadding(int padding) {
        this.dotsPadding = AppUtils.dpToPx(padding, getContext());
        if (dots != null) {
            for (int i = 0; i < dots.size(); i++) {
                dots.get(i).setPadding(dotsPadding, dotsPadding, dotsPadding, dotsPadding);
            }
        }
    }

    public void setOnPageSelectedListener(AnswerListItem listener) {
        this.pageSelectedListener = listener;
    }

    /**
     * index must lie between 0 and the page count minus one. The old dot is deselected before the
     * new one is selected, and an equal index or a missing dot list changes nothing.
     */
    public void setPageIndex(int index) {
        if (currentIndex != index && dots != null) {
            dots.get(currentIndex).setSelected(false);
            dots.get(index).setSelected(true);
            currentIndex = index;
        }
    }

    /**
     * 选择指定页
     *
     * @param index 页索引
     */
    public final void selectPage(int index) {
        // Has the same effect as setPageIndex, which repeats this check.
        if (currentIndex != index) {
            setPageIndex(index);
        }
    }

    /**
     * The value is also kept for dots made later, though setPageCount resets it to false.
     */
    public void setChildrenClickable(boolean clickable) {
        this.clickable = clickable;
        if (dots != null) {
            for (View view : dots) {
                view.setClickable(this.clickable);
            }
        }
    }
}
