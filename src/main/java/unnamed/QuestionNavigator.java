/*
 * Opens the answer screen for a tapped question from the controller's fragment. Ordinary questions
 * go to AnswerActivity with id, asker, name, answer count and back-button text; VIP questions go
 * to VIPAnswerActivity with the id only. An analytics event is recorded for guests before the
 * launch and for everyone after it, and the open transition follows startActivity.
 */
package unnamed;

import android.content.Intent;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

public class QuestionNavigator {

	final QuestionListController host;

	QuestionNavigator(QuestionListController controller) {
		host = controller;
	}

	public void navigateToAnswer(Question question) {
		Intent intent = new Intent();
		if (!UserManager.getInstance().isLoggedIn()){
			Analytics.onEvent(host.fragment.getActivity(), "4908", "");
		}
		if (!question.isVipQuestion()) {
			intent.setClass(host.fragment.getActivity(), AnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", question.id);
			intent.putExtra("KEY_USER_ID", question.uId);
			intent.putExtra("KEY_QUESTION_USERNAME", question.getUName());
			intent.putExtra("KEY_ANSWER_NUM", question.answerNum);
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
					host.fragment.getString(R.string.text_title_main));
		} else {
			intent.setClass(host.fragment.getActivity(), VIPAnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", question.id);
		}
		host.fragment.startActivity(intent);
		AppUtils.applyOpenTransition(host.fragment.getActivity());
		Analytics.onEvent(host.fragment.getActivity(), "1203", "");
	}
	
}
