/*
 * Header view for the answer list that shows the asked question. The constructor inflates
 * item_question_with_ex into this FrameLayout and caches the views it needs in an
 * AnswerItemHolder2. bind then fills them: the signed-in user's avatar, the shown wendou count,
 * the formula content, the submit date, the grade and course name, and an optional image scaled to
 * the screen width that opens a preview on tap. A null question leaves every view as it was
 * inflated.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.AnswerItemHolder2;
import unnamed.GradeManager;
import unnamed.ImageDisplayer;
import unnamed.ImageLoaderConfig;
import unnamed.ImagePreviewClickListener2;
import unnamed.UserManager;

public class AnswerHeadView extends FrameLayout {

    private AnswerItemHolder2 holder;

    public final void bind(QuestionEos.WenTi question) {
        if (question != null) {
            // The avatar comes from the current UserManager user, not from the question.
            ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, holder.avatar, ImageLoaderConfig.getAvatarOptions());
            // A count of 0 or below hides the title, and a positive count is formatted into the
            // wendou string resource.
            if (question.getShownWendouNum() > 0) {
                holder.titleView.setVisibility(VISIBLE);
                String wendouText = getContext().getString(R.string.text_item_question_wendou_num, question.getShownWendouNum());
                holder.titleView.setText(wendouText);
            } else {
                holder.titleView.setVisibility(GONE);
            }
            // The subtitle view is always hidden, whatever the question holds.
            holder.subtitleView.setVisibility(GONE);
            if (question != null) {
                //content
                String content = question.getContent();
                if (TextUtils.isEmpty(content)) {
                    holder.formulaView.setVisibility(GONE);
                } else {
                    holder.formulaView.setVisibility(VISIBLE);
                    holder.formulaView.setFormula(content);
                }
                //date
                String dateString = question.getSubmitTimeString();
                // nameView holds the publish-date view, so the submit time string is what appears
                // here.
                holder.nameView.setText(dateString);
                //subject
                int gradeId = question.getGrade();
                int subjectId = question.getCourse();
                // Grade and course ids are turned into one display name by GradeManager.
                String subjectText = GradeManager.getInstance().getGradeCourseName(gradeId, subjectId);
                holder.contentView.setText(subjectText);

                String imageList = question.getImgUrl();
                if (!TextUtils.isEmpty(imageList)) {
                    holder.imageView.setVisibility(VISIBLE);
                    // getDimension returns pixels, so for a 1080 px screen and a 15 px side
                    // padding the width is 1080 - 30 = 1050.
                    float padding = getResources().getDimension(R.dimen.padding_item_answer_question_leftright) * 2;
                    float minWidth = (BaseActivity.screenWidth - padding);
                    String url = imageList;
                    ImageDisplayer.displayScaled(url, ImageDisplayer.defaultMode, holder.imageView, minWidth);
                    // The preview listener receives the whole imgUrl string, the same value that
                    // was passed to displayScaled.
                    holder.imageView.setOnClickListener(new ImagePreviewClickListener2(this, imageList));
                } else {
                    holder.imageView.setVisibility(GONE);
                }
            }
        }
    }

    public AnswerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is attached to this FrameLayout, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_question_with_ex, this, true);
        holder = new AnswerItemHolder2();
        findViewById(R.id.textView_answer_type_alert);
        findViewById(R.id.textView_item_question_user_name);
        holder.nameView = (TextView) findViewById(R.id.textView_item_question_publish_date);
        holder.formulaView = (FormulaView) findViewById(R.id.textView_item_question_content);
        holder.avatar = (ImageView) findViewById(R.id.imageView_item_question_user_avatar);
        holder.imageView = (ImageView) findViewById(R.id.imageView_item_question_content);
        findViewById(R.id.frameLayout_item_answer_question_main);
        holder.container = (LinearLayout) findViewById(R.id.linearLayout_item_questionadded);
        // The added-question container is hidden as soon as the view is built, and bind never
        // shows it.
        holder.container.setVisibility(View.GONE);
        holder.contentView = (TextView) findViewById(R.id.textView_item_question_subject);
        findViewById(R.id.textView_at_list);
        holder.titleView = (TextView) findViewById(R.id.textView_item_question_wendou_num);
        holder.subtitleView = (TextView) findViewById(R.id.textView_item_question_race_answer);
    }

    public AnswerHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerHeadView(Context context) {
        this(context, null, 0);
    }
}
