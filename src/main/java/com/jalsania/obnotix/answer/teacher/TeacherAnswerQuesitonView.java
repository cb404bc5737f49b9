/*
 * Draws the question block: a solved badge, a grade and course label, the submit date, formula
 * content, an optional image and a line of mentioned users. bindQuestion fills these from a
 * Question and leaves every view unchanged when given null. hideSolved and showSolvedText change
 * only the badge, independently of binding. The static getFormulaView gives outside code access to
 * the private formula view.
 */
package com.jalsania.obnotix.answer.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.GradeManager;
import unnamed.ImageDisplayer;
import unnamed.QuestionImageClickListener2;
import unnamed.QuestionLongClickListener2;

public class TeacherAnswerQuesitonView extends FrameLayout
{
    private TextView solvedView;
    private TextView subjectView;
    private TextView dateView;

    private LinearLayout formulaContainer;
    private FormulaView contentFormulaView;
    private ImageView contentImageView;
    private TextView atView;

    public TeacherAnswerQuesitonView(Context context)
    {
        this(context, null);
    }

    public TeacherAnswerQuesitonView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TeacherAnswerQuesitonView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated layout to this view, so the lookups below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_taecher_header, this, true);

        solvedView = (TextView) findViewById(R.id.textView_teacher_question_solved);
        subjectView = (TextView) findViewById(R.id.textView_teacher_question_subject);
        dateView = (TextView) findViewById(R.id.textView_teacher_question_date);
        formulaContainer = (LinearLayout) findViewById(R.id.linearlayout_teacher_question_formula_container);
        contentFormulaView = (FormulaView) findViewById(R.id.formulaView_teacher_question_content);
        contentImageView = (ImageView) findViewById(R.id.imageView_teacher_question_content);
        atView = (TextView) findViewById(R.id.textView_teacher_question_at);
    }

    public final void hideSolved()
    {
        solvedView.setVisibility(GONE);
    }

    /**
     * The text is set before the badge is made visible, so it never shows with stale text.
     */
    public final void showSolvedText(int resId)
    {
        solvedView.setText(resId);
        solvedView.setVisibility(VISIBLE);
    }

    public final void bindQuestion(Question question)
    {
        // A null question makes binding a no-op, so values from any earlier bind stay on screen.
        if (question != null)
        {
            String questionContent = question.content;

            // Empty or null content hides the container and adds no long-click listener; only
            // non-empty content gets the formula and the copy-on-long-press listener.
            if (TextUtils.isEmpty(questionContent))
            {
                formulaContainer.setVisibility(GONE);
            }
            else
            {
                formulaContainer.setVisibility(VISIBLE);
                contentFormulaView.setFormula(questionContent);

                formulaContainer.setOnLongClickListener(new QuestionLongClickListener2(this));
            }

            String subTimeString = question.submitTimeString;
            // The preformatted submitTimeString is shown as it is, with no formatting here.
            dateView.setText(subTimeString);

            int grade = question.grade;
            int subject = question.course;
            // The label comes from the GradeManager singleton, keyed by the grade and course pair.
            subjectView.setText(GradeManager.getInstance().getGradeCourseName(grade, subject));

            final String questionImgUrl = question.imgUrl;

            if (!TextUtils.isEmpty(questionImgUrl))
            {
                contentImageView.setVisibility(VISIBLE);

                // Same width rule as the answer header: screen width minus the left and right
                // padding, in pixels.
                float imageWidth = BaseActivity.screenWidth - getResources().getDimension(R.dimen.padding_item_answer_question_leftright) * 2;
                ImageDisplayer.displayScaled(questionImgUrl, ImageDisplayer.defaultMode, contentImageView, imageWidth);

                // The listener gets the URL string captured here, not the Question object.
                contentImageView.setOnClickListener(new QuestionImageClickListener2(this, questionImgUrl));
            }
            else
            {
                contentImageView.setVisibility(GONE);
            }

            String qiuZhuUserMms = question.qiuZhuUserMms;
            // The raw field, which may be null or empty, goes to AppUtils.showAtUsers, which fills
            // atView.
            AppUtils.showAtUsers(getContext(), qiuZhuUserMms, atView);
        }
    }

    public static FormulaView getFormulaView(TeacherAnswerQuesitonView teacherAnswerQuesitonView)
    {
        return teacherAnswerQuesitonView.contentFormulaView;
    }
}
