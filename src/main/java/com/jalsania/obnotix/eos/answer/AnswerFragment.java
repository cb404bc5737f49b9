/*
 * Shows one solved item as three formula views (question, answer and analysis) with a label above
 * each. newInstance stores the three strings in the argument bundle, and onCreateView reads them
 * back out of it. A section whose text is missing or empty is hidden together with its label. The
 * AnswerSubmitHelper set by the activity is not used here; it is reached through the static
 * getListener by the click listener attached to the no-adopt layout.
 */
package com.jalsania.obnotix.eos.answer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.AnswerFragmentClickListener;
import unnamed.AnswerSubmitHelper;

public class AnswerFragment extends Fragment {
    private FormulaView questionView;
    private FormulaView answersView;
    private FormulaView analysisView;
    private View rootView;
    private View noAdoptLayout;
    private View questionLabel;
    private View answersLabel;
    private View analysisLabel;
    private AnswerSubmitHelper listener;

    private static final String KEY_QUESTION = "KEY_QUESTION";
    private static final String KEY_ANSWER = "KEY_ANSWER";
    private static final String KEY_ANALYSIS = "KEY_ANALYSIS";

    /**
     * Turns both null and "" into the literal "null", so that onCreateView can decide visibility
     * with a single string check.
     */
    private static String orNullText(String text) {
        return TextUtils.isEmpty(text) ? "null" : text;
    }

    public static AnswerSubmitHelper getListener(AnswerFragment fragment) {
        return fragment.listener;
    }

    public final void setListener(AnswerSubmitHelper listener) {
        this.listener = listener;
    }

    /**
     * Arguments go in a Bundle rather than in fields, so the three texts survive when the
     * framework recreates the fragment. The listener set by setListener does not survive.
     */
    public static AnswerFragment newInstance(String question, String answer, String analysis) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_QUESTION, question);
        args.putString(KEY_ANSWER, answer);
        args.putString(KEY_ANALYSIS, analysis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.answer_eos_fragment, null);
        questionView = (FormulaView) rootView.findViewById(R.id.question);
        answersView = (FormulaView) rootView.findViewById(R.id.answers);
        analysisView = (FormulaView) rootView.findViewById(R.id.analysis);

        noAdoptLayout = rootView.findViewById(R.id.noAdopt_frameLayout);
        questionLabel = rootView.findViewById(R.id.questionTextView);
        answersLabel = rootView.findViewById(R.id.answersTextView);
        analysisLabel = rootView.findViewById(R.id.analysisTextView);
        Bundle args = getArguments();
        String questionText = orNullText(args.getString(KEY_QUESTION));
        String answerText = orNullText(args.getString(KEY_ANSWER));
        String analysisText = orNullText(args.getString(KEY_ANALYSIS));

        // The check uses endsWith, so real text that ends in "null", such as "x is null", is
        // hidden as well as missing text.
        if (questionText.endsWith("null")) {
            questionView.setVisibility(View.GONE);
            questionLabel.setVisibility(View.GONE);
        } else {
            questionView.setFormula(questionText);
        }
        if (answerText.endsWith("null")) {
            answersView.setVisibility(View.GONE);
            answersLabel.setVisibility(View.GONE);
        } else {
            answersView.setFormula(answerText);
        }
        if (analysisText.endsWith("null")) {
            analysisView.setVisibility(View.GONE);
            analysisLabel.setVisibility(View.GONE);
        } else {
            analysisView.setFormula(analysisText);
        }
        // The listener gets this fragment and can read the submit helper through getListener.
        noAdoptLayout.setOnClickListener(new AnswerFragmentClickListener(this));
        return rootView;
    }
}
