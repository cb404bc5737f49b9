/*
 * Observer that applies an event to the matching question in activity.questions and redraws the
 * list. Data must be an EventMessage whose obj is the question id as a String. Null data or a
 * non-String obj is ignored, but any other data type fails at the cast.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.user.MyQuestionActivity;

import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public final class QuestionUpdateObserver implements Observer {
	private MyQuestionActivity activity;

	public QuestionUpdateObserver(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void update(Observable observable, Object data) {
		Question targetQuestion = null;
		if (data != null) {
			EventMessage temp = (EventMessage) data;
			if (temp.obj instanceof String) {
				String updatedQuestionId = (String) temp.obj;
				// 根据data提供的questionId获取Question实例
				Iterator<Question> iterator = this.activity.questions.iterator();
				while (iterator.hasNext()) {
					Question question = iterator.next();
					if (question.id.equals(updatedQuestionId)) {
						targetQuestion = question;
						break;
					}
				}
				if (targetQuestion != null) {
					// 根据事件类型，更新Question实例
					switch (temp.what) {
					case 9:
						targetQuestion.appraise = 2;
						break;
					case 10:
						targetQuestion.appraise = 1;
						break;
					case 27:
						targetQuestion.adoptNum++;
						break;
					}
					// 刷新列表
					MyQuestionActivity.getAdapter(this.activity).notifyDataSetChanged();
				}
			}
		}
	}
}
