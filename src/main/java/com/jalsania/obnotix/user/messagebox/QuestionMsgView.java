package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.GradeManager;
import unnamed.QuestionImageClickListener;

/**
 * Question row showing formula text, subject and grade, date, unread count and an optional image.
 */
public class QuestionMsgView extends MsgView {
    private FormulaView formulaView;
    private ImageView imageView;
    private TextView subjectGradeView;
    private TextView dateView;
    private TextView vipView;
    private TextView answerCountView;

    public QuestionMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionMsgView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are looked up before the superclass call so they exist before any message is
        // bound.
        formulaView = (FormulaView) findViewById(R.id.formulaView_item_questioin_content);
        imageView = (ImageView) findViewById(R.id.imageView_item_questioin_content);
        subjectGradeView = (TextView) findViewById(R.id.textView_item_question_subjectGrade);
        dateView = (TextView) findViewById(R.id.textView_item_question_date);
        answerCountView = (TextView) findViewById(R.id.textView_item_question_answer_num);
        vipView = (TextView) findViewById(R.id.textView_item_question_vip_question);
        super.onFinishInflate();
    }

    @Override
    public void setMessage(Message message) {
        formulaView.setFormula(message.mapMsg.content);
        subjectGradeView.setText(GradeManager.getInstance().getGradeCourseName(message.mapMsg.grade, message.mapMsg.course));
        dateView.setText(message.msgSendTimeString);
        // Shows the unread count as a "+n" label, for example "+3".
        answerCountView.setText("+" + message.unReadedNum);
        // Type 11 marks a VIP question.
        vipView.setVisibility(message.msgTypeId == 11 ? View.VISIBLE : View.GONE);

        final ImageView imageView = this.imageView;
        final String imageUrl = message.mapMsg.imgUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new QuestionImageClickListener(this, imageUrl));
        }
        // The superclass call stores the message and sets the unread background, so it must stay
        // after the fields are filled in.
        super.setMessage(message);
    }
}
