/*
 * Builds one row of a daily-task list from the values passed to its constructor. It inflates a row
 * layout, fixes the row at 40 dp high and loads the icon. It shows the title and the reward with a
 * leading "+", picks a background by position, and shows a "progress/total" count with an arrow
 * only when total is at least 2.
 */
package com.jalsania.obnotix.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.ImageDisplayer;
import unnamed.ImageLoaderConfig;

public class AnswerDetailDailyTaskItemView extends LinearLayout {
    private final Context context;
    /**
     * Chooses the background: 0 gives the top style, 1 the bottom style, and any other value the
     * middle style.
     */
    private int position;
    private String iconUrl;
    private String title;
    private String reward;
    private int progress;
    private int total;

    private ImageView iconView;
    private TextView titleView;
    private TextView countView;
    private TextView enterView;
    private TextView arrowView;
    private View container;

    public AnswerDetailDailyTaskItemView(Context context, String iconUrl, String title, String reward, int position,
                                         int progress, int total) {
        super(context);
        this.context = context;
        this.iconUrl = iconUrl;
        this.title = title;
        this.reward = reward;
        this.position = position;
        this.progress = progress;
        this.total = total;
        // Inflated without a parent, so the row has no layout params until addView below supplies
        // default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.view_answer_detail_task, null);
        container = view.findViewById(R.id.linearLayout);
        iconView = (ImageView) view.findViewById(R.id.mIconImage);
        titleView = (TextView) view.findViewById(R.id.mTitle);
        countView = (TextView) view.findViewById(R.id.mWendouNumber);
        enterView = (TextView) view.findViewById(R.id.enterTextView);
        arrowView = (TextView) view.findViewById(R.id.jiantouTextView);
        addView(view);
        // Must come after addView; before it, getLayoutParams() on a view inflated without a
        // parent is null.
        view.getLayoutParams().height = AppUtils.dpToPx(40);
        ImageDisplayer.loadResolvedKx(this.iconUrl, iconView, 0, ImageLoaderConfig.getRealItemOptions());
        titleView.setText(this.title);
        // A reward of "5" is shown as "+5".
        countView.setText("+" + this.reward);
        if (this.position == 0) {
            container.setBackgroundResource(R.drawable.selector_answer_detail_daily_task_background_top);
        } else if (this.position == 1) {
            container.setBackgroundResource(R.drawable.selector_answer_detail_daily_task_background_bottom);
        } else {
            container.setBackgroundResource(R.drawable.selector_answer_detail_daily_task_background_midle);
        }
        // When total is below 2, the arrow is hidden and the enter text keeps its layout default.
        // For example, progress 1 and total 3 shows "1/3" with the arrow visible.
        if (this.total < 2) {
            arrowView.setVisibility(View.GONE);
        } else {
            enterView.setText(this.progress + "/" + this.total);
            arrowView.setVisibility(View.VISIBLE);
        }
    }
}
