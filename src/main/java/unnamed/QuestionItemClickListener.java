/*
 * Opens the tapped question through AppUtils.openQuestion, first turning the list view's row
 * position into an index into activity.questions.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.user.MyQuestionActivity;

public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	private MyQuestionActivity activity;

	public QuestionItemClickListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下标计算:把headerView也算作自己的列表项
		int index = position - this.activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < this.activity.questions.size()) {
			// 跳转
			Question targetQuestion = this.activity.questions.get(index);
			AppUtils.openQuestion(this.activity, targetQuestion);
		}
	}
}
