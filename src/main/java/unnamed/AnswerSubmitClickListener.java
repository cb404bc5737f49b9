/*
 * On click, asks the answer presenter to load the question for the question id the AnswerActivity
 * currently holds.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 单击时按当前问题id加载问题
 */
public final class AnswerSubmitClickListener implements OnClickListener {
	private AnswerActivity activity;

	public AnswerSubmitClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnswerActivity.getQuestionPresenter(activity).loadQuestion(AnswerActivity.getQuestionId(activity));
	}
}
