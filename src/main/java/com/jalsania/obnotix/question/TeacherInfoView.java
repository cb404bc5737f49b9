/*
 * One teacher card. After inflation it caches its icon and its three text views, and makes the
 * whole card clickable through a listener built with this view. setTeacherInfo then stores the
 * teacher and fills those views.
 */
package com.jalsania.obnotix.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.ccxz.dadsa.R;

import unnamed.ImageDisplayer;
import unnamed.TeacherInfoItemClickListener;

public class TeacherInfoView extends RelativeLayout {

    /**
     * The teacher currently shown; each setTeacherInfo call replaces it.
     */
    public TeacherInfo teacherInfo;
    private ImageView iconView;
    private TextView nameText;
    private TextView introText;
    private TextView introDetailText;

    public TeacherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherInfoView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        if (!isInEditMode()) {
            iconView = (ImageView) findViewById(R.id.imageView_item_teacher_icon);
            nameText = (TextView) findViewById(R.id.textView_item_teacher_name);
            introText = (TextView) findViewById(R.id.textView_item_teacher_intro);
            introDetailText = (TextView) findViewById(R.id.textView_item_teacher_intro_detail);
            setOnClickListener(new TeacherInfoItemClickListener(this));
        }
        super.onFinishInflate();
    }

    /**
     * Needs a non-null teacherInfo and a finished onFinishInflate outside edit mode, because the
     * child view fields are set only there.
     */
    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        ImageDisplayer.displayImageSimple(teacherInfo.headIconUrl, iconView);
        nameText.setText(teacherInfo.name);
        introText.setText(teacherInfo.intro);
        introDetailText.setText(teacherInfo.introDetail);
    }
}
