/*
 * On a successful help request, opens AnswerActivity for the question held in QuestionHolder,
 * passing the current user's id and name. It then finishes the presenter's page and shows a long
 * toast. The extras match those set by AdoptAnswerCallback2 and QuestionListener2, so
 * AnswerActivity gets the same keys on each path.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.network.entity.User;

final class QuestionHelpCallback extends XNetCallback {
	private AnswerPresenter presenter;
	QuestionHelpCallback(AnswerPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public final void onSuccess(XNetTag arg0, String arg1, NetResponse arg2) {
		super.onSuccess(arg0, arg1, arg2);
		Intent intent = new Intent();
		// Reads the question stored by OcrQuestionCallback, so that load must have succeeded
		// before this reply.
		final QuestionEos.WenTi question = QuestionHolder.getInstance().question;
		intent.setClass(presenter.view.getContext(), AnswerActivity.class);
		intent.putExtra("KEY_QUESTION_ID", question.getId());
		User user = UserManager.getInstance()
				.getUser();
		intent.putExtra("KEY_USER_ID", user.uId);
		intent.putExtra("KEY_QUESTION_USERNAME",
				user.uName);
		intent.putExtra("KEY_ANSWER_NUM",
				question.getAnswerNum());
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
				"返回");
		intent.putExtra("KEY_ENTER_DIRECRION",
				TransitionDirection.INFINITE);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
		presenter.view.finishPage();
		Toast.makeText(presenter.view.getContext(), "小问已经帮你向学霸求助了~",
				Toast.LENGTH_LONG).show();
	}

}
