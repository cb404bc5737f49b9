/*
 * One row showing a requirement's name, a percentage bar and either a "done/total" count or a
 * finished label. The row inflates its own layout from every constructor, so it can be built in
 * code, as ExpertFragment does, or from XML.
 */
package com.jalsania.obnotix.roadoftalent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * 专家路页面中单项要求的名称和完成进度
 */
public class TalentRequirementView extends RelativeLayout {

    private TextView requirementText;
    private TextView progressText;
    private ProgressBar progressBar;

    public TalentRequirementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TalentRequirementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TalentRequirementView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_talent_requirement, this, true);
        requirementText = (TextView) findViewById(R.id.textView_talent_requirement);
        progressText = (TextView) findViewById(R.id.textView_progress_talent_requirement);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_talent_requirement);
    }

    public void setProgress(int progress, int total) {
        // The percentage is truncated. For example, 3 of 8 gives 37.5, which becomes 37.
        progressBar.setProgress((int) (progress / (float) total * 100));

        // Shows a count such as "3/8" while unfinished. Once progress reaches or passes total, the
        // finished string is shown instead.
        if (progress < total) {
            progressText.setText(progress + "/" + total);
        } else {
            progressText.setText(getContext().getString(R.string.text_road_of_talent_finish));
        }
    }

    public void setName(CharSequence name) {
        requirementText.setText(name);
    }
}
