/*
 * Two toggle labels backed by a FilterDirtyState: the reward label mirrors isSubjectDirty and the
 * no-answer label mirrors isTypeDirty. initView shows the stored flags, and each click flips its
 * flag in the manager and then redraws that label, so the view and the manager stay in step.
 */
package com.jalsania.obnotix.util.question.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.FilterDirtyState;

public class QuestionTypeFilterView extends RelativeLayout implements View.OnClickListener {
    /**
     * Supplied by the container before initView.
     */
    private FilterDirtyState typeFilterManager;

    private TextView rewardView;
    private TextView noAnswerView;

    public QuestionTypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public QuestionTypeFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionTypeFilterView(Context context) {
        super(context, null, 0);
    }

    /**
     * setTypeFilterManager must be called first, since the manager is read here.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_type_filter, null);
        rewardView = (TextView) contentView.findViewById(R.id.category_together_filter_reward_view);
        applyState(rewardView, typeFilterManager.isSubjectDirty());
        rewardView.setOnClickListener(this);
        noAnswerView = (TextView) contentView.findViewById(R.id.category_together_filter_no_answer_view);
        applyState(noAnswerView, typeFilterManager.isTypeDirty());
        noAnswerView.setOnClickListener(this);
        addView(contentView);
    }

    public void setTypeFilterManager(FilterDirtyState manager) {
        typeFilterManager = manager;
    }

    /**
     * Keeps selected and pressed equal, so the label's look follows a single flag.
     */
    private static void applyState(TextView view, boolean isSelected) {
        view.setSelected(isSelected);
        view.setPressed(isSelected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_together_filter_reward_view:
                // The flipped value is stored in the manager before the label shows it, so the
                // manager holds the state read by initView and by anything else sharing it.
                boolean isRewardDirty = !typeFilterManager.isSubjectDirty();
                typeFilterManager.setSubjectDirty(isRewardDirty);
                applyState(rewardView, isRewardDirty);
                break;
            case R.id.category_together_filter_no_answer_view:
                boolean isNoAnswerViewDirty = !typeFilterManager.isTypeDirty();
                typeFilterManager.setTypeDirty(isNoAnswerViewDirty);
                applyState(noAnswerView, isNoAnswerViewDirty);
                break;
            default:
                break;
        }
    }
}
