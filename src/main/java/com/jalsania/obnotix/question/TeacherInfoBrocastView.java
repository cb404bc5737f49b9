/*
 * Shows, above the question choices, either a single message or a rotating set of online teachers.
 * After inflation it builds VISIABLE_TEACHER_COUNT slots. Each slot is a FrameLayout that stacks
 * two TeacherInfoView cards: the first is shown and the second is hidden but already filled with
 * the following teachers. It then requests online teachers from ObnotixApi and passes the reply to
 * a callback built with this view. showMessage and showTeachers switch between the two modes, and
 * showTeachers also advances teacherIndex and schedules rotateTask.
 */
package com.jalsania.obnotix.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObnotixApi;
import unnamed.TeacherInfoFlipRunnable;
import unnamed.TeacherInfoBrocastMoreListener;
import unnamed.TeacherInfoBrocastNetCallback;

public class TeacherInfoBrocastView extends LinearLayout {

    /**
     * Number of slots shown at once, and also the step by which teacherIndex advances on each
     * fill.
     */
    public static final int VISIABLE_TEACHER_COUNT = 2;

    public LinearLayout messageLayout;
    public TextView messageText;
    public TextView titleText;
    public TextView moreText;
    // teacherInfo View
    private List<ViewGroup> pageLayouts = new ArrayList<ViewGroup>(VISIABLE_TEACHER_COUNT);

    /**
     * Index i in firstViews and in secondViews always refers to cards in the same slot,
     * pageLayouts.get(i).
     */
    public List<TeacherInfoView> firstViews = new ArrayList<TeacherInfoView>(VISIABLE_TEACHER_COUNT);
    public List<TeacherInfoView> secondViews = new ArrayList<TeacherInfoView>(
            VISIABLE_TEACHER_COUNT);

    // 轮换任务
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public Runnable rotateTask = new TeacherInfoFlipRunnable(this);
    public List<TeacherInfo> teacherInfos;
    /**
     * Position in teacherInfos of the teacher the first slot shows on the next fill. The modulo in
     * showTeachers keeps it in 0..size-1.
     */
    public int teacherIndex;
    private OnClickListener moreClickListener = new TeacherInfoBrocastMoreListener(this);

    public TeacherInfoBrocastView(Context context) {
        super(context);
    }

    public TeacherInfoBrocastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview, the lookups, the inflation and the network request are
        // skipped.
        if (!isInEditMode()) {
            messageLayout = (LinearLayout) findViewById(R.id.layout_select_question_type_teacher_infos);
            messageText = (TextView) findViewById(R.id.textView_select_question_type_teacher_asleep);
            titleText = (TextView) findViewById(R.id.textView_select_question_type_teacher_titile);
            moreText = (TextView) findViewById(R.id.textView_select_question_type_teacher_more);
            moreText.setOnClickListener(moreClickListener);
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            // Fill-after makes a card keep the animation's end state instead of snapping back when
            // the animation finishes.
            fadeInAnimation.setFillAfter(true);
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOutAnimation.setFillAfter(true);

            for (int i = 0; i < VISIABLE_TEACHER_COUNT; i++) {
                // Inflated with a null root, so the card's root layout params from XML are dropped
                // and the FrameLayout gives it default params in addView.
                TeacherInfoView firstView = (TeacherInfoView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_teacher_info, null);
                TeacherInfoView secondView = (TeacherInfoView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_teacher_info, null);

                FrameLayout pageLayout = new FrameLayout(getContext());
                pageLayout.addView(firstView);
                // Added second, so the second card is drawn above the first within the slot.
                pageLayout.addView(secondView);
                messageLayout.addView(pageLayout);

                secondViews.add(secondView);
                firstViews.add(firstView);
                pageLayouts.add(pageLayout);
            }

            // 调用接口获取在线老师信息
            ObnotixApi.getOnlineTeachers(new XNetTag("showOnlineTeachers"),
                    new TeacherInfoBrocastNetCallback(this));
        }
        super.onFinishInflate();
    }

    /**
     * Message mode: only the message text is visible. The title, the "more" link and the slots are
     * hidden but keep their space.
     */
    public static void showMessage(TeacherInfoBrocastView view, final String message) {
        view.titleText.setVisibility(View.INVISIBLE);
        view.moreText.setVisibility(View.INVISIBLE);
        view.messageText.setVisibility(View.VISIBLE);
        view.messageText.setText(message);
        view.messageLayout.setVisibility(View.INVISIBLE);
    }

    public static void showTeachers(TeacherInfoBrocastView view, List teachInfos) {
        view.messageText.setVisibility(View.INVISIBLE);
        // Null or empty input hides everything, including the message, and leaves the panel blank;
        // isMessageShowing then returns false.
        if (teachInfos == null || teachInfos.isEmpty()) {
            view.messageLayout.setVisibility(View.INVISIBLE);
            view.titleText.setVisibility(View.INVISIBLE);
            view.moreText.setVisibility(View.INVISIBLE);
            return;
        }

        view.teacherInfos = teachInfos;
        for (int i = 0; i < VISIABLE_TEACHER_COUNT; i++) {
            // Example with 5 teachers and teacherIndex 0: the first cards show teachers 0 and 1,
            // the hidden cards hold 2 and 3, and teacherIndex becomes 2. With 1 teacher every
            // index wraps to 0, so all four cards show the same teacher.
            view.firstViews.get(i).setTeacherInfo(
                    view.teacherInfos.get((view.teacherIndex + i) % view.teacherInfos.size()));
            view.firstViews.get(i).setVisibility(View.VISIBLE);

            view.secondViews.get(i).setTeacherInfo(
                    view.teacherInfos.get((view.teacherIndex + i + VISIABLE_TEACHER_COUNT)
                            % view.teacherInfos.size()));
            view.secondViews.get(i).setVisibility(View.INVISIBLE);
        }
        // 设置下一次轮播开始位置以及时间点

        view.teacherIndex = (view.teacherIndex + VISIABLE_TEACHER_COUNT) % view.teacherInfos.size();
        // Posts rotateTask once, to run after 4 seconds; this call itself does not repeat it.
        view.postDelayed(view.rotateTask, 4000L);
        view.messageLayout.setVisibility(View.VISIBLE);
        view.titleText.setVisibility(View.VISIBLE);
        view.moreText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending rotation so it cannot run after the view has left the window.
        removeCallbacks(rotateTask);
    }

    /**
     * True only in message mode, because showMessage alone makes messageText visible and
     * showTeachers hides it.
     */
    final boolean isMessageShowing() {
        return messageText.getVisibility() == VISIBLE;
    }

    public final String getMessageText() {
        return messageText.getText().toString();
    }
}
