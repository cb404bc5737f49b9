/*
 * On click, submits satisfaction feedback for the answer on the current ViewPager page and shows a
 * wait message while the request runs; AdoptAnswerCallback2 handles the reply.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.eos.answer.AnswerActivity;
import com.ccxz.dadsa.R;

/**
 * 答案反馈的单击事件监听<br/>
 * 本类用于向服务器提交当前答案的反馈
 */
public final class AnswerFeedbackClickListener implements OnClickListener {
	private AnswerActivity activity;

	public AnswerFeedbackClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取数据
		AnswerPresenter presenter = AnswerActivity.getQuestionPresenter(activity);
		int pos = AnswerActivity.getViewPager(activity).getCurrentItem();

		// 提交到服务器
		MessageTask saveMessage = new MessageTask("\u8bf7\u7a0d\u7b49~~", Core.getInstance(), R.string.text_server_feedback_error);
		QuestionHolder hodler = QuestionHolder.getInstance();
		// The pager's current index is also used as the index into QuestionHolder's question list,
		// so that list must keep the same order and length as the pager pages.
		ObnotixApi.submitOcrSatisfaction(
				saveMessage, 
				new AdoptAnswerCallback2(presenter), 
				presenter.questionId, 
				hodler.ocrQuestions.get(pos).getEncryptId(), 
				1);
	}
}
