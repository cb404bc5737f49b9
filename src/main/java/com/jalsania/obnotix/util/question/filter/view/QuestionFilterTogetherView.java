/*
 * Container that inflates a type filter, a subject filter and a confirm button, gives each child
 * its filter manager, and forwards confirm clicks to a listener. The subject filter starts hidden
 * and appears only after showSubjectFilter.
 */
package com.jalsania.obnotix.util.question.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ccxz.dadsa.R;

import unnamed.FilterSelection;
import unnamed.FilterDirtyState;
import unnamed.FilterViewListener;

public class QuestionFilterTogetherView extends RelativeLayout implements View.OnClickListener {
    private View contentView;

    private QuestionTypeFilterView typeFilterView;
    private QuestionSubjectFilterView subjectFilterView;
    private Button confirmButton;

    private FilterSelection subjectFilterManager;
    private FilterDirtyState typeFilterManager;

    /**
     * Optional; may stay null.
     */
    private FilterViewListener filterListener;

    public QuestionFilterTogetherView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public QuestionFilterTogetherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionFilterTogetherView(Context context) {
        super(context, null, 0);
    }

    /**
     * Both managers must be set before this call, because the children receive them here and the
     * type filter reads its manager inside its own initView.
     */
    public final void initView() {
        // Inflated without a parent, so the content root takes its size from the MATCH_PARENT
        // params given to addView below.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_question_filter_together, null);

        typeFilterView = (QuestionTypeFilterView) contentView.findViewById(R.id.category_together_type_filter_view);
        typeFilterView.setTypeFilterManager(typeFilterManager);
        typeFilterView.initView();

        subjectFilterView = (QuestionSubjectFilterView) contentView.findViewById(R.id.category_together_subject_filter_view);
        subjectFilterView.setSubjectFilterManager(subjectFilterManager);
        subjectFilterView.initView();

        confirmButton = (Button) contentView.findViewById(R.id.category_together_confirm_button);
        confirmButton.setOnClickListener(this);

        subjectFilterView.setVisibility(View.GONE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }

    /**
     * initView must have run first, otherwise subjectFilterView is still null.
     */
    public final void showSubjectFilter() {
        subjectFilterView.setVisibility(View.VISIBLE);
    }

    public void setSubjectFilterManager(FilterSelection subjectFilterManager) {
        this.subjectFilterManager = subjectFilterManager;
    }

    public void setTypeFilterManager(FilterDirtyState typeFilterManager) {
        this.typeFilterManager = typeFilterManager;
    }

    public void setQuestionFilterTogetherViewListener(FilterViewListener listener) {
        filterListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_together_confirm_button:
                // Without a listener, confirm does nothing.
                if (null != filterListener) {
                    filterListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }
}
