/*
 * Shows two grids, grades and subjects, whose adapters share one FilterSelection and whose click
 * listeners receive this view. The static getters let those listeners reach the adapters and the
 * selection. After the first layout, it works out a text size from the grid width and shrinks the
 * text in both adapters when their current size is larger.
 */
package com.jalsania.obnotix.util.question.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import unnamed.GradeAdapter;
import unnamed.SubjectAdapter;
import unnamed.FilterSelection;
import unnamed.GradeItemClickListener;
import unnamed.CourseItemClickListener;

public class QuestionSubjectFilterView extends RelativeLayout {
    private GridView gradeGridView;
    private GradeAdapter gradeAdapter;
    private GridView subjectGridView;
    private SubjectAdapter subjectAdapter;

    private FilterSelection subjectFilterManager;

    /**
     * -1 marks the size as not yet computed, so onLayout works it out only once.
     */
    private float itemWidth = -1;

    public QuestionSubjectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public QuestionSubjectFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionSubjectFilterView(Context context) {
        super(context, null, 0);
    }

    /**
     * setSubjectFilterManager must be called first, since both adapters are built with the manager
     * here.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_subject_filter, null);

        gradeGridView = (GridView) contentView.findViewById(R.id.category_together_grade_grid_view);
        gradeAdapter = new GradeAdapter(getContext(), subjectFilterManager);
        gradeGridView.setAdapter(gradeAdapter);
        gradeGridView.setOnItemClickListener(new GradeItemClickListener(this));
        gradeAdapter.loadData();

        subjectGridView = (GridView) contentView.findViewById(R.id.category_together_subject_grid_view);
        subjectAdapter = new SubjectAdapter(getContext(), subjectFilterManager);
        subjectGridView.setAdapter(subjectAdapter);
        subjectGridView.setOnItemClickListener(new CourseItemClickListener(this));
        subjectAdapter.loadData();

        addView(contentView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs once the grid has a measured width; later width changes do not trigger a
        // recalculation.
        if (itemWidth == -1) {
            DisplayMetrics dm = new DisplayMetrics();
            dm.setToDefaults();

            final float paddingPx = Core.getInstance().getResources().getDimensionPixelSize(R.dimen.padding_question_filter_item_horizontal);
            final float itemWidthPx = Core.getInstance().getResources().getDimensionPixelSize(R.dimen.fontsize_filter_question_content);
            // A quarter of the grid width, using integer division, minus padding on both sides;
            // for example, width 1000 and padding 20 give 1000 / 4 - 40 = 210, which is halved to
            // 105 below.
            final float widthPx = gradeGridView.getMeasuredWidth() / 4 - paddingPx * 2;

            itemWidth = widthPx / 2.0F;
            // Capped by the dimension value, then divided by the default density; with a cap of 30
            // and density 2.0, this gives min(105, 30) / 2 = 15.
            itemWidth = Math.min(itemWidth, itemWidthPx) / dm.density;

            // shrink the item text only when it would not fit
            if (itemWidth < gradeAdapter.getTextSize()) {
                gradeAdapter.setTextSize(itemWidth);
                subjectAdapter.setTextSize(itemWidth);
            }
        }
    }

    public void setSubjectFilterManager(FilterSelection selections) {
        this.subjectFilterManager = selections;
    }

    public static GradeAdapter getGradeAdapter(QuestionSubjectFilterView v) {
        return v.gradeAdapter;
    }

    public static SubjectAdapter getSubjectAdapter(QuestionSubjectFilterView v) {
        return v.subjectAdapter;
    }

    public static FilterSelection getSubjectFilterManager(QuestionSubjectFilterView v) {
        return v.subjectFilterManager;
    }
}
