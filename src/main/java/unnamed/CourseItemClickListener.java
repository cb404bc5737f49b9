/*
 * Handles taps in the course list of a QuestionSubjectFilterView. It reads the tapped Course from
 * the view's subject adapter. Only when that id differs from the filter manager's current course
 * id does it store the new id, mark the tapped row as selected and refresh the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.network.entity.Course;
import com.jalsania.obnotix.util.question.filter.view.QuestionSubjectFilterView;

public final class CourseItemClickListener implements AdapterView.OnItemClickListener {

	private QuestionSubjectFilterView courseView;

	public CourseItemClickListener(QuestionSubjectFilterView courseView) {
		this.courseView = courseView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int oldCourseId = QuestionSubjectFilterView.getSubjectFilterManager(courseView).getCourseId();
		int newCourseId = ((Course) QuestionSubjectFilterView.getSubjectAdapter(courseView).getItem(position)).id;

		// Tapping the course that is already selected does nothing, so the list is not redrawn for
		// no change.
		if (oldCourseId != newCourseId) {
			QuestionSubjectFilterView.getSubjectFilterManager(courseView).setCourseId(newCourseId);
			QuestionSubjectFilterView.getSubjectAdapter(courseView).setSelectedView(view);
			QuestionSubjectFilterView.getSubjectAdapter(courseView).notifyChanged();
		}
	}
}
