/*
 * Handles taps in the grade list of a QuestionSubjectFilterView. If the tapped Grade's id differs
 * from the current one, selectGrade switches the filter manager's grade, the tapped row becomes
 * selected, and both the grade and subject adapters refresh.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.network.entity.Grade;
import com.jalsania.obnotix.util.question.filter.view.QuestionSubjectFilterView;

public final class GradeItemClickListener implements AdapterView.OnItemClickListener {

	private QuestionSubjectFilterView gradeView;

	public GradeItemClickListener(QuestionSubjectFilterView gradeView) {
		this.gradeView = gradeView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int oldGradeId = QuestionSubjectFilterView.getSubjectFilterManager(gradeView).getGradeId();
		int newGradeId = ((Grade) QuestionSubjectFilterView.getGradeAdapter(gradeView).getItem(position)).id;

		if (oldGradeId != newGradeId) {
			QuestionSubjectFilterView.getSubjectFilterManager(gradeView).selectGrade(newGradeId);
			QuestionSubjectFilterView.getGradeAdapter(gradeView).setSelectedView(view);
			QuestionSubjectFilterView.getGradeAdapter(gradeView).notifyChanged();
			// The subject list is refreshed as well, because selectGrade can also change the
			// course id to match the new grade.
			QuestionSubjectFilterView.getSubjectAdapter(gradeView).notifyChanged();
		}
	}
}
