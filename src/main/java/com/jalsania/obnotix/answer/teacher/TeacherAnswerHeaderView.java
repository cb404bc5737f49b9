/*
 * Draws the answer block: the responder's avatar, name, title and date, formula text, an optional
 * image, an optional voice clip, and a state view for a question that has no answer yet.
 * bindAnswer fills these views from an Answer. It takes the identity from TeacherInfo when the
 * answer is a teacher's and info is supplied; otherwise it uses the answer's own user fields. The
 * state methods only forward to VipAnswerStateView, and the static getFormulaView exposes the
 * private formula view to code outside the class.
 */
package com.jalsania.obnotix.answer.teacher;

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
import com.jalsania.obnotix.answer.teacher.state.VipAnswerStateView;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.AnswerHeaderLongClickListener;
import unnamed.AnswerImageClickListener2;
import unnamed.AudioPlayer;
import unnamed.ImageDisplayer;
import unnamed.TeacherInfoClickListener;

/**
 * Description : 老师回答header
 */
public class TeacherAnswerHeaderView extends FrameLayout
{
    private ImageView avatarView;
    private TextView nameView;
    private TextView dateView;

    private LinearLayout formulaContainer;
    private FormulaView contentFormulaView;
    private ImageView contentImageView;
    private TextView titleView;
    private VipAnswerStateView stateView;
    private View answerLayout;
    private AudioPlayView audioView;
    private ImageView dottedLineView;

    public TeacherAnswerHeaderView(Context context)
    {
        this(context, null);
    }

    public TeacherAnswerHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TeacherAnswerHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's children children of this
        // FrameLayout, which is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_teacher_answer, this, true);

        avatarView = (ImageView) findViewById(R.id.imageView_avatar_teacher_answer);
        nameView = (TextView) findViewById(R.id.textView_teacher_name);
        dateView = (TextView) findViewById(R.id.textView_teacher_answer_date);
        formulaContainer = (LinearLayout) findViewById(R.id.linearlayout_teacher_answer_formula_container);
        contentFormulaView = (FormulaView) findViewById(R.id.formulaView_teacher_answer_content);
        contentImageView = (ImageView) findViewById(R.id.imageView_teacher_answer_content);
        stateView = (VipAnswerStateView) findViewById(R.id.vipAnswerStateView);
        answerLayout = findViewById(R.id.relativeLayout_teacher_answer);
        audioView = (AudioPlayView) findViewById(R.id.audioPlayView_teacher_answer);
        dottedLineView = (ImageView) findViewById(R.id.imageView_dotted_line_teacher_answer);
        titleView = (TextView) findViewById(R.id.textView_teacher_title);
    }


    /**
     * answer must be non-null because it is read at once; teacherInfo may be null, and then the
     * non-teacher branch is used.
     */
    public final void bindAnswer(Answer answer, TeacherInfo teacherInfo, boolean showLongClick)
    {
        // Both conditions must hold. A teacher answer with null teacherInfo falls back to the
        // answer's avatar and name with the fixed senior-teacher title, and it gets no avatar
        // click listener.
        if (answer.isTeacher && teacherInfo != null)
        {
            ImageDisplayer.displayImageSimple(teacherInfo.headIconUrl, avatarView);
            titleView.setText(teacherInfo.identity);
            nameView.setText(teacherInfo.name);
            avatarView.setOnClickListener(new TeacherInfoClickListener(this, teacherInfo));

        }
        else
        {
            ImageDisplayer.displayImageSimple(answer.getAvatarUrl(), avatarView);
            nameView.setText(answer.getUserName());
            titleView.setText(R.string.text_senior_teacher);
        }

        // This first load uses the getter and the default display. The imgUrl field check below
        // then decides visibility and, when non-empty, loads the image again scaled.
        ImageDisplayer.displayImageDefault(answer.getImgUrl(), contentImageView);

        // Empty or null content hides the whole formula container instead of showing an empty
        // formula view.
        if (TextUtils.isEmpty(answer.getContent()))
        {
            formulaContainer.setVisibility(GONE);
        }
        else
        {
            formulaContainer.setVisibility(VISIBLE);
            contentFormulaView.setFormula(answer.getContent());
        }

        dateView.setText(answer.getTime());

        if (!TextUtils.isEmpty(answer.imgUrl))
        {
            contentImageView.setVisibility(View.VISIBLE);

            // getDimension returns pixels as a float, and the padding is subtracted once for each
            // side. For example, a 1080 px screen with 24 px padding gives 1080 - 48 = 1032 px.
            float imageWidth = BaseActivity.screenWidth - getResources().getDimension(R.dimen.padding_item_answer_question_leftright) * 2;
            ImageDisplayer.displayScaled(answer.imgUrl, ImageDisplayer.defaultMode, contentImageView, imageWidth);

            // The listener is set only when there is an image, so a hidden image view has nothing
            // new bound to it.
            contentImageView.setOnClickListener(new AnswerImageClickListener2(this, answer));
        }
        else
        {
            contentImageView.setVisibility(GONE);
        }

        // The player and the dotted line are shown or hidden together. Each bind with a voice clip
        // creates a new AudioPlayer for the play view.
        if (answer.voice != null)
        {
            audioView.resetBackground();
            audioView.setPlaySource(answer.voice.voiceUrl);
            audioView.setPlayLength(answer.voice.voiceSeconds);
            audioView.setPlayManager(new AudioPlayer());
            audioView.setVisibility(View.VISIBLE);
            dottedLineView.setVisibility(View.VISIBLE);
        }
        else
        {
            audioView.setVisibility(View.GONE);
            dottedLineView.setVisibility(View.GONE);
        }

        // When showLongClick is false, no copy listener is attached here.
        if (showLongClick)
        {
            setLongClickCopy();
        }
    }

    public void setLongClickCopy()
    {
        // The listener goes on the formula container, so a long press on the image or the voice
        // clip does not trigger it.
        formulaContainer.setOnLongClickListener(new AnswerHeaderLongClickListener(this));
    }

    public static FormulaView getFormulaView(TeacherAnswerHeaderView header)
    {
        return header.contentFormulaView;
    }

    public final void showState()
    {
        stateView.setVisibility(VISIBLE);
    }

    public final void hideState()
    {
        stateView.setVisibility(GONE);
    }

    /**
     * Passes the question's submit time, id, grade and the current time straight to the state
     * view's start method.
     */
    public final void setStateInfo(long questionSubTime, String questionId, int grade, long currentTime)
    {
        stateView.start(questionSubTime, questionId, grade, currentTime);
    }

    public final void showAnswerLayout()
    {
        answerLayout.setVisibility(VISIBLE);
    }

    /**
     * TeacherAnswerView sets this before setStateInfo, so the callback is in place before the
     * state view starts.
     */
    public void setOnStateSuccessCallback(Runnable onStateSuccessCallback)
    {
        stateView.setOnStateSuccessCallback(onStateSuccessCallback);
    }

    /**
     * Stops the state view; TeacherAnswerView.resetContent calls it while tearing down its
     * content.
     */
    public final void updateState()
    {
        stateView.stop();
    }
}
