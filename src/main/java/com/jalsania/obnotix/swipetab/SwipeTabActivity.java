/*
 * Builds the tab header on top of VirtualSwipeTabActivity and fixes the layout, pager and
 * indicator ids. After the superclass has set the content view and created the pages, it puts a
 * subclass-built title view in the title frame and adds one equally wide underline item per tab.
 * Tab i shows getTabTitle(i), and one click listener serves all titles. When a page is selected,
 * the matching title is marked selected, and applyTransition gets true only for the first page.
 */
package com.jalsania.obnotix.swipetab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeTabClickListener2;

/**
 * Adds a row of text tabs with underline items to the swipe pager, one per tab, plus
 * a title view supplied by the subclass.
 */
public abstract class SwipeTabActivity extends VirtualSwipeTabActivity {
    private LinearLayout underlineIndicator;
    private FrameLayout titleContainer;

    public List<TextView> tabTitles;
    /**
     * One listener instance, created with the activity, is shared by every tab title.
     */
    private View.OnClickListener tabClickListener = new SwipeTabClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first because the superclass sets the content view, so the views looked up
        // below do not exist until it returns.
        super.onCreate(savedInstanceState);

        underlineIndicator =
                (LinearLayout) findViewById(R.id.linerLayout_underline_indicator_swipe_tab);
        titleContainer = (FrameLayout) findViewById(R.id.frameLayout_title);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleContainer.addView(createTitleView(), params);

        initTabs();
        // Runs after initTabs because it iterates tabTitles, which stays null until initTabs fills
        // it.
        bindTabClicks();
    }

    @Override
    protected final int getPagerIndicatorId() {
        return R.id.pagerIndicator;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_swipe_tab;
    }

    @Override
    protected final int getViewPagerId() {
        return R.id.viewPager_swipeTab;
    }

    /**
     * 初始化导航tab
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();

        // The tab count comes from the same getTabCount call that decides how many
        // fragments the superclass creates, so title i matches page i.
        for (int i = 0, tabCount = getTabCount(); i < tabCount; i++) {
            List<TextView> titles = tabTitles;
            String tab = getTabTitle(i);
            View underlineItem = LayoutInflater.from(this).inflate(
                    R.layout.view_underline_indicator_item, null);
            // Width 0 with weight 1 splits the row evenly, so four tabs each take a quarter.
            underlineIndicator.addView(underlineItem, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            TextView textView =
                    (TextView) underlineItem.findViewById(R.id.textView_underline_indicator_item);
            textView.setText(tab);
            titles.add(textView);
        }
    }

    private void bindTabClicks() {
        for (TextView tabTitle : tabTitles) {
            tabTitle.setOnClickListener(tabClickListener);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        selectTab(position);
        if(position==0){
        	applyTransition(true);
        }else{
        	applyTransition(false);
        }
    }

    /**
     * 选中某一导航tab
     *
     * @param target 目标导航tab
     */
    protected final void selectTab(int target) {
        // A target inside the range leaves exactly one title selected; a target outside it, such
        // as 5 with three tabs, leaves every title unselected.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == target) {
                tabTitles.get(i).setSelected(true);
            } else {
                tabTitles.get(i).setSelected(false);
            }
        }
    }

    /*模板方法，子类构建标题栏视图*/
    protected abstract View createTitleView();

    /**
     * 具体控制每个tab显示的title
     *
     * @param direction 方向
     * @return title tab的title
     */
    protected abstract String getTabTitle(int direction);
}
