/*
 * Builds a question-detail panel by inflating its layout, wiring long-click listeners on the
 * question and analysis containers, and hiding the main content. It then registers a
 * QuestionDetailUpdater bound to this view in a PreferenceStore2 list and decides
 * needShowRecommend. A logged-in user always gets true. Otherwise the answer comes from a count
 * kept in the RECOMMEND_PREFERENCE preferences, and a new value is written there whenever that
 * count reads as negative.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ccxz.dadsa.R;

import unnamed.AnalysisFormulaLongClickListener;
import unnamed.PreferenceStore2;
import unnamed.QuestionDetailUpdater;
import unnamed.QuestionFormulaLongClickListener;
import unnamed.UserManager;

public class SysQuestionDetailView extends FrameLayout {

    public Context context;

    private PreferenceStore2 recommendHelper;
    private boolean needShowRecommend;
    private LinearLayout questionContainer = null;
    private LinearLayout mainLayout = null;
    private LinearLayout analysisContainer = null;

    public SysQuestionDetailView(Context context) {
        this(context, null);
    }

    public SysQuestionDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SysQuestionDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_sys_question_details, this);
        findViewById(R.id.scrollView_view_sys_question_detail_main);
        findViewById(R.id.relativeLayout_view_sys_question_retry_please_tips);
        findViewById(R.id.formulaView_view_sys_question_detail_question_content);
        analysisContainer = (LinearLayout) findViewById(R.id.linearlayout_sys_question_detail_analysis_formula_container);
        findViewById(R.id.formulaView_view_sys_question_detail_analysis_content);
        findViewById(R.id.linearLayout_view_sys_question_detail_answer_content);
        questionContainer = (LinearLayout) findViewById(R.id.linearlayout_view_sys_question_detail_question_content);
        findViewById(R.id.linearLayout_view_sys_question_detail_question_options_content);
        findViewById(R.id.linearLayout_view_sys_question_knowledge_point);
        findViewById(R.id.linearLayout_view_sys_question_details_answer_container);
        // This overwrites the container found earlier, so the analysis long-click listener set
        // below goes on this layout.
        analysisContainer = (LinearLayout) findViewById(R.id.linearLayout_view_sys_question_detail_analysis);
        findViewById(R.id.requiredLoginView_sys_question_detail);

        mainLayout = (LinearLayout) findViewById(R.id.linearLayout_view_sys_question_detail_main);
        findViewById(R.id.textView_view_sys_question_detail_answer_tip);
//        set listeners
        questionContainer.setOnLongClickListener(new QuestionFormulaLongClickListener(this));
        // Both listeners receive this whole view rather than the container they are attached to.
        analysisContainer.setOnLongClickListener(new AnalysisFormulaLongClickListener(this));

        // The main content stays hidden until other code changes its visibility.
        mainLayout.setVisibility(View.GONE);

        recommendHelper = new PreferenceStore2(context);

        QuestionDetailUpdater f = new QuestionDetailUpdater(this);

        // The updater is added before the login check, so it is registered in both branches.
        recommendHelper.questionDetailViews.add(f);
        if (!UserManager.getInstance().isLoggedIn()) {
            // Mode 0 is Context.MODE_PRIVATE; prefs must be assigned here before edit() below uses
            // it.
            recommendHelper.prefs = recommendHelper.context.getSharedPreferences("RECOMMEND_PREFERENCE", 0);
            // changed is true only when the stored count is negative, and the same result becomes
            // needShowRecommend.
            recommendHelper.changed = recommendHelper.getStoredCount() < 0;
            needShowRecommend = recommendHelper.changed;

            if (needShowRecommend) {
                // Example: a stored count of -1 leads to 0 being put under "kt"; a count of 0 or
                // more skips the write entirely.
                int times = recommendHelper.getStoredCount();

                // store the incremented count under "kt"
                recommendHelper.editor = recommendHelper.prefs.edit();
                recommendHelper.editor.putInt("kt", times + 1);
                // commit() writes synchronously on the constructing thread, and its boolean result
                // is ignored.
                recommendHelper.editor.commit();
            }
        } else {
            // Logged-in users skip the preferences entirely, so the stored count is neither read
            // nor changed.
            needShowRecommend = true;
        }
    }

    public void setShowAnswer(boolean z) {}

    public void setmNeedReload(boolean needReload) {
    }

    public static void setAnswerShown(SysQuestionDetailView view, boolean shown) {
        return;
    }
}
