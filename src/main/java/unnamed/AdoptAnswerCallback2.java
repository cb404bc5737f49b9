/*
 * Handles a successful reply by showing a toast with the awarded points when the reply is a
 * JifenBean. It then opens AnswerActivity for the question held in QuestionHolder and finishes the
 * presenter's page. It reads shared state from the QuestionHolder and UserManager singletons, so
 * the question and user must already be loaded when the reply arrives.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.JifenBean;
import com.jalsania.obnotix.network.entity.QuestionEos;
import com.jalsania.obnotix.network.entity.User;
import com.ccxz.dadsa.R;

final class AdoptAnswerCallback2 extends XNetCallback{
	private AnswerPresenter presenter;
	AdoptAnswerCallback2(AnswerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(XNetTag arg0, String arg1, NetResponse arg2) {
		super.onSuccess(arg0, arg1, arg2);
		// Only a JifenBean reply carries the award value. Any other reply type skips the toast but
		// still navigates.
		if (arg2 instanceof JifenBean) {
			final JifenBean b = (JifenBean) arg2;
			String s = presenter.view.getContext()
					.getResources()
					.getString(
							R.string.text_exprerence_increase_by_adopt,
							b.value.awardJiFen);
			Toast.makeText(Core.getInstance(), s, Toast.LENGTH_SHORT)
					.show();
		}
		Intent intent = new Intent();
		final QuestionEos.WenTi question = QuestionHolder.getInstance().question;
		intent.setClass(
				presenter.view.getContext(),
				AnswerActivity.class);
		intent.putExtra(
				"KEY_QUESTION_ID",
				question.getId());
		User user = UserManager.getInstance()
				.getUser();
		intent.putExtra("KEY_USER_ID",
				user.uId);
		intent.putExtra(
				"KEY_QUESTION_USERNAME",
				user.uName);
		intent.putExtra(
				"KEY_ANSWER_NUM",
				question.getAnswerNum());
		intent.putExtra(
				"KEY_TITLE_BUTTON_BACK_TEXT",
				"返回");
		intent.putExtra(
				"KEY_ENTER_DIRECRION",
				TransitionDirection.INFINITE);
		// Core.getInstance() is used as the context that starts the activity, and starting from a
		// non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Core.getInstance().startActivity(intent);
		// The page is finished after the new activity is launched, so the answer screen takes its
		// place.
		presenter.view.finishPage();
	}

}
