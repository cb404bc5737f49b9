/*
 * Opens the tapped answer: the list position is shifted past the header rows, checked against the
 * activity's answers, and the matching Answer is passed to AppUtils.openAnswer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.user.MyAnswerActivity;

public final class AnswerItemClickListener implements AdapterView.OnItemClickListener {
	private MyAnswerActivity activity;

	public AnswerItemClickListener(MyAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header row, list row 3 maps to answers index 2, and the header itself maps to
		// -1, which the range check below skips.
		position -= this.activity.listView.getHeaderViewsCount();
		if(position >= 0 && position < this.activity.answers.size()) {
			Answer answer = this.activity.answers.get(position);
			AppUtils.openAnswer(this.activity, answer);
		}

	}
}
